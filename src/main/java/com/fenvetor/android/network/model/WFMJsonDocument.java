/*
 * Pairs a document's navigation data with its detail item, both read by Gson from the navigation
 * and item keys, and parcels them as two nested Parcelables. getDocumentDetails returns the item.
 * The constructor must read the two objects back in the order writeToParcel writes them.
 */
package com.fenvetor.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMDocument;

public class WFMJsonDocument implements WFMDocument {

    @SerializedName("navigation")
    public WFMJsonDocumentNavigation mNavigation;
    @SerializedName("item")
    public WFMJsonDocumentDetails mItem;

    @Override
    public WFMJsonDocumentDetails getDocumentDetails() {
        return mItem;
    }

    @Override
    public WFMJsonDocumentNavigation getNavigation() {
        return mNavigation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Navigation first, then item; each nested object writes its own fields through its own
        // writeToParcel.
        dest.writeParcelable(this.mNavigation, flags);
        dest.writeParcelable(this.mItem, flags);
    }

    public WFMJsonDocument() {
    }

    public WFMJsonDocument(Parcel parcel) {
        // Each read uses the nested class's loader so the parcel can instantiate that type.
        this.mNavigation = parcel.readParcelable(WFMJsonDocumentNavigation.class.getClassLoader());
        this.mItem = parcel.readParcelable(WFMJsonDocumentDetails.class.getClassLoader());
    }

    public static final Parcelable.Creator<WFMJsonDocument> CREATOR = new Parcelable.Creator<WFMJsonDocument>() {
        @Override
        public WFMJsonDocument createFromParcel(Parcel parcel) {
            return new WFMJsonDocument(parcel);
        }

        @Override
        public WFMJsonDocument[] newArray(int i) {
            return new WFMJsonDocument[i];
        }
    };
}
