/*
 * One day's summary; every count and flag is boxed, so any of them may be null.
 */
package com.fenvetor.android.model;

public interface WFMDayEntry {
    String getDate();
    Integer getTimeCount();
    Integer getDraftsCount();
    Integer getTimeMinutes();
    Boolean isLocked();
    Boolean isSubmitted();
}
