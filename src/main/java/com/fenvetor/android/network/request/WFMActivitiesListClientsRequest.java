/*
 * Groups the input and result types for a paged request that lists clients. Builder collects an
 * account uid, an optional since value and a refresh flag, and build() passes them unchanged into
 * Params, which adds no fields of its own. Response pairs a paged body of WFMJsonClient items with
 * a max id and a boolean.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.model.WFMJsonClient;
import com.fenvetor.android.network.request.response.WFMPagedResponse;

public final class WFMActivitiesListClientsRequest {
    public static class Builder {
        public String mAccountUid;
        public Integer mSince;
        public boolean mRefresh;

        /**
         * No checks run here, so a null account uid or since value goes straight into the
         * inherited paged parameters.
         */
        public WFMActivitiesListClientsRequest.Params build() {
            return new WFMActivitiesListClientsRequest.Params(mAccountUid, mSince, mRefresh);
        }

        public WFMActivitiesListClientsRequest.Builder setAccountUid(final String accountUid) {
            mAccountUid = accountUid;

            return this;
        }

        public WFMActivitiesListClientsRequest.Builder setRefresh(final boolean refresh) {
            mRefresh = refresh;

            return this;
        }

        public WFMActivitiesListClientsRequest.Builder setSince(final Integer since) {
            mSince = since;

            return this;
        }
    }

    public static class Params extends WFMPagedParams {
        public Params(final String accountUid, final Integer since, final boolean refresh) {
            super(accountUid, since, refresh);
        }

        /**
         * Params adds no state, so equals and hashCode both defer to the inherited versions and
         * stay consistent with each other.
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

    public static class Response extends WFMPagedResponse<WFMJsonClient> {
        public Response(final WFMPagedResponse.Body<WFMJsonClient> body, final int maxId, final boolean refresh) {
            super(body, maxId, refresh);
        }

        /**
         * Body is a non-static inner class, so creating one directly needs an enclosing Response
         * instance.
         */
        public class Body extends WFMPagedResponse.Body<WFMJsonClient> {
        }
    }
}
