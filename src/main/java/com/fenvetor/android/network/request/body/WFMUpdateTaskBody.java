/*
 * Builds the body for updating a task by copying the label, description, estimate, billable and
 * completed flags and schedule from Params into Data under "data". Unlike the add-task body, it
 * sends no task type and applies no default to billable.
 */
package com.fenvetor.android.network.request.body;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMSchedule;
import com.fenvetor.android.network.request.WFMUpdateJobTaskRequest;

public class WFMUpdateTaskBody {

    @SerializedName("data")
    public final Data mData;

    public WFMUpdateTaskBody(WFMUpdateJobTaskRequest.Params params) {
        mData = new Data(params.getLabel(), params.getDescription(), params.getEstimatedMinutes(), params.getBillable(),
            params.getCompleted(), params.getSchedule());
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

        @SerializedName("schedule")
        public final WFMSchedule mSchedule;

        /**
         * All fields are boxed or reference types stored as given, so a null billable stays null
         * here rather than becoming true.
         */
        public Data(String label, String description, Integer estimatedMinutes, Boolean billable, Boolean completed, WFMSchedule schedule) {
            mLabel = label;
            mDescription = description;
            mEstimatedMinutes = estimatedMinutes;
            mBillable = billable;
            mCompleted = completed;
            mSchedule = schedule;
        }
    }
}
