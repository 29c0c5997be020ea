/*
 * Callbacks and lookups that the time entry view holders call on their host: the on methods report
 * user actions and text changes, and the getters supply calendars, duration text and editable or
 * running state.
 */
package com.fenvetor.android.ui.timeentry.holder;

import java.util.Calendar;

/**
 * The listener for all time entry view holders.
 */
public interface WFMBaseViewHolderListener {

    void onMinutesChanged();

    void onTextEdited();

    void onTimeComplete();

    void onDurationChanged();

    void onStartRequested();

    void onStopRequested();

    void onFocusLost();

    boolean isEditable();

    Calendar getBreakCalendar();

    Calendar getDateCalendar();

    Calendar getStartCalendar();

    Calendar getEndCalendar();

    boolean isTimerRequestRunning();

    String getDurationText();

    String getSummary();

    String getPlaceholder();

    String getEndTimeText();
}
