package com.fenvetor.android.network.request;

import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.network.WFMApiServiceFactory;
import com.fenvetor.android.network.cache.WFMNetworkCache;
import com.fenvetor.android.network.endpoint.WFMCacheablePagedEndpoint;
import com.fenvetor.android.network.model.WFMJsonTask;
import com.fenvetor.android.network.request.response.WFMPagedResponse;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * Groups the builder, cached paged endpoint, parameters and response for tasks filtered by both
 * client and job.
 */
public final class WFMActivitiesListTasksOfJobAndClientRequest {
    public static class Builder {
        public Long mClientId;
        public Long mJobId;
        public String mAccountUid;
        public Integer mSince;
        public boolean mRefresh;

        public WFMActivitiesListTasksOfJobAndClientRequest.Params build() {
            return new WFMActivitiesListTasksOfJobAndClientRequest.Params(
                mAccountUid, mClientId, mJobId, mSince, mRefresh);
        }

        public WFMActivitiesListTasksOfJobAndClientRequest.Builder setAccountUid(
            final String accountUid) {
            mAccountUid = accountUid;

            return this;
        }

        public WFMActivitiesListTasksOfJobAndClientRequest.Builder setClientId(
            final Long clientId) {
            mClientId = clientId;

            return this;
        }

        public WFMActivitiesListTasksOfJobAndClientRequest.Builder setJobId(final Long jobId) {
            mJobId = jobId;

            return this;
        }

        public WFMActivitiesListTasksOfJobAndClientRequest.Builder setRefresh(final boolean refresh) {
            mRefresh = refresh;

            return this;
        }

        public WFMActivitiesListTasksOfJobAndClientRequest.Builder setSince(final Integer since) {
            mSince = since;

            return this;
        }
    }

    /**
     * Reads from the network cache first and falls back to the legacy API, storing fresh pages
     * under the same client, job and since key.
     */
    public static class Endpoint extends WFMCacheablePagedEndpoint<
        WFMActivitiesListTasksOfJobAndClientRequest.Params,
        WFMActivitiesListTasksOfJobAndClientRequest.Response.Body,
        WFMActivitiesListTasksOfJobAndClientRequest.Response> {
        @Inject public WFMNetworkCache mNetworkCache;
        @Inject public WFMApiServiceFactory mApiServiceFactory;

        /**
         * The injected fields are null until the inject call below has run, so nothing may use
         * them before construction finishes.
         */
        public Endpoint() {
            super();
            // Field injection through the application component
            WFMApplication.getAppComponent().injectEndpoint(this);
        }

        @Override
        public WFMActivitiesListTasksOfJobAndClientRequest.Response onGetCacheEntry(
            final WFMActivitiesListTasksOfJobAndClientRequest.Params params){
            // The cache key holds client, job and since but not the account, so the account is not
            // part of the key.
            return mNetworkCache.getActivityTasksOfClientAndJob(
                params.getClientId(), params.getJobId(), params.getSince());
        }

        @Override
        public Single<WFMActivitiesListTasksOfJobAndClientRequest.Response.Body> onGetSingle(
            final WFMActivitiesListTasksOfJobAndClientRequest.Params params) {
            // The paging cursor and page size come from the base parameters, not from the builder.
            return mApiServiceFactory.createLegacyContextApiService().listActivityTasksOfJobAndClient(
                params.getAccountUid(),
                params.getClientId(),
                params.getJobId(),
                params.getMaxId(),
                params.getPerPage(),
                params.getSince());
        }

        @Override
        public void onStoreCacheEntry(
            final WFMActivitiesListTasksOfJobAndClientRequest.Response response,
            final WFMActivitiesListTasksOfJobAndClientRequest.Params params) {
            // Must use the same key fields as the cache lookup, or stored pages would never be
            // found again.
            mNetworkCache.putActivityTasksOfClientAndJob(
                response, params.getClientId(), params.getJobId(), params.getSince());
        }

        @Override
        public WFMActivitiesListTasksOfJobAndClientRequest.Response buildResponse(
            final WFMActivitiesListTasksOfJobAndClientRequest.Response.Body body,
            final int maxId,
            final boolean hasMorePages) {
            // The third value is passed to the response as its refresh flag.
            return new WFMActivitiesListTasksOfJobAndClientRequest.Response(
                body, maxId, hasMorePages);
        }
    }

    public static class Params extends WFMPagedParams {
        public final Long mClientId;
        public final Long mJobId;

        public Params(
            final String accountUid,
            final Long clientId,
            final Long jobId,
            final Integer since,
            final boolean refresh) {
            super(accountUid, since, refresh);
            mClientId = clientId;
            mJobId = jobId;
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            // Exact class comparison keeps subclasses from ever matching.
            if (o == null || WFMActivitiesListTasksOfJobAndClientRequest.Params.class != o.getClass()) return false;
            if (!super.equals(o)) return false;

            WFMActivitiesListTasksOfJobAndClientRequest.Params params =
                (WFMActivitiesListTasksOfJobAndClientRequest.Params) o;

            // Client and job are compared null-safely, so requests with both ids null are equal.
            if (mClientId != null ? !mClientId.equals(params.mClientId) : params.mClientId != null) return false;
            return mJobId != null
                ? mJobId.equals(params.mJobId)
                : params.mJobId == null;

        }

        public Long getClientId() {
            return mClientId;
        }

        public Long getJobId() {
            return mJobId;
        }

        @Override
        public int hashCode() {
            // Each id adds to the hash in the same order equals checks it; a null id adds zero.
            int result = super.hashCode();
            result = 31 * result + (mClientId != null ? mClientId.hashCode() : 0);
            result = 31 * result + (mJobId != null ? mJobId.hashCode() : 0);
            return result;
        }
    }

    public static class Response extends WFMPagedResponse<WFMJsonTask> {
        public Response(final WFMPagedResponse.Body<WFMJsonTask> body, final int maxId, final boolean refresh) {
            super(body, maxId, refresh);
        }

        public class Body extends WFMPagedResponse.Body<WFMJsonTask> {
        }
    }
}
