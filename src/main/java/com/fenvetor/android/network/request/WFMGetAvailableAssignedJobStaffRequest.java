package com.fenvetor.android.network.request;

import com.fenvetor.android.network.model.WFMJsonJobStaff;
import com.fenvetor.android.network.request.response.WFMPagedResponse;

import java.util.Objects;

/**
 * Request wrapper for getting available and assigned job staff
 */
public abstract class WFMGetAvailableAssignedJobStaffRequest {

    /**
     * Same pattern as the task staff builder, scoped to a job with no task id.
     */
    public static class Builder {
        public String mAccountUid;
        public long mJobId;
        public String mMaxId;
        public Integer mPerPage;
        public Integer mSince;
        public boolean mRefresh;


        /**
         * Sets the current accounts uid
         *
         * @param accountUid User accounts uid
         * @return <code>this</code> {@link WFMGetAvailableAssignedJobStaffRequest.Builder}.
         */
        public Builder setAccountUid(String accountUid) {
            mAccountUid = accountUid;
            return this;
        }

        /**
         * Sets the related job identifier
         *
         * @param jobId the job's id
         * @return <code>this</code> {@link WFMGetAvailableAssignedJobStaffRequest.Builder}.
         */
        public Builder setJobId(long jobId) {
            mJobId = jobId;
            return this;
        }

        /**
         * Optional Max ID parameter to pass over for paged results
         *
         * @param maxId the last ID to fetch
         * @return <code>this</code> {@link WFMGetAvailableAssignedJobStaffRequest.Builder}.
         */
        public Builder setMaxId(String maxId) {
            mMaxId = maxId;
            return this;
        }

        /**
         * Number of results per page
         *
         * @param perPage the page size
         * @return <code>this</code> {@link WFMGetAvailableAssignedJobStaffRequest.Builder}.
         */
        public Builder setPerPage(Integer perPage) {
            mPerPage = perPage;
            return this;
        }

        /**
         * Optional value to show only those modified since a certain time
         *
         * @param since the modification time to filter by
         * @return <code>this</code> {@link WFMGetAvailableAssignedJobStaffRequest.Builder}.
         */
        public Builder setSince(Integer since) {
            mSince = since;
            return this;
        }

        /**
         * Setting refresh to true will fetch data from the server.
         *
         * @param refresh A boolean to determine whether to fetch new data from the server or return local data
         * @return <code>this</code> {@link WFMGetAvailableAssignedJobStaffRequest.Builder}.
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
            // Account is checked before job id; any job id at or below zero fails.
            if (mAccountUid == null) {
                throw new IllegalArgumentException("AccountId cannot be null");
            } else if (mJobId <= 0) {
                throw new IllegalArgumentException("JobId cannot be 0");
            } else {
                // Optional paging values may still be null here.
                return new Params(mAccountUid, mJobId, mMaxId, mPerPage, mSince, mRefresh);
            }
        }
    }

    public static class Response extends WFMPagedResponse<WFMJsonJobStaff> {

        public Response(WFMPagedResponse.Body<WFMJsonJobStaff> body, int mStatusCode, boolean fromCache) {
            super(body, mStatusCode, fromCache);
        }

        public class Body extends WFMPagedResponse.Body<WFMJsonJobStaff> {
        }
    }


    /**
     * Public constructor, so this class can be built without the Builder's checks.
     */
    public static class Params extends WFMPagedParams {
        public final String mAccountUid;
        public final long mJobId;

        public Params(String accountUid, long jobId, String maxId, Integer perPage, Integer since,
                       boolean refresh) {
            super(accountUid, maxId, perPage, since, refresh);

            // Account uid is kept locally as well as in the base; getAccountUid returns this
            // field.
            mAccountUid = accountUid;
            mJobId = jobId;
        }

        @Override
        public String getAccountUid() {
            return mAccountUid;
        }

        public long getJobId() {
            return mJobId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            // Two Params are equal only when the base paging fields and the job and account also
            // match.
            if (!super.equals(o)) return false;
            Params params = (Params) o;
            return mJobId == params.mJobId &&
                    Objects.equals(mAccountUid, params.mAccountUid);
        }

        @Override
        public int hashCode() {
            // Hash covers the same fields as equals so the equals/hashCode contract holds.
            return Objects.hash(super.hashCode(), mAccountUid, mJobId);
        }

    }
}
