/*
 * Maps a downloaded document to a file in the app's private "documents" folder or a "temp_" file
 * in the cache, and builds a view intent for the stored file. createViewIntent finds the file
 * through getLocalDocumentFile, turns it into a content URI with FileProvider and getAuthority,
 * and takes its type from getMimeType.
 */
package com.fenvetor.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.fenvetor.android.model.WFMDocument;
import com.fenvetor.android.model.WFMDocumentDetails;

import java.io.File;

/**
 * Utility methods for downloaded documents.
 */
public final class WFMDocumentUtil {
    public static boolean hasLocalCopy(Context context, WFMDocument document) {
        return (getLocalDocumentFile(context, document)).exists();
    }

    public static String getAuthority() {
        return "com.fenvetor.android.provider";
    }

    public static File getLocalDocumentFile(Context context, WFMDocument document) {
        WFMDocumentDetails details = document.getDocumentDetails();
        // Slashes are removed from the id and name so neither adds a folder level; e.g. id "a/1"
        // and name "x.pdf" give "a1_x.pdf".
        String fileName = details.getId().replace("/", "") + "_" + details.getName().replace("/", "");

        File downloadFolder = new File(context.getFilesDir(), "documents");
        return new File(downloadFolder, fileName);
    }

    public static String getMimeType(File file) {

        // Returns null when the path has no extension or the platform has no type for it.
        if (!WFMTextUtils.isNullOrEmpty(MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath())) &&
                WFMMimeUtil.getMimeTypeForFile(file) != null) {
            return WFMMimeUtil.getMimeTypeForFile(file);
        } else {
            return null;
        }
    }

    // Returns the temporary cache file for the document
    public static File getTempDocumentFile(Context context, WFMDocument document) {
        WFMDocumentDetails details = document.getDocumentDetails();
        // Unlike the local file, id and name are joined without an underscore, e.g. id "7" and
        // name "a.pdf" give "temp_7a.pdf".
        String fileName = "temp_" + details.getId().replace("/", "") + details.getName().replace("/", "");
        return new File(context.getCacheDir(), fileName);
    }

    public static Intent createViewIntent(Context context, WFMDocument document) {
        File file = getLocalDocumentFile(context, document);
        if (file.exists()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // FileProvider throws IllegalArgumentException if the file lies outside the paths
            // configured for this authority.
            Uri uri = FileProvider.getUriForFile(context, getAuthority(), file);
            String mimeType = getMimeType(file);
            if (mimeType == null) {
                intent.setData(uri);
            } else {
                intent.setDataAndType(uri, mimeType);
            }

            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Returns null when no installed activity can handle the intent.
            return intent.resolveActivity(context.getPackageManager()) == null ? null : intent;
        }
        return null;
    }
}
