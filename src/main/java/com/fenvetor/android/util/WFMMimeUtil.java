/*
 * Resolves a MIME type from a file, a path or an extension with Android's MimeTypeMap; each step
 * rejects null or empty input and passes the extracted extension down to getMimeTypeForExtension.
 */
package com.fenvetor.android.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import java.io.File;

public class WFMMimeUtil {

    public static String getMimeTypeForFile(@NonNull File file) {
        if (file == null) {
            throw new IllegalArgumentException();
        }
        return getMimeTypeForPath(file.getAbsolutePath());
    }

    public static String getMimeTypeForPath(@NonNull String path) {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException();
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        if (extension == null) {
            // No extension found
            return null;
        } else {
            return getMimeTypeForExtension(extension);
        }
    }

    public static String getMimeTypeForExtension(@NonNull String extension) {
        if (TextUtils.isEmpty(extension)) {
            throw new IllegalArgumentException();
        }

        // Returns null when the platform map has no type for the extension, which getMimeType
        // passes on as an unknown type.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
