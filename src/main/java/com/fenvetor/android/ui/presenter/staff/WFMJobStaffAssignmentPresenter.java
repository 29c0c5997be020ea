/*
 * Adapts a WFMJobStaff into the shared staff-assignment presenter. The id, name and job assignment
 * go to the base class. This class copies two more flags: whether the member can be removed from
 * the job, and whether they are allocated to a task. Only the removable flag has a setter.
 */
package com.fenvetor.android.ui.presenter.staff;

import com.fenvetor.android.model.WFMJobStaff;

public class WFMJobStaffAssignmentPresenter extends WFMStaffAssignmentPresenter {
    public boolean removableFromJob;
    public boolean allocatedToTask;

    public WFMJobStaffAssignmentPresenter(WFMJobStaff staffMember) {
        super(staffMember.getId(), staffMember.getName(), staffMember.isAssignedToJob());
        removableFromJob = staffMember.isRemovableFromJob();
        allocatedToTask = staffMember.isAllocatedToTask();
    }

    public boolean isAllocatedToTask() {
        return allocatedToTask;
    }

    public boolean isRemovableFromJob() {
        return removableFromJob;
    }

    public void setRemovableFromJob(boolean removableFromJob) {
        this.removableFromJob = removableFromJob;
    }
}
