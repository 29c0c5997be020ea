/*
 * Gathers the job details response together with the job's milestones, tasks and staff lists into
 * one object. Each field is public and stored by reference from the constructor.
 */
package com.fenvetor.android.app.result;

import com.fenvetor.android.model.WFMJobStaff;
import com.fenvetor.android.model.WFMMilestone;
import com.fenvetor.android.model.WFMTask;
import com.fenvetor.android.network.request.WFMGetJobDetailsRequest;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class WFMJobInfoResult {

    public WFMGetJobDetailsRequest.Response response;
    public List<WFMMilestone> milestones;
    public List<WFMTask> tasks;
    public List<WFMJobStaff> staff;

    /**
     * Each list parameter has a distinct element type, so passing them in the wrong order fails to
     * compile.
     */
    public WFMJobInfoResult(WFMGetJobDetailsRequest.Response response, List<WFMMilestone> milestones,
                            List<WFMTask> tasks, List<WFMJobStaff> staff) {
        this.response = response;
        this.milestones = milestones;
        this.tasks = tasks;
        this.staff = staff;
    }

    public WFMGetJobDetailsRequest.Response getResponse() {
        return response;
    }

    public List<WFMMilestone> getMilestones() {
        return milestones;
    }

    public List<WFMJobStaff> getStaff() {
        return staff;
    }

    public List<WFMTask> getTasks() {
        return tasks;
    }

}
