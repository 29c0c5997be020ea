/*
 * Sends only a task's completed flag for a partial update, passing the Params value into Data
 * under "data".
 */
package com.fenvetor.android.network.request.body;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.network.request.WFMPartiallyUpdateJobTaskRequest;

public class WFMPartialUpdateTaskBody {

    @SerializedName("data")
    public final Data mData;

    public WFMPartialUpdateTaskBody(WFMPartiallyUpdateJobTaskRequest.Params params) {
        mData = new Data(params.getCompleted());
    }

    public static class Data {

        /**
         * A boxed Boolean, so a null passes through unchanged instead of defaulting to false.
         */
        @SerializedName("isCompleted")
        public final Boolean mCompleted;

        public Data(Boolean completed) {
            mCompleted = completed;
        }
    }
}
