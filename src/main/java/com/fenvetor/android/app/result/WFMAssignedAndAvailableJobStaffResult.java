/*
 * Pairs the response of the available and assigned job staff request with a list of job staff. The
 * constructor stores both references directly and the getters return them unchanged.
 */
package com.fenvetor.android.app.result;

import com.fenvetor.android.model.WFMJobStaff;
import com.fenvetor.android.network.request.WFMGetAvailableAssignedJobStaffRequest;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class WFMAssignedAndAvailableJobStaffResult {

    public WFMGetAvailableAssignedJobStaffRequest.Response response;
    public List<WFMJobStaff> staff;

    public WFMAssignedAndAvailableJobStaffResult(WFMGetAvailableAssignedJobStaffRequest.Response response, List<WFMJobStaff> staff) {
        this.response = response;
        this.staff = staff;
    }

    public List<WFMJobStaff> getStaff() {
        return staff;
    }

    public WFMGetAvailableAssignedJobStaffRequest.Response getResponse() {
        return response;
    }
}
