package com.fenvetor.android.network.request;

import com.fenvetor.android.network.request.response.WFMWeeklyViewResponse;

/**
 * Request wrapper for retrieving the weekly view of the current week.
 */
public abstract class WFMGetWeeklyViewCurrentRequest {

    /**
     * Defines no equals or hashCode, so two instances for the same account are never equal.
     */
    public static class Params {
        public final String mAccountUid;

        public Params(String accountUid) {
            mAccountUid = accountUid;
        }

        public String getAccountUid() {
            return mAccountUid;
        }
    }

    public static class Response extends WFMWeeklyViewResponse {

    }
}
