package com.fenvetor.android.network.request;

import com.fenvetor.android.network.model.WFMJsonJob;
import com.fenvetor.android.network.request.response.WFMPagedResponse;

/**
 * Request wrapper for a client's jobs
 */
public abstract class WFMGetClientJobsRequest {

    /**
     * Fields are public, so callers may set them without the setters.
     */
    public static class Builder {
        public String mAccountUid;
        public long mClientId;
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
         * Sets the current client identifier
         *
         * @param clientId the client's id
         * @return <code>this</code> {@link Builder}.
         */
        public Builder setClientId(long clientId) {
            mClientId = clientId;
            return this;
        }

        /**
         * Optional Max ID parameter to pass over for paged results
         *
         * @param maxId the last job ID to fetch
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
         * Optional search field to filter returned jobs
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
            // Client id must be positive; zero and negatives both fail with the same message.
            if (mAccountUid == null) {
                throw new IllegalArgumentException("AccountId cannot be null");
            } else if (mClientId <= 0) {
                throw new IllegalArgumentException("ClientId cannot be 0");
            } else {
                // Argument order differs from the field order: page size comes before the search
                // string.
                return new Params(mAccountUid, mClientId, mMaxId, mPerPage, mContains, mSince, mRefresh);
            }
        }
    }

    public static class Response extends WFMPagedResponse<WFMJsonJob> {

        public Response(WFMPagedResponse.Body<WFMJsonJob> body, int mStatusCode, boolean fromCache) {
            super(body, mStatusCode, fromCache);
        }

        public class Body extends WFMPagedResponse.Body<WFMJsonJob> {
        }
    }


    /**
     * Client id and search string are part of equality, so a different search gives a different
     * key.
     */
    public static class Params extends WFMPagedParams {
        public final long mClientId;
        public final String mContains;

        public Params(String accountUid, long clientId, String maxId, Integer perPage, String contains, Integer since,
                       boolean refresh) {
            super(accountUid, maxId, perPage, since, refresh);

            mClientId = clientId;
            mContains = contains;
        }

        public long getClientId() {
            return mClientId;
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

            if (mClientId != params.mClientId) return false;
            // Two null search strings count as equal; null and an empty string do not.
            return mContains != null ? mContains.equals(params.mContains) : params.mContains == null;

        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            // Folds the 64-bit id into an int by XOR of its high and low halves, as Long.hashCode
            // does. For example, id 5 adds 5 and id 2^32 adds 1.
            result = 31 * result + (int) (mClientId ^ (mClientId >>> 32));
            // A null search string adds 0 to the hash.
            result = 31 * result + (mContains != null ? mContains.hashCode() : 0);
            return result;
        }
    }
}
