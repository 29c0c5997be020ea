/*
 * Holds one sortable field name and turns it into a display label. resolveLabel maps each of the
 * six known names to its string resource; any other name logs an error and yields the error string
 * instead.
 */
package com.fenvetor.android.ui.jobfilters.dialog.sort;

import android.content.Context;

import com.fenvetor.android.R;
import com.fenvetor.android.util.WFMLogger;

public class WFMSortOption {

    public final String fieldName;

    public WFMSortOption(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getLabel(Context context) {
        return resolveLabel(context, fieldName);
    }

    public static String resolveLabel(Context context, String fieldName) {
        int stringResourceId;
        // Switching on a null fieldName throws NullPointerException, so callers must pass a
        // non-null name.
        switch (fieldName) {
            case "jobNumber":
                stringResourceId = R.string.job_number;
                break;
            case "jobName":
                stringResourceId = R.string.job_name;
                break;
            case "clientName":
                stringResourceId = R.string.client_name;
                break;
            case "jobStatus":
                stringResourceId = R.string.job_status;
                break;
            case "startDate":
                stringResourceId = R.string.start_date;
                break;
            case "dueDate":
                stringResourceId = R.string.due_date;
                break;
            default:
                // Unknown names do not throw: the row still gets a label, and the log records
                // which name failed to match.
                stringResourceId = R.string.error;
                WFMLogger.error("Unable to match sort type field to string: " + fieldName);
                break;

        }
        return context.getString(stringResourceId);
    }

    public String getFieldName() {
        return fieldName;
    }
}
