/*
 * Timer settings: an entry mode string plus boxed billable and unlock flags.
 */
package com.fenvetor.android.model;

public interface WFMTimer {
    String getTimeEntryMode();
    Boolean getBillableTime();
    Boolean getUnlockTimesheet();
}
