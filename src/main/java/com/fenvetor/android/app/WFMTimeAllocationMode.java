package com.fenvetor.android.app;

/**
 * How time is allocated to the staff of a task, as set in the account's mobile settings.
 */
public final class WFMTimeAllocationMode {

    public static final String HOURS = "hours";
    public static final String PERCENTAGE = "percentage";

    /**
     * Returns the known mode the setting names (case-insensitive), or null for an unknown one.
     */
    public static String fromValue(String value) {
        // Returns the constants, not the given value, so "HOURS" comes back as "hours"; a null
        // value matches neither and gives null.
        if (HOURS.equalsIgnoreCase(value)) {
            return HOURS;
        }
        if (PERCENTAGE.equalsIgnoreCase(value)) {
            return PERCENTAGE;
        }
        return null;
    }
}
