/*
 * Gson maps the "task" object and a "staff" object shaped like a paged body (items, maxId, next)
 * onto this response, and the getters return them unchanged.
 */
package com.fenvetor.android.network.request.response;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.network.model.WFMJsonStaff;
import com.fenvetor.android.network.model.WFMJsonTask;

public class WFMTaskResponse {
    @SerializedName("task")
    public WFMJsonTask mTask;

    @SerializedName("staff")
    public WFMPagedResponse.Body<WFMJsonStaff> mStaff;

    public WFMPagedResponse.Body<WFMJsonStaff> getStaff() {
        return mStaff;
    }

    public WFMJsonTask getTask() {
        return mTask;
    }
}
