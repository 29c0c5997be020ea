/*
 * Sends whether a week's time has been submitted, read from the Params and serialized as {"data":
 * {"isSubmitted": ...}}. The field is a primitive boolean, so it is always sent as true or false.
 */
package com.fenvetor.android.network.request.body;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.network.request.WFMUpdateWeekSubmittedStatusRequest;

public class WFMWeekSubmittedStatusBody {

    @SerializedName("data")
    public final Data mData;

    public WFMWeekSubmittedStatusBody(WFMUpdateWeekSubmittedStatusRequest.Params params) {
        mData = new Data(params.isSubmittedStatus());
    }

    public static class Data {
        @SerializedName("isSubmitted")
        public final boolean mIsSubmitted;

        private Data(boolean isSubmitted) {
            mIsSubmitted = isSubmitted;
        }
    }
}
