/*
 * Holds the name of whoever created a document, read by Gson from the name key. It parcels that
 * single string: writeToParcel writes it, the Parcel constructor reads it back, and CREATOR
 * rebuilds instances for Android.
 */
package com.fenvetor.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMDocumentCreatedBy;

public class WFMJsonDocumentCreatedBy implements WFMDocumentCreatedBy, Parcelable {

    @SerializedName("name")
    public String mName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the name is written, so the parcel carries exactly one string for this object.
        dest.writeString(this.mName);
    }

    public WFMJsonDocumentCreatedBy() {
    }

    public WFMJsonDocumentCreatedBy(Parcel parcel) {
        this.mName = parcel.readString();
    }

    public static final Creator<WFMJsonDocumentCreatedBy> CREATOR = new Creator<WFMJsonDocumentCreatedBy>() {
        @Override
        public WFMJsonDocumentCreatedBy createFromParcel(Parcel parcel) {
            return new WFMJsonDocumentCreatedBy(parcel);
        }

        @Override
        public WFMJsonDocumentCreatedBy[] newArray(int i) {
            return new WFMJsonDocumentCreatedBy[i];
        }
    };
}
