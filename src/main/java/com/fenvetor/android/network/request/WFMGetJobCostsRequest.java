package com.fenvetor.android.network.request;

import com.fenvetor.android.network.model.WFMJsonCost;
import com.fenvetor.android.network.request.response.WFMPagedResponse;

/**
 * Request wrapper for a job's costs
 */
public abstract class WFMGetJobCostsRequest {

    /**
     * Builder for a job's costs, with optional search and paging.
     */
    public static class Builder {
        public String mAccountUid;
        public long mJobId;
        public String mMaxId;
        public String mContains;
        public Integer mPerPage;
        public Integer mSince;
        public boolean mRefresh;


        /**
         * Sets the current accounts uid
         *
         * @param accountUid User accounts uid
         * @return <code>this</code> {@link Builder}.
         */
        public Builder setAccountUid(String accountUid) {
            mAccountUid = accountUid;
            return this;
        }

        /**
         * Sets the current job identifer
         *
         * @param jobId the job's id
         * @return <code>this</code> {@link Builder}.
         */
        public Builder setJobId(long jobId) {
            mJobId = jobId;
            return this;
        }

        /**
         * Optional Max ID parameter to pass over for paged results
         *
         * @param maxId the last ID to fetch
         * @return <code>this</code> {@link Builder}.
         */
        public Builder setMaxId(String maxId) {
            mMaxId = maxId;
            return this;
        }

        /**
         * Number of results per page
         *
         * @param perPage the page size
         * @return <code>this</code> {@link Builder}.
         */
        public Builder setPerPage(Integer perPage) {
            mPerPage = perPage;
            return this;
        }

        /**
         * Optional search field to filter returned costs
         *
         * @param contains a search string
         * @return <code>this</code> {@link Builder}.
         */
        public Builder setContains(String contains) {
            mContains = contains;
            return this;
        }

        /**
         * Optional value to show only those modified since a certain time
         *
         * @param since the modification time to filter by
         * @return <code>this</code> {@link Builder}.
         */
        public Builder setSince(Integer since) {
            mSince = since;
            return this;
        }

        /**
         * Setting refresh to true will fetch data from the server.
         *
         * @param refresh A boolean to determine whether to fetch new data from the server or return local data
         * @return <code>this</code> {@link Builder}.
         */
        public Builder setRefresh(boolean refresh) {
            mRefresh = refresh;
            return this;
        }

        /**
         * Builds a {@link Params} with the set values
         *
         * @return {@link Params} for the request
         */
        public Params build() {
            // The job id must be positive; checks stop at the first failure.
            if (mAccountUid == null) {
                throw new IllegalArgumentException("AccountId cannot be null");
            } else if (mJobId <= 0) {
                throw new IllegalArgumentException("JobId cannot be 0");
            } else {
                // Search string comes after the page size, the same order the Params constructor
                // uses.
                return new Params(mAccountUid, mJobId, mMaxId, mPerPage, mContains, mSince, mRefresh);
            }
        }
    }

    public static class Response extends WFMPagedResponse<WFMJsonCost> {

        public Response(WFMPagedResponse.Body<WFMJsonCost> body, int mStatusCode, boolean fromCache) {

            super(body, mStatusCode, fromCache);
        }

        public class Body extends WFMPagedResponse.Body<WFMJsonCost> {
        }
    }

    /**
     * Public constructor, so the Builder checks can be bypassed.
     */
    public static class Params extends WFMPagedParams {
        public final long mJobId;
        public final String mContains;

        public Params(String accountUid, long jobId, String maxId, Integer perPage, String contains, Integer since,
                       boolean refresh) {
            super(accountUid, maxId, perPage, since, refresh);

            mJobId = jobId;
            mContains = contains;
        }

        public long getJobId() {
            return mJobId;
        }

        public String getContains() {
            return mContains;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            Params params = (Params) o;

            if (mJobId != params.mJobId) return false;
            // Null-safe comparison of the search strings; two null values are equal.
            return mContains != null ? mContains.equals(params.mContains) : params.mContains == null;

        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            // Long folded into an int by XOR of the high and low 32 bits.
            result = 31 * result + (int) (mJobId ^ (mJobId >>> 32));
            result = 31 * result + (mContains != null ? mContains.hashCode() : 0);
            return result;
        }
    }
}
