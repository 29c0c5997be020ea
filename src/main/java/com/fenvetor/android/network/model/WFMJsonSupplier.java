/*
 * Holds a supplier's id and name read from JSON and passes them between Android components in a
 * Parcel. writeToParcel and the Parcel constructor must both keep id before name.
 */
package com.fenvetor.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMSupplier;

/**
 * Model for Supplier.
 */
public class WFMJsonSupplier implements WFMSupplier {

	/**
	 * A primitive long stays 0 when JSON leaves out the id, so a missing id cannot be told apart
	 * from an id of 0.
	 */
	@SerializedName("id")
	public long mId = 0L;
	@SerializedName("name")
	public String mName = null;

	public WFMJsonSupplier() {
	}

	@Override
	public long getId() {
		return mId;
	}

	@Override
	public String getName() {
		return mName;
	}

	/* Parcelling */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.mId);
		dest.writeString(this.mName);
	}

	public WFMJsonSupplier(Parcel in) {
		this.mId = in.readLong();
		this.mName = in.readString();
	}

	public static final Parcelable.Creator<WFMJsonSupplier> CREATOR = new Parcelable.Creator<WFMJsonSupplier>() {
		@Override
		public WFMJsonSupplier createFromParcel(Parcel source) {
			return new WFMJsonSupplier(source);
		}

		@Override
		public WFMJsonSupplier[] newArray(int size) {
			return new WFMJsonSupplier[size];
		}
	};
}
