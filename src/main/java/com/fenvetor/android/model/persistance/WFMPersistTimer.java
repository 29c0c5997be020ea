package com.fenvetor.android.model.persistance;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMTimer;

/**
 * Disk-persisted copy of a {@link WFMTimer}
 */
public final class WFMPersistTimer implements WFMTimer {

    /**
     * Whether the timesheet is locked or not
     */
    @SerializedName("unlockTimesheet")
    public Boolean unlockTimesheet;

    /**
     * Whether the user is able to select the time entry billable status when logging time
     */
    @SerializedName("billableTime")
    public Boolean billableTime;

    /**
     * The timer entry mode.
     */
    @SerializedName("timeEntryMode")
    public String timeEntryMode;

    /**
     * Instantiates a new instance of {@link WFMPersistTimer}
     *
     * @param timer {@link WFMTimer} to persist to disk
     */
    public WFMPersistTimer(WFMTimer timer) {
        // The timer must be non-null; all three values are copied as given, and the boxed Booleans
        // may stay null.
        this.timeEntryMode = timer.getTimeEntryMode();
        this.billableTime = timer.getBillableTime();
        this.unlockTimesheet = timer.getUnlockTimesheet();
    }

    /**
     * Returns whether the user is able to select the time entry billable status when logging time
     *
     * @return whether the user is able to select the time entry billable status when logging time
     */
    @Override
    public Boolean getBillableTime() {
        return billableTime;
    }

    /**
     * Returns the timer entry mode
     *
     * @return the timer entry mode
     */
    @Override
    public String getTimeEntryMode() {
        return timeEntryMode;
    }

    /**
     * Returns whether the timesheet is locked or not
     *
     * @return whether the timesheet is locked or not
     */
    @Override
    public Boolean getUnlockTimesheet() {
        return unlockTimesheet;
    }
}
