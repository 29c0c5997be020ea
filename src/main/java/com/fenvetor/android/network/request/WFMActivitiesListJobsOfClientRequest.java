/*
 * Describes a paged request for the jobs of one client. Builder gathers account uid, client id,
 * since and refresh, and build() copies them into Params. Params passes the shared paged fields to
 * WFMPagedParams and keeps the client id itself. Params adds the client id to the inherited
 * equality, so requests for different clients never compare equal. Response wraps a paged body of
 * WFMJsonJob items with a max id and a boolean.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.model.WFMJsonJob;
import com.fenvetor.android.network.request.response.WFMPagedResponse;

public final class WFMActivitiesListJobsOfClientRequest {
    public static class Builder {
        public Long mClientId;
        public String mAccountUid;
        public Integer mSince;
        public boolean mRefresh;

        /**
         * Nothing is validated; a null client id is carried into Params as is.
         */
        public WFMActivitiesListJobsOfClientRequest.Params build() {
            return new WFMActivitiesListJobsOfClientRequest.Params(mAccountUid, mClientId, mSince, mRefresh);
        }

        public WFMActivitiesListJobsOfClientRequest.Builder setAccountUid(final String accountUid) {
            mAccountUid = accountUid;

            return this;
        }

        public WFMActivitiesListJobsOfClientRequest.Builder setClientId(final Long clientId) {
            mClientId = clientId;

            return this;
        }

        public WFMActivitiesListJobsOfClientRequest.Builder setRefresh(final boolean refresh) {
            mRefresh = refresh;

            return this;
        }

        public WFMActivitiesListJobsOfClientRequest.Builder setSince(final Integer since) {
            mSince = since;

            return this;
        }
    }

    public static class Params extends WFMPagedParams {
        /**
         * Boxed and may be null; equals treats two null ids as matching, and hashCode maps null to
         * 0.
         */
        public final Long mClientId;

        public Params(
            final String accountUid, final Long clientId, final Integer since, final boolean refresh) {
            super(accountUid, since, refresh);
            mClientId = clientId;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            // Uses an exact class check rather than instanceof, so a Params of any other class is
            // never equal to this one, even when the inherited fields match.
            if (o == null || WFMActivitiesListJobsOfClientRequest.Params.class != o.getClass()) return false;
            if (!super.equals(o)) return false;

            WFMActivitiesListJobsOfClientRequest.Params params =
                (WFMActivitiesListJobsOfClientRequest.Params) o;

            return mClientId != null ? mClientId.equals(params.mClientId) : params.mClientId == null;

        }

        public Long getClientId() {
            return mClientId;
        }

        @Override
        public int hashCode() {
            // Folds the client id into the base hash with the 31 multiplier. For example, a base
            // hash of 7 and client id 2 give 31*7 + 2 = 219, since Long.hashCode(2) is 2.
            int result = super.hashCode();
            result = 31 * result + (mClientId != null ? mClientId.hashCode() : 0);
            return result;
        }
    }

    public static class Response extends WFMPagedResponse<WFMJsonJob> {
        public Response(final WFMPagedResponse.Body<WFMJsonJob> body, final int maxId, final boolean refresh) {
            super(body, maxId, refresh);
        }

        public class Body extends WFMPagedResponse.Body<WFMJsonJob> {
        }
    }
}
