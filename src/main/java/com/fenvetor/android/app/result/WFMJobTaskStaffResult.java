/*
 * Carries one task together with a list of job task staff. The constructor takes the task first
 * and stores both references as given, and the getters return them unchanged.
 */
package com.fenvetor.android.app.result;

import com.fenvetor.android.model.WFMJobTaskStaff;
import com.fenvetor.android.model.WFMTask;

import java.util.List;

public class WFMJobTaskStaffResult {

    public List<? extends WFMJobTaskStaff> staff;

    public WFMTask task;

    public WFMJobTaskStaffResult(WFMTask task, List<? extends WFMJobTaskStaff> staff) {
        this.task = task;
        this.staff = staff;
    }

    public List<? extends WFMJobTaskStaff> getStaff() {
        return staff;
    }

    public WFMTask getTask() {
        return task;
    }
}
