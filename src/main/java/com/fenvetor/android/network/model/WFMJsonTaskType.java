/*
 * Holds a task type's id and name, read by Gson from JSON and carried between components in a
 * Parcel. writeToParcel and the Parcel constructor both keep id before name.
 */
package com.fenvetor.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMTaskType;

/**
 * Model for task types.
 */
public class WFMJsonTaskType implements WFMTaskType {

	@SerializedName("id")
	public Long mId = null;

	@SerializedName("name")
	public String mName = null;

	public WFMJsonTaskType() {
	}

	@Override
	public Long getId() {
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
		// The id is a nullable Long, so writeValue is used; it records null, where writeLong could
		// not.
		dest.writeValue(this.mId);
		dest.writeString(this.mName);
	}

	public WFMJsonTaskType(Parcel in) {
		this.mId = (Long) in.readValue(Long.class.getClassLoader());
		this.mName = in.readString();
	}

	public static final Parcelable.Creator<WFMJsonTaskType> CREATOR = new Parcelable.Creator<WFMJsonTaskType>() {
		@Override
		public WFMJsonTaskType createFromParcel(Parcel source) {
			return new WFMJsonTaskType(source);
		}

		@Override
		public WFMJsonTaskType[] newArray(int size) {
			return new WFMJsonTaskType[size];
		}
	};
}
