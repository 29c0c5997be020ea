package com.fenvetor.android.network.request;

public abstract class WFMUpdateJobTaskTodoRequest {

    public static class Params {
        public final String mAccountUid;
        public final long mJobId;
        public final long mTaskId;
        public final long mTodoId;
        /**
         * Boxed, so the done flag can be null, and isDone() then returns null rather than false.
         */
        public final Boolean mIsDone;

        public Params(String accountUid, long jobId, long taskId, long todoId, Boolean isDone) {
            mAccountUid = accountUid;
            mJobId = jobId;
            mTaskId = taskId;
            mTodoId = todoId;
            mIsDone = isDone;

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

        public long getTodoId() {
            return mTodoId;
        }

        public Boolean isDone(){
            return mIsDone;
        }


    }
}
