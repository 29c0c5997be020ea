package com.fenvetor.android.network.request;

import com.fenvetor.android.network.model.WFMJsonClient;
import com.fenvetor.android.network.request.response.WFMPagedResponse;

/**
 * Request wrapper for clients list
 */
public abstract class WFMGetClientsRequest {

    /**
     * The only required value is the account uid; all other values are optional.
     */
    public static class Builder {
        public String mAccountUid;
        public String mContains;
        public String mMaxId;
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
         * Optional search field to filter returned clients
         *
         * @param contains a search string
         * @return <code>this</code> {@link Builder}.
         */
        public Builder setContains(String contains) {
            mContains = contains;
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
            // No other field is checked, so any paging or search values pass through.
            if (mAccountUid == null) {
                throw new IllegalArgumentException("AccountId cannot be null");
            } else {
                return new Params(mAccountUid, mMaxId, mPerPage, mContains, mSince, mRefresh);
            }
        }
    }

    public static class Response extends WFMPagedResponse<WFMJsonClient> {

        public Response(WFMPagedResponse.Body<WFMJsonClient> body, int mStatusCode, boolean fromCache) {
            super(body, mStatusCode, fromCache);
        }

        public class Body extends WFMPagedResponse.Body<WFMJsonClient> {
        }
    }


    /**
     * Paged params for the clients list with an optional search string.
     */
    public static class Params extends WFMPagedParams {
        public final String mContains;

        public Params(String accountUid, String maxId, Integer perPage, String contains, Integer since,
                       boolean refresh) {
            super(accountUid, maxId, perPage, since, refresh);

            mContains = contains;
        }

        public String getContains() {
            return mContains;
        }

        @Override
        public boolean equals(Object o) {
            // The search string is part of equality, so two requests that differ only in
            // search compare as different.
            if (this == o) return true;
            if (!(o instanceof Params) || !super.equals(o)) return false;
            Params that = (Params) o;
            return mContains != null ? mContains.equals(that.mContains) : that.mContains == null;
        }

        @Override
        public int hashCode() {
            // Combines the base hash with the search string to stay consistent with equals, which
            // also compares the search string.
            return 31 * super.hashCode() + (mContains != null ? mContains.hashCode() : 0);
        }

    }
}
