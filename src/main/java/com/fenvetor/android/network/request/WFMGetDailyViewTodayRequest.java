/*
 * Groups the params and response type for today's daily view. The params carry only the account
 * uid and the refresh flag.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.request.response.WFMDailyViewResponse;

/**
 * Request wrapper for retrieving today's daily view.
 */
public abstract class WFMGetDailyViewTodayRequest {

    public static class Params extends WFMBaseParams {

        public Params(String accountUid, boolean refresh) {
            super(accountUid, refresh);
        }

        @Override
        public boolean equals(Object o) {
            // These overrides add nothing: equality and hashing stay exactly those of
            // WFMBaseParams, since this class adds no fields.
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }
    }

    public static class Response extends WFMDailyViewResponse {

    }
}
