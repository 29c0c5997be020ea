/*
 * Holds four strings for moving around a document tree, read by Gson from the parentFolder,
 * upload, contents and download keys, and parcels them as plain strings. writeToParcel and the
 * Parcel constructor use one fixed order so that each string returns to its own field.
 */
package com.fenvetor.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMDocumentNavigation;

public class WFMJsonDocumentNavigation implements WFMDocumentNavigation, Parcelable {

    @SerializedName("parentFolder")
    public String mParentFolder;
    @SerializedName("upload")
    public String mUpload;
    @SerializedName("contents")
    public String mContents;
    @SerializedName("download")
    public String mDownload;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContents() {
        return mContents;
    }

    @Override
    public String getDownload() {
        return mDownload;
    }

    public String getParentFolder() {
        return mParentFolder;
    }

    public String getUpload() {
        return mUpload;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is parentFolder, upload, contents, download; since every field is a String,
        // swapping two reads would not fail but would silently put values in the wrong fields.
        dest.writeString(this.mParentFolder);
        dest.writeString(this.mUpload);
        dest.writeString(this.mContents);
        dest.writeString(this.mDownload);
    }

    public WFMJsonDocumentNavigation() {
    }

    public WFMJsonDocumentNavigation(Parcel parcel) {
        // Reads the four strings in the order writeToParcel wrote them.
        this.mParentFolder = parcel.readString();
        this.mUpload = parcel.readString();
        this.mContents = parcel.readString();
        this.mDownload = parcel.readString();
    }

    public static final Creator<WFMJsonDocumentNavigation> CREATOR = new Creator<WFMJsonDocumentNavigation>() {
        @Override
        public WFMJsonDocumentNavigation createFromParcel(Parcel parcel) {
            return new WFMJsonDocumentNavigation(parcel);
        }

        @Override
        public WFMJsonDocumentNavigation[] newArray(int i) {
            return new WFMJsonDocumentNavigation[i];
        }
    };
}
