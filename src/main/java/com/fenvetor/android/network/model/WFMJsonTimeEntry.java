/*
 * Represents one time entry as exchanged in JSON: an id, its WFMJsonTime, invoiced and billable
 * flags, notes, an activity, a version and an active flag. It also defines string constants for
 * the entry states. writeToParcel and the Parcel constructor must keep the same field order. The
 * getters return the time and the activity as the WFMTime and WFMActivity interface types.
 */
package com.fenvetor.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMActivity;
import com.fenvetor.android.model.WFMTime;

/**
 * A data class for TimeEntry entity using json.
 */
public class WFMJsonTimeEntry implements Parcelable {

	/**
	 * Time entry in a draft state
	 */
	public static final String STATE_DRAFT = "draft";

	/**
	 * Time entry in stopwatch mode
	 */
	public static final String STATE_STOPWATCH = "stopwatch";

	/**
	 * Time entry in a time state
	 */
	public static final String STATE_CONFIRMED = "time";

	@SerializedName("id")
	public Long mId = null;

	@SerializedName("time")
	public WFMJsonTime mTime;

	@SerializedName("isInvoiced")
	public boolean mIsInvoiced;

	@SerializedName("isBillable")
	public boolean mIsBillable;

	@SerializedName("notes")
	public String mNotes;

	@SerializedName("activity")
	public WFMJsonActivity mActivity;

	@SerializedName("version")
	public String mVersion;

	/**
	 * Boxed so that JSON can leave it out; getActive turns a missing value into false.
	 */
	@SerializedName("isActive")
	public Boolean mActive;

	public WFMJsonTimeEntry() {
	}

	public Boolean getActive() {
		// For example, JSON without "isActive" leaves mActive null, and this returns Boolean.FALSE
		// instead of null.
		return mActive == null ? Boolean.FALSE : mActive;
	}

	public WFMActivity getActivity() {
		return mActivity;
	}

	public Boolean getBillable() {
		// The primitive flag is autoboxed, so this never returns null.
		return mIsBillable;
	}

	public Long getId() {
		return mId;
	}

	public boolean getInvoiced() {
		return mIsInvoiced;
	}

	public String getNotes() {
		return mNotes;
	}

	public WFMTime getTime() {
		return mTime;
	}

	public String getVersion() {
		return mVersion;
	}

	/* Parcelling */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.mId);
		dest.writeParcelable(this.mTime, flags);
		dest.writeByte(this.mIsInvoiced ? (byte) 1 : (byte) 0);
		dest.writeByte(this.mIsBillable ? (byte) 1 : (byte) 0);
		dest.writeString(this.mNotes);
		dest.writeParcelable(this.mActivity, flags);
		dest.writeString(this.mVersion);
		// Written with writeValue so that a null survives the round trip; getActive still reports
		// it as false.
		dest.writeValue(this.mActive);
	}

	public WFMJsonTimeEntry(Parcel in) {
		this.mId = (Long) in.readValue(Long.class.getClassLoader());
		this.mTime = in.readParcelable(WFMJsonTime.class.getClassLoader());
		this.mIsInvoiced = in.readByte() != 0;
		this.mIsBillable = in.readByte() != 0;
		this.mNotes = in.readString();
		// The activity is rebuilt with its own class's loader, matching the writeParcelable call
		// in writeToParcel.
		this.mActivity = in.readParcelable(WFMJsonActivity.class.getClassLoader());
		this.mVersion = in.readString();
		this.mActive = (Boolean) in.readValue(Boolean.class.getClassLoader());
	}

	public static final Parcelable.Creator<WFMJsonTimeEntry> CREATOR = new Parcelable.Creator<WFMJsonTimeEntry>() {
		@Override
		public WFMJsonTimeEntry createFromParcel(Parcel source) {
			return new WFMJsonTimeEntry(source);
		}

		@Override
		public WFMJsonTimeEntry[] newArray(int size) {
			return new WFMJsonTimeEntry[size];
		}
	};
}
