/*
 * Describes a paged request that lists jobs. Builder collects account uid, since and refresh, and
 * build() hands them unchanged to Params, which holds only the inherited paged fields. Response
 * pairs a paged body of WFMJsonJob items with a max id and a boolean.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.model.WFMJsonJob;
import com.fenvetor.android.network.request.response.WFMPagedResponse;

public final class WFMActivitiesListJobsRequest {
    public static class Builder {
        public String mAccountUid;
        public Integer mSince;
        public boolean mRefresh;

        /**
         * No checks run, so null account uid or since values reach Params unchanged.
         */
        public WFMActivitiesListJobsRequest.Params build() {
            return new WFMActivitiesListJobsRequest.Params(mAccountUid, mSince, mRefresh);
        }

        public WFMActivitiesListJobsRequest.Builder setAccountUid(final String accountUid) {
            mAccountUid = accountUid;

            return this;
        }

        public WFMActivitiesListJobsRequest.Builder setRefresh(final boolean refresh) {
            mRefresh = refresh;

            return this;
        }

        public WFMActivitiesListJobsRequest.Builder setSince(final Integer since) {
            mSince = since;

            return this;
        }
    }

    public static class Params extends WFMPagedParams {
        public Params(final String accountUid, final Integer since, final boolean refresh) {
            super(accountUid, since, refresh);
        }

        /**
         * Params has no fields of its own, so equality and hashing come entirely from
         * WFMPagedParams.
         */
        @Override
        public boolean equals(final Object o) {
            return super.equals(o);
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }
    }

    public static class Response extends WFMPagedResponse<WFMJsonJob> {
        public Response(final WFMPagedResponse.Body<WFMJsonJob> body, final int maxId, final boolean refresh) {
            super(body, maxId, refresh);
        }

        /**
         * Non-static inner class; constructing one needs an enclosing Response.
         */
        public class Body extends WFMPagedResponse.Body<WFMJsonJob> {
        }
    }
}
