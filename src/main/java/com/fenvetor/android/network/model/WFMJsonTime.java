/*
 * Holds the times of a time entry: second and minute counts, plus start, end and date values kept
 * as ISO text as they are exchanged in JSON. The request constructor formats a request's Calendar
 * values into that text for posting. getStartTime and getEndTime parse the text on first use and
 * cache the result, while getDate parses again on every call. Only the text and the counts go into
 * a Parcel, so the caches are rebuilt lazily after unparcelling.
 */
package com.fenvetor.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMTime;
import com.fenvetor.android.network.request.WFMTimeEntryRequest;
import com.fenvetor.android.util.WFMDateTimeUtil;

import java.util.Calendar;

/**
 * A data class representing TimeEntry times.
 */
public class WFMJsonTime implements WFMTime {

	@SerializedName("seconds")
	public Integer mSeconds = null;

	@SerializedName("minutes")
	public Integer mMinutes = null;

	@SerializedName("startTime")
	public String mStartTimeText = null;

	/**
	 * Filled lazily from mStartTimeText by getStartTime. It is not written to the Parcel.
	 */
	public Calendar mStartTime = null;

	@SerializedName("endTime")
	public String mEndTimeText = null;

	public Calendar mEndTime = null;

	@SerializedName("date")
	public String mDate = null;

	/**
	 * Constructor for post operations
	 */
	public WFMJsonTime(WFMTimeEntryRequest.Data data) {
		// Each value is copied only when the request supplies it, so missing parts stay null. This
		// constructor never sets mSeconds.
		if (data.getStartTime() != null) {
			mStartTimeText = WFMDateTimeUtil.formatIsoDateTime(data.getStartTime());
		}
		if (data.getEndTime() != null) {
			mEndTimeText = WFMDateTimeUtil.formatIsoDateTime(data.getEndTime());
		}
		if (data.getDurationMinutes() != null) {
			mMinutes = data.getDurationMinutes();
		}
		if (data.getDate() != null) {
			// The date is formatted with the same date-time formatter as the start and end times.
			mDate = WFMDateTimeUtil.formatIsoDateTime(data.getDate());
		}
	}

	@Override
	public Calendar getDate() {
		return WFMDateTimeUtil.parseIsoDateTime(mDate);
	}

	public String getDateRaw() {
		return mDate;
	}

	@Override
	public Calendar getEndTime() {
		// The cache is never cleared, so once it is filled, later changes to mEndTimeText are not
		// seen. A parse that yields null is tried again on the next call.
		if (mEndTime == null) {
			mEndTime = WFMDateTimeUtil.parseIsoDateTime(mEndTimeText);
		}
		return mEndTime;
	}

	public String getEndTimeRaw() {
		return mEndTimeText;
	}

	@Override
	public Integer getMinutes() {
		return mMinutes;
	}

	@Override
	public Integer getSeconds() {
		return mSeconds;
	}

	@Override
	public Calendar getStartTime() {
		if (mStartTime == null) {
			mStartTime = WFMDateTimeUtil.parseIsoDateTime(mStartTimeText);
		}
		return mStartTime;
	}

	public String getStartTimeRaw() {
		return mStartTimeText;
	}

	/* Parcelling */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.mSeconds);
		dest.writeValue(this.mMinutes);
		dest.writeString(this.mStartTimeText);
		dest.writeString(this.mEndTimeText);
		dest.writeString(this.mDate);
	}

	public WFMJsonTime(Parcel in) {
		this.mSeconds = (Integer) in.readValue(Integer.class.getClassLoader());
		this.mMinutes = (Integer) in.readValue(Integer.class.getClassLoader());
		this.mStartTimeText = in.readString();
		this.mEndTimeText = in.readString();
		this.mDate = in.readString();
	}

	public static final Parcelable.Creator<WFMJsonTime> CREATOR = new Parcelable.Creator<WFMJsonTime>() {
		@Override
		public WFMJsonTime createFromParcel(Parcel source) {
			return new WFMJsonTime(source);
		}

		@Override
		public WFMJsonTime[] newArray(int size) {
			return new WFMJsonTime[size];
		}
	};
}
