/*
 * Tells whether one job status is among the status ids chosen in the editable job filter, so that
 * a status row can be shown as checked.
 */
package com.fenvetor.android.ui.presenter;

import com.fenvetor.android.model.WFMJobStatus;
import com.fenvetor.android.model.persistance.WFMPersistEditableJobFilter;

import java.util.List;

public class WFMJobStatusFilterPresenter {

    public final WFMJobStatus jobStatus;
    public final WFMPersistEditableJobFilter jobFilter;

    public WFMJobStatusFilterPresenter(WFMJobStatus jobStatus, WFMPersistEditableJobFilter jobFilter) {
        this.jobStatus = jobStatus;
        this.jobFilter = jobFilter;
    }

    public WFMJobStatus getJobStatus() {
        return jobStatus;
    }

    public String getName() {
        return jobStatus.getName();
    }

    public boolean isSelected() {
        List<Long> selectionStatuses = jobFilter.getStatusIds();
        // A filter with no status list counts as nothing selected.
        if (selectionStatuses == null) {
            return false;
        }

        for (Long i : selectionStatuses) {
            // longValue unboxes the element, so ids are compared by value rather than as Long
            // object references.
            if (i.longValue() == jobStatus.getId()) {
                return true;
            }
        }
        return false;
    }
}
