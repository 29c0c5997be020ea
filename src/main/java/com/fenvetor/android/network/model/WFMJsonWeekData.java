/*
 * Holds one timesheet week from JSON: the first and last day as unparsed strings, the week number,
 * the year and whether it was submitted. Every field is boxed or a string, so any missing key
 * reads as null through the getters.
 */
package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMWeekData;

/**
 * A class representing a json timesheet week details and data.
 */
public class WFMJsonWeekData implements WFMWeekData {

	@SerializedName("firstDay")
	public String mFirstDay;

	@SerializedName("isSubmitted")
	public Boolean mIsSubmitted;

	@SerializedName("lastDay")
	public String mLastDay;

	@SerializedName("weekNumber")
	public Integer mWeekNumber;

	@SerializedName("year")
	public Integer mYear;

	@Override
	public String getFirstDay() {
		return mFirstDay;
	}

	@Override
	public String getLastDay() {
		return mLastDay;
	}

	@Override
	public Integer getWeekNumber() {
		return mWeekNumber;
	}

	@Override
	public Integer getYear() {
		return mYear;
	}

	@Override
	public Boolean isSubmitted() {
		return mIsSubmitted;
	}
}
