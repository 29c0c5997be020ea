/*
 * Formats a task for display. Its basic fields pass straight through, and its schedule and
 * estimated time are turned into text, where null means there is nothing to show.
 */
package com.fenvetor.android.ui.presenter;

import com.fenvetor.android.model.WFMTask;
import com.fenvetor.android.util.WFMDateTimeUtil;

public class WFMTaskPresenter {

    public final WFMTask task;

    public WFMTaskPresenter(WFMTask task) {
        this.task = task;
    }

    public long getId() {
        return task.getId();
    }

    public String getName() {
        return task.getName();
    }

    public String getDescription() {
        return task.getDescription();
    }

    public String getLabel() {
        return task.getLabel();
    }

    public boolean isCompleted() {
        return task.isCompleted();
    }

    public String getScheduleText() {
        // No schedule means no text. Otherwise the result is the start date and the due date, each
        // date-only, joined by a spaced dash.
        if (task.getSchedule() == null) {
            return null;
        }
        return WFMDateTimeUtil.formatDateOnly(task.getSchedule().getStartDate()) + " - " +
               WFMDateTimeUtil.formatDateOnly(task.getSchedule().getDueDate());
    }

    public String getEstimatedTimeText() {
        Integer estimatedMinutes = task.getEstimatedMinutes();
        // The null test runs first, so comparing to 0 never unboxes a null. An estimate of zero
        // minutes is shown as no estimate.
        if (estimatedMinutes == null || estimatedMinutes == 0) {
            return null;
        }
        return WFMDateTimeUtil.formatMinutesAsClock(estimatedMinutes);
    }

    public WFMTask getTask() {
        return task;
    }
}
