/*
 * Wraps one due-date filter value and turns it into a display label. getLabelFor maps the empty
 * string to the "any" label and three known keys to their own labels. Any other value logs an
 * error and yields the error label instead of throwing.
 */
package com.fenvetor.android.ui.jobfilters.dialog.dueDate;

import android.content.Context;

import com.fenvetor.android.R;
import com.fenvetor.android.util.WFMLogger;

public class WFMDueDateOption {
    public final String value;

    public WFMDueDateOption(String value) {
        this.value = value;
    }

    public static String getLabelFor(Context context, String value) {
        int stringResource;

        // A null value would throw here, because switching on a String calls hashCode on it.
        switch (value) {
            case "":
                stringResource = R.string.any;
                break;
            case "overdue":
                stringResource = R.string.overdue;
                break;
            case "thisWeek":
                stringResource = R.string.this_week;
                break;
            case "nextWeek":
                stringResource = R.string.next_week;
                break;
            default:
                stringResource = R.string.error;
                WFMLogger.error("Unable to match due date type to string: " + value);
        }

        return context.getString(stringResource);
    }

    public String getLabel(Context context) {
        return getLabelFor(context, value);
    }

    public String getValue() {
        return value;
    }
}
