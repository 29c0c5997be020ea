/*
 * Converts a time entry's request data into the JSON shape the server expects. That shape is an
 * optional activity with client, job and task ids, the time built by WFMJsonTime from the same
 * data, the notes and the billable flag. Both WFMSubmitTimeBody and WFMTimeEntryDataBody nest this
 * body under their "data" key.
 */
package com.fenvetor.android.network.request.body;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.network.model.WFMJsonTime;
import com.fenvetor.android.network.request.WFMTimeEntryRequest;

public class WFMTimeEntryBody {

    @SerializedName("activity")
    public WFMActivityRequestBody mActivity;

    @SerializedName("time")
    public WFMJsonTime mTime;

    @SerializedName("notes")
    public String mNotes;

    @SerializedName("isBillable")
    public Boolean mIsBillable;


    public WFMTimeEntryBody(WFMTimeEntryRequest.Data data) {
        // The activity is created only when at least one id is given, and with all three null
        // mActivity stays null. With a partial set, such as only a job id, the other two ids are
        // kept as null.
        if (data.getClientId() != null ||  data.getJobId() != null || data.getTaskId() != null) {
            mActivity = new WFMActivityRequestBody(data.getClientId(), data.getJobId(), data.getTaskId());
        }
        mTime = new WFMJsonTime(data);
        mNotes = data.getNotes();
        mIsBillable = data.getBillable();
    }

    public static class WFMActivityRequestBody {
        @SerializedName("clientId")
        public final Long mClientId;

        @SerializedName("jobId")
        public final Long mJobId;

        @SerializedName("taskId")
        public final Long mTaskId;

        private WFMActivityRequestBody(Long clientId, Long jobId, Long taskId) {
            mClientId = clientId;
            mJobId = jobId;
            mTaskId = taskId;
        }
    }

}
