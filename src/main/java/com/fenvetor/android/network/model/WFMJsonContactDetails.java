/*
 * Holds a contact's phone, mobile and email strings, read by Gson from the keys phone, mobile and
 * email, exposes them through WFMContactDetails, and carries them across an Android Parcel.
 * writeToParcel and the Parcel constructor must handle the three strings in the same order, and
 * CREATOR is the entry point Android uses to rebuild instances from a parcel.
 */
package com.fenvetor.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMContactDetails;

public class WFMJsonContactDetails implements WFMContactDetails {

    @SerializedName("phone")
    public String mPhone;
    @SerializedName("mobile")
    public String mMobile;
    @SerializedName("email")
    public String mEmail;

    @Override
    public String getEmail() {
        return mEmail;
    }

    @Override
    public String getMobile() {
        return mMobile;
    }

    @Override
    public String getPhone() {
        return mPhone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes phone, mobile, then email; the Parcel constructor reads them back by position, so
        // any added field must take the same slot in both places.
        dest.writeString(this.mPhone);
        dest.writeString(this.mMobile);
        dest.writeString(this.mEmail);
    }

    public WFMJsonContactDetails() {
    }

    public WFMJsonContactDetails(Parcel parcel) {
        this.mPhone = parcel.readString();
        this.mMobile = parcel.readString();
        this.mEmail = parcel.readString();
    }

    public static final Parcelable.Creator<WFMJsonContactDetails> CREATOR = new Parcelable.Creator<WFMJsonContactDetails>() {
        @Override
        public WFMJsonContactDetails createFromParcel(Parcel parcel) {
            return new WFMJsonContactDetails(parcel);
        }

        @Override
        public WFMJsonContactDetails[] newArray(int i) {
            return new WFMJsonContactDetails[i];
        }
    };
}
