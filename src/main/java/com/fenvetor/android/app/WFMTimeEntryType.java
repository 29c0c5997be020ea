package com.fenvetor.android.app;

/**
 * How the account enters time: as a duration (0) or as a start and an end time (1).
 */
public final class WFMTimeEntryType {

    public static final int DURATION = 0;
    public static final int START_END = 1;

    public static final String MODE_DURATION = "duration";
    public static final String MODE_START_END = "startEnd";

    /**
     * Maps the timer's time entry mode setting; any mode other than start/end enters durations.
     */
    public static int fromMode(String mode) {
        // Calls equalsIgnoreCase on the constant, so a null mode gives DURATION instead of
        // throwing, and "STARTEND" gives START_END.
        return MODE_START_END.equalsIgnoreCase(mode) ? START_END : DURATION;
    }
}
