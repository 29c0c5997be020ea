/*
 * Builds the JSON request body for adding a task by copying values from the request's Params into
 * a nested Data object, which Gson serializes under the "data" key. The constructor reads each
 * getter once and passes the values to Data. Data fills in a default for billable and reduces the
 * task type to its id.
 */
package com.fenvetor.android.network.request.body;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMSchedule;
import com.fenvetor.android.model.WFMTaskType;
import com.fenvetor.android.network.request.WFMAddJobTaskRequest;

public class WFMAddTaskBody {

    @SerializedName("data")
    public final Data mData;

    /**
     * params must not be null, and neither may its task type, because Data dereferences the task
     * type.
     */
    public WFMAddTaskBody(WFMAddJobTaskRequest.Params params) {
        mData = new Data(params.getLabel(), params.getDescription(), params.getEstimatedMinutes(), params.getBillable(),
            params.getCompleted(), params.getTaskType(), params.getSchedule());
    }

    public static class Data {

        @SerializedName("label")
        public final String mLabel;

        @SerializedName("description")
        public final String mDescription;

        @SerializedName("estimatedMinutes")
        public final Integer mEstimatedMinutes;

        @SerializedName("isBillable")
        public final Boolean mBillable;

        @SerializedName("isCompleted")
        public final Boolean mCompleted;

        @SerializedName("taskTypeId")
        public final Long mTaskType;

        @SerializedName("schedule")
        public final WFMSchedule mSchedule;

        public Data(String label, String description, Integer estimatedMinutes, Boolean billable, Boolean completed,
            WFMTaskType taskType, WFMSchedule schedule) {
            mLabel = label;
            mDescription = description;
            mEstimatedMinutes = estimatedMinutes;
            // A null billable becomes true, so a task added without that choice is sent as
            // billable, while an explicit false is kept.
            mBillable = billable != null ? billable : true;
            mCompleted = completed;
            // Only the type's id is sent, and a null taskType throws NullPointerException here.
            mTaskType = taskType.getId();
            mSchedule = schedule;
        }
    }
}
