/*
 * Describes a fetch of one job with everything attached to it: Params carries the account uid, the
 * job id and a refresh flag. Response is the Gson target for a reply that holds the job plus its
 * milestones, documents, staff, costs, notes and tasks. Each section reuses the Response type of
 * the request that fetches that section alone, so it parses with the same shape as that request's
 * reply. Documents are reduced to a single url.
 */
package com.fenvetor.android.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMJob;
import com.fenvetor.android.network.model.WFMJsonJob;

/**
 * Request wrapper for job object
 */
public abstract class WFMGetJobDetailsRequest {
    public static class Params {
        public final String mAccountUid;
        public final long mJobId;
        /**
         * Unlike the other two fields, this one is not final, so it can be changed after
         * construction.
         */
        public boolean mRefresh;

        public Params(String accountUid, long jobId, boolean refresh) {
            mAccountUid = accountUid;
            mJobId = jobId;
            mRefresh = refresh;
        }

        public String getAccountUid() {
            return mAccountUid;
        }

        public long getJobId() {
            return mJobId;
        }

        public boolean isRefresh() {
            return mRefresh;
        }
    }

    /**
     * Wrapper around all job details fetched
     */
    public static class Response {
        @SerializedName("job") public WFMJsonJob mJob;
        @SerializedName("milestones") public WFMGetJobMilestonesRequest.Response mMilestones;
        @SerializedName("documents") public Documents mDocuments;
        @SerializedName("staff") public WFMGetJobStaffRequest.Response mStaff;
        @SerializedName("costs") public WFMGetJobCostsRequest.Response mCosts;
        @SerializedName("notes") public WFMGetJobNotesRequest.Response mNotes;
        @SerializedName("tasks") public WFMGetJobTasksRequest.Response mTasks;

        public WFMJob getJob() {
            return mJob;
        }

        public WFMGetJobMilestonesRequest.Response getMilestones() {
            return mMilestones;
        }

        /**
         * Reads through the nested Documents object, so when the reply has no documents key,
         * mDocuments stays null and this call throws NullPointerException.
         */
        public String getDocumentsUrl() {
            return mDocuments.mUrl;
        }

        public WFMGetJobStaffRequest.Response getStaff() {
            return mStaff;
        }

        public WFMGetJobCostsRequest.Response getCosts() {
            return mCosts;
        }

        public WFMGetJobNotesRequest.Response getNotes() {
            return mNotes;
        }

        public WFMGetJobTasksRequest.Response getTasks() {
            return mTasks;
        }

        public static class Documents {
            @SerializedName("url") public String mUrl;
        }
    }
}
