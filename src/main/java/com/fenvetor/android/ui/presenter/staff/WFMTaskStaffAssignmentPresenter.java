/*
 * Adapts a WFMJobTaskStaff into the shared presenter. Allocation to the task serves as the base
 * assignment flag, and the allocated minutes are kept as a boxed Integer.
 */
package com.fenvetor.android.ui.presenter.staff;

import com.fenvetor.android.model.WFMJobTaskStaff;

public class WFMTaskStaffAssignmentPresenter extends WFMStaffAssignmentPresenter {
    public Integer allocatedMinutes;

    public WFMTaskStaffAssignmentPresenter(WFMJobTaskStaff staffMember) {
        super(staffMember.getId(), staffMember.getName(), staffMember.isAllocatedToTask());
        allocatedMinutes = staffMember.getAllocatedMinutes();
    }

    public Integer getAllocatedMinutes() {
        return allocatedMinutes;
    }
}
