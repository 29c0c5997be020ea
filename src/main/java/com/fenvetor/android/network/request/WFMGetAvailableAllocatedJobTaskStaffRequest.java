package com.fenvetor.android.network.request;

import com.fenvetor.android.network.model.WFMJsonJobTaskStaff;
import com.fenvetor.android.network.request.response.WFMPagedResponse;

import java.util.Objects;

/**
 * Request wrapper for available and allocated job task resources
 */
public abstract class WFMGetAvailableAllocatedJobTaskStaffRequest {

    /**
     * Fields are public and mutable, so a caller can assign them directly and skip the setters;
     * build() reads them only when it is called.
     */
    public static class Builder {
        public String mAccountUid;
        public long mJobId;
        public long mTaskId;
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
         * Id of related job
         *
         * @param jobId Id of job
         * @return <code>this</code> {@link Builder}.
         */
        public Builder setJobId(long jobId) {
            mJobId = jobId;
            return this;
        }

        /**
         * Id of related Task
         *
         * @param taskId Id of Task
         * @return <code>this</code> {@link Builder}.
         */
        public Builder setTaskId(long taskId) {
            mTaskId = taskId;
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
            // Checks run in a fixed order and stop at the first failure, so a builder missing both
            // account and job reports only the account. A negative id is rejected too, even though
            // the message mentions only 0.
            if (mAccountUid == null) {
                throw new IllegalArgumentException("AccountId cannot be null");
            } else if (mJobId <= 0) {
                throw new IllegalArgumentException("JobId cannot be 0");
            } else if (mTaskId <= 0) {
                throw new IllegalArgumentException("TaskId cannot be 0");
            } else {
                // Max ID, page size and since stay optional and are passed through as null when
                // unset.
                return new Params(mAccountUid, mJobId, mTaskId, mMaxId, mPerPage, mSince, mRefresh);
            }
        }
    }

    /**
     * Paged response typed to job task staff; status code and cache flag go to the shared base.
     */
    public static class Response extends WFMPagedResponse<WFMJsonJobTaskStaff> {

        public Response(WFMPagedResponse.Body<WFMJsonJobTaskStaff> body, int mStatusCode, boolean fromCache) {
            super(body, mStatusCode, fromCache);
        }

        public class Body extends WFMPagedResponse.Body<WFMJsonJobTaskStaff> {
        }
    }


    public static class Params extends WFMPagedParams {
        public final String mAccountUid;
        public final long mJobId;
        public final long mTaskId;

        /**
         * Private, so Builder is the only way to make these, and the build checks always apply.
         */
        private Params(String accountUid, long jobId, long taskId, String maxId, Integer perPage, Integer since,
                       boolean refresh) {
            super(accountUid, maxId, perPage, since, refresh);

            // Account uid is stored here as well as in the base, and getAccountUid returns this
            // copy.
            mAccountUid = accountUid;
            mJobId = jobId;
            mTaskId = taskId;
        }

        @Override
        public String getAccountUid() {
            return mAccountUid;
        }


        public long getJobId() {
            return mJobId;
        }

        public long getTaskId() {
            return mTaskId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            // Base fields such as paging and refresh must match too before the ids are compared.
            if (!super.equals(o)) return false;
            Params params = (Params) o;
            return mJobId == params.mJobId &&
                    mTaskId == params.mTaskId &&
                    Objects.equals(mAccountUid, params.mAccountUid);
        }

        @Override
        public int hashCode() {
            // Uses the same fields as equals, so equal Params always hash alike and work as map or
            // cache keys.
            return Objects.hash(super.hashCode(), mAccountUid, mJobId, mTaskId);
        }
    }
}
