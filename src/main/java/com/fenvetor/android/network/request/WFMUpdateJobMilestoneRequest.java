/*
 * Carries the account uid, job id, milestone id and completion flag needed to mark one job
 * milestone done or not done, all fixed at construction.
 */
package com.fenvetor.android.network.request;

public abstract class WFMUpdateJobMilestoneRequest {

    public static class Params {
        public final String mAccountUid;
        public final long mJobId;
        public final long mMilestoneId;
        public final boolean mIsCompleted;

        /**
         * No check is made here: a null account uid or a zero or negative id is accepted as given.
         */
        public Params(String accountUid, long jobId, long milestoneId, boolean isCompleted) {
            mAccountUid = accountUid;
            mJobId = jobId;
            mMilestoneId = milestoneId;
            mIsCompleted = isCompleted;
        }

        public String getAccountUid() {
            return mAccountUid;
        }

        public long getJobId() {
            return mJobId;
        }

        public long getMilestoneId() {
            return mMilestoneId;
        }

        public boolean isCompleted() {
            return mIsCompleted;
        }
    }

}
