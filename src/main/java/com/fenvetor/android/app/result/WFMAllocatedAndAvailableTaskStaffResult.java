/*
 * Pairs the response of the available and allocated job task staff request with a list of task
 * staff. The constructor stores both references directly and the getters return them unchanged.
 */
package com.fenvetor.android.app.result;

import com.fenvetor.android.model.WFMJobTaskStaff;
import com.fenvetor.android.network.request.WFMGetAvailableAllocatedJobTaskStaffRequest;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class WFMAllocatedAndAvailableTaskStaffResult {

    public WFMGetAvailableAllocatedJobTaskStaffRequest.Response response;
    public List<WFMJobTaskStaff> staff;

    public WFMAllocatedAndAvailableTaskStaffResult(WFMGetAvailableAllocatedJobTaskStaffRequest.Response response, List<WFMJobTaskStaff> staff) {
        this.response = response;
        this.staff = staff;
    }

    public List<WFMJobTaskStaff> getStaff() {
        return staff;
    }

    public WFMGetAvailableAllocatedJobTaskStaffRequest.Response getResponse() {
        return response;
    }
}
