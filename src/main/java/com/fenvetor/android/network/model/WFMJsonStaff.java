/*
 * Carries one staff member's id, name and relationship, filled by Gson from JSON or rebuilt from
 * an Android Parcel. writeToParcel and the Parcel constructor move the values in one fixed order:
 * id, then name, then relationship. The platform calls CREATOR to rebuild single instances and
 * arrays. Equality and hashing cover all three fields, and each of them may be null.
 */
package com.fenvetor.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMStaff;

/**
 * A data class representing a staff member using json.
 */
public class WFMJsonStaff implements WFMStaff {

	@SerializedName("id")
	public Long mId;

	@SerializedName("name")
	public String mName;

	@SerializedName("relationship")
	public String mRelationship;

	public WFMJsonStaff(Long id, String name, String relationship) {
		mId = id;
		mName = name;
		mRelationship = relationship;
	}

	@Override
	public Long getId() {
		return mId;
	}

	@Override
	public String getName() {
		return mName;
	}

	@Override
	public String getRelationship() {
		return mRelationship;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || WFMJsonStaff.class != o.getClass()) return false;
		WFMJsonStaff other = (WFMJsonStaff) o;
		return (mId != null ? mId.equals(other.mId) : other.mId == null)
				&& (mName != null ? mName.equals(other.mName) : other.mName == null)
				&& (mRelationship != null ? mRelationship.equals(other.mRelationship) : other.mRelationship == null);
	}

	@Override
	public int hashCode() {
		int result = mId != null ? mId.hashCode() : 0;
		result = 31 * result + (mName != null ? mName.hashCode() : 0);
		result = 31 * result + (mRelationship != null ? mRelationship.hashCode() : 0);
		return result;
	}

	/* Parcelling */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The id is a boxed Long that may be null, so it goes through writeValue, which records
		// null; writeLong would fail when it unboxed a null.
		dest.writeValue(mId);
		dest.writeString(mName);
		dest.writeString(mRelationship);
	}

	/**
	 * Reads must follow the write order of writeToParcel exactly. If either side is reordered,
	 * every later field is read from the wrong slot.
	 */
	public WFMJsonStaff(Parcel in) {
		mId = (Long) in.readValue(Long.class.getClassLoader());
		mName = in.readString();
		mRelationship = in.readString();
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<WFMJsonStaff> CREATOR = new Parcelable.Creator<WFMJsonStaff>() {
		@Override
		public WFMJsonStaff createFromParcel(Parcel source) {
			return new WFMJsonStaff(source);
		}

		@Override
		public WFMJsonStaff[] newArray(int size) {
			return new WFMJsonStaff[size];
		}
	};
}
