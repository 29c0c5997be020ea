/*
 * Holds a document's title, note and public flag from the JSON keys title, note and isPublic, and
 * parcels them through writeToParcel and the matching Parcel constructor.
 */
package com.fenvetor.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMDocumentDescription;

public class WFMJsonDocumentDescription implements WFMDocumentDescription, Parcelable {

    @SerializedName("isPublic")
    public boolean mIsPublic;
    @SerializedName("note")
    public String mNote;
    @SerializedName("title")
    public String mTitle;

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNote() {
        return mNote;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isPublic() {
        return mIsPublic;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order is title, note, then the flag, which is not the order the fields are
        // declared in; the constructor follows this write order, and both must change together.
        dest.writeString(this.mTitle);
        dest.writeString(this.mNote);
        // The flag becomes one byte, 1 for public and 0 otherwise; the constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.mIsPublic ? (byte) 1 : (byte) 0);
    }

    public WFMJsonDocumentDescription() {
    }

    public WFMJsonDocumentDescription(Parcel parcel) {
        this.mTitle = parcel.readString();
        this.mNote = parcel.readString();
        this.mIsPublic = parcel.readByte() != 0;
    }

    public static final Creator<WFMJsonDocumentDescription> CREATOR = new Creator<WFMJsonDocumentDescription>() {
        @Override
        public WFMJsonDocumentDescription createFromParcel(Parcel parcel) {
            return new WFMJsonDocumentDescription(parcel);
        }

        @Override
        public WFMJsonDocumentDescription[] newArray(int i) {
            return new WFMJsonDocumentDescription[i];
        }
    };
}
