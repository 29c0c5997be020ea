/*
 * Holds the fields shared by job and task staff rows: id, name, whether the member is assigned,
 * and a selection flag. Subclasses fill the first three through the constructor. selected starts
 * false and changes only through setSelected. getStaffId boxes the primitive id into a Long.
 */
package com.fenvetor.android.ui.presenter.staff;

public abstract class WFMStaffAssignmentPresenter {
    public long staffId;
    public String staffName;
    public boolean assignedToJob;
    public boolean selected;

    public WFMStaffAssignmentPresenter(long staffId, String staffName, boolean assignedToJob) {
        super();
        this.assignedToJob = assignedToJob;
        this.staffId = staffId;
        this.staffName = staffName;
    }

    public String getStaffName() {
        return staffName;
    }

    public Long getStaffId() {
        return staffId;
    }

    public boolean isAssignedToJob() {
        return assignedToJob;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAssignedToJob(boolean assignedToJob) {
        this.assignedToJob = assignedToJob;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
