/*
 * Holds a staff member's timer settings from JSON: billable time, the time entry mode text and
 * timesheet unlocking. All three are boxed, so a missing key reads as null.
 */
package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMTimer;

/**
 * Staff Timer information.
 */
public class WFMJsonTimer implements WFMTimer {

	@SerializedName("billableTime")
	public Boolean mBillableTime;

	@SerializedName("timeEntryMode")
	public String mTimeEntryMode;

	@SerializedName("unlockTimesheet")
	public Boolean mUnlockTimesheet;

	@Override
	public Boolean getBillableTime() {
		return mBillableTime;
	}

	@Override
	public String getTimeEntryMode() {
		return mTimeEntryMode;
	}

	@Override
	public Boolean getUnlockTimesheet() {
		return mUnlockTimesheet;
	}
}
