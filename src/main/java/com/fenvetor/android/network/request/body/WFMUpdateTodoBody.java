/*
 * Sends a to-do's done flag from the Params as {"data": {"isDone": ...}}, and the primitive field
 * means the flag is never null.
 */
package com.fenvetor.android.network.request.body;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.network.request.WFMUpdateJobTaskTodoRequest;

public class WFMUpdateTodoBody {

    @SerializedName("data")
    public final Data mData;

    public WFMUpdateTodoBody(WFMUpdateJobTaskTodoRequest.Params params) {
        mData = new Data(params.isDone());
    }

    public static class Data {
        @SerializedName("isDone")
        public final boolean mIsDone;

        private Data(boolean isDone) {
            mIsDone = isDone;
        }
    }
}
