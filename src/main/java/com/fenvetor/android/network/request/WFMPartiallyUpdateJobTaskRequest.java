/*
 * Holds one account, job and task id and the new completed flag as immutable values. Callers set
 * everything through the constructor and read it back through the getters.
 */
package com.fenvetor.android.network.request;

/**
 * Parameters for changing only the completed state of a job's task.
 */
public abstract class WFMPartiallyUpdateJobTaskRequest {

    public static class Params {
        public final String mAccountUid;
        public final long mJobId;
        public final long mTaskId;
        /**
         * Boxed even though the constructor takes a primitive boolean, so a value built here is
         * autoboxed and is never null.
         */
        public final Boolean mCompleted;

        public Params(String accountUid, long jobId, long taskId, boolean completed) {
            mAccountUid = accountUid;
            mJobId = jobId;
            mTaskId = taskId;
            mCompleted = completed;
        }

        public String getAccountUid() {
            return mAccountUid;
        }

        public long getJobId() {
            return mJobId;
        }

        public long getTaskId() {
            return mTaskId;
        }

        public Boolean getCompleted() {
            return mCompleted;
        }
    }
}
