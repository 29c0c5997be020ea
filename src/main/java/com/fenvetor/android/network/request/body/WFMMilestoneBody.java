/*
 * Carries only a milestone's completed flag, read from the Params and serialized as {"data":
 * {"isCompleted": ...}}.
 */
package com.fenvetor.android.network.request.body;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.network.request.WFMUpdateJobMilestoneRequest;

public class WFMMilestoneBody {

    @SerializedName("data")
    public final Data mData;

    public WFMMilestoneBody(WFMUpdateJobMilestoneRequest.Params params) {
        mData = new Data(params.isCompleted());
    }

    public static class Data {
        @SerializedName("isCompleted")
        public final boolean mIsCompleted;

        /**
         * The field is a primitive boolean, so the flag is never null.
         */
        private Data(boolean isCompleted) {
            mIsCompleted = isCompleted;
        }
    }
}
