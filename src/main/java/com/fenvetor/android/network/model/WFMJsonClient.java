/*
 * Client as Gson reads it from JSON, with optional nested Details and, inside those, an optional
 * Address. All three classes implement Parcelable, so a client can be written to a Parcel and
 * rebuilt. Each writeToParcel writes its fields in a fixed order, and the matching Parcel
 * constructor reads them in that same order. Details are nested inside the client, and Address
 * inside Details, through writeParcelable and readParcelable.
 */
package com.fenvetor.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMAddress;
import com.fenvetor.android.model.WFMClient;
import com.fenvetor.android.model.WFMClientDetails;

/**
 * Client received as JSON and passed between components as a Parcel; its details (phone, email,
 * fax, website, physical address) may be absent.
 */
public class WFMJsonClient implements WFMClient {

    /**
     * A primitive, so a missing id reads as 0 rather than null.
     */
    @SerializedName("id")
    public long mId;
    @SerializedName("name")
    public String mName;
    /**
     * Null when the JSON has no details object; it is then written as a null Parcelable and read
     * back as null.
     */
    @SerializedName("details")
    public Details mDetails;

    public static class Details implements WFMClientDetails {
        @SerializedName("phone")
        public String mPhone;
        @SerializedName("email")
        public String mEmail;
        @SerializedName("fax")
        public String mFax;
        @SerializedName("website")
        public String mWebsite;
        /**
         * Nested address object; null when the JSON has none.
         */
        @SerializedName("physicalAddress")
        public Address mPhysicalAddress;

        @Override
        public String getPhone() {
            return mPhone;
        }

        @Override
        public String getEmail() {
            return mEmail;
        }

        @Override
        public String getFax() {
            return mFax;
        }

        @Override
        public String getWebsite() {
            return mWebsite;
        }

        @Override
        public WFMAddress getPhysicalAddress() {
            return mPhysicalAddress;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order here must match the Details(Parcel) constructor exactly: phone,
            // email, fax, website, then the address.
            dest.writeString(this.mPhone);
            dest.writeString(this.mEmail);
            dest.writeString(this.mFax);
            dest.writeString(this.mWebsite);
            // The address is written as a nested Parcelable, which stores its class name so that
            // readParcelable can find Address.CREATOR again.
            dest.writeParcelable(this.mPhysicalAddress, flags);
        }

        public Details() {
        }

        /**
         * Reads in the order writeToParcel wrote. A mismatch would shift values into the wrong
         * fields without raising any error.
         */
        public Details(Parcel in) {
            this.mPhone = in.readString();
            this.mEmail = in.readString();
            this.mFax = in.readString();
            this.mWebsite = in.readString();
            // Address's class loader is passed so that its CREATOR can be located when the parcel
            // is read.
            this.mPhysicalAddress = in.readParcelable(Address.class.getClassLoader());
        }

        /**
         * Rebuilds Details from a Parcel; newArray gives Android a typed array.
         */
        public static final Parcelable.Creator<Details> CREATOR = new Parcelable.Creator<Details>() {
            @Override
            public Details createFromParcel(Parcel source) {
                return new Details(source);
            }

            @Override
            public Details[] newArray(int size) {
                return new Details[size];
            }
        };
    }

    /**
     * Postal address parts, each a plain string that may be null.
     */
    public static class Address implements WFMAddress {
        @SerializedName("address")
        public String mAddress;
        @SerializedName("postalCode")
        public String mPostalCode;
        @SerializedName("city")
        public String mCity;
        @SerializedName("region")
        public String mRegion;
        @SerializedName("country")
        public String mCountry;

        @Override
        public String getAddress() {
            return mAddress;
        }

        @Override
        public String getPostalCode() {
            return mPostalCode;
        }

        @Override
        public String getCity() {
            return mCity;
        }

        @Override
        public String getRegion() {
            return mRegion;
        }

        @Override
        public String getCountry() {
            return mCountry;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the order address, postal code, city, region, country; the
            // Address(Parcel) constructor reads them in this same order.
            dest.writeString(this.mAddress);
            dest.writeString(this.mPostalCode);
            dest.writeString(this.mCity);
            dest.writeString(this.mRegion);
            dest.writeString(this.mCountry);
        }

        public Address() {
        }

        public Address(Parcel in) {
            this.mAddress = in.readString();
            this.mPostalCode = in.readString();
            this.mCity = in.readString();
            this.mRegion = in.readString();
            this.mCountry = in.readString();
        }

        public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
            @Override
            public Address createFromParcel(Parcel source) {
                return new Address(source);
            }

            @Override
            public Address[] newArray(int size) {
                return new Address[size];
            }
        };
    }

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public WFMClientDetails getDetails() {
        return mDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The id is written first as a long, then the name, then the nested details;
        // WFMJsonClient(Parcel) reads them in the same sequence.
        dest.writeLong(this.mId);
        dest.writeString(this.mName);
        dest.writeParcelable(this.mDetails, flags);
    }

    public WFMJsonClient() {
    }

    public WFMJsonClient(Parcel in) {
        this.mId = in.readLong();
        this.mName = in.readString();
        // Passing Details' class loader lets readParcelable locate Details.CREATOR; a null written
        // for missing details comes back as null.
        this.mDetails = in.readParcelable(Details.class.getClassLoader());
    }

    /**
     * Creator that Android uses to rebuild a client from a Parcel and to create client arrays.
     */
    public static final Parcelable.Creator<WFMJsonClient> CREATOR = new Parcelable.Creator<WFMJsonClient>() {
        @Override
        public WFMJsonClient createFromParcel(Parcel source) {
            return new WFMJsonClient(source);
        }

        @Override
        public WFMJsonClient[] newArray(int size) {
            return new WFMJsonClient[size];
        }
    };
}
