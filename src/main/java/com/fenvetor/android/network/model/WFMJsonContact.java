/*
 * A contact as Gson reads it from JSON and as it is passed between components in a Parcel. The
 * name is a plain string, and the details are a nested Parcelable that may be null.
 */
package com.fenvetor.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMContact;

/**
 * Contact person of a client, with their phone, mobile and email.
 */
public class WFMJsonContact implements WFMContact {

    @SerializedName("name")
    public String mName;
    @SerializedName("details")
    public WFMJsonContactDetails mDetails;

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public WFMJsonContactDetails getDetails() {
        return mDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name first, then details; the Parcel constructor reads them in this order, so the two
        // methods must stay in step.
        dest.writeString(this.mName);
        dest.writeParcelable(this.mDetails, flags);
    }

    public WFMJsonContact() {
    }

    public WFMJsonContact(Parcel in) {
        this.mName = in.readString();
        // The details class loader lets readParcelable find that type's CREATOR; null details
        // written above come back as null.
        this.mDetails = in.readParcelable(WFMJsonContactDetails.class.getClassLoader());
    }

    public static final Parcelable.Creator<WFMJsonContact> CREATOR = new Parcelable.Creator<WFMJsonContact>() {
        @Override
        public WFMJsonContact createFromParcel(Parcel source) {
            return new WFMJsonContact(source);
        }

        @Override
        public WFMJsonContact[] newArray(int size) {
            return new WFMJsonContact[size];
        }
    };
}
