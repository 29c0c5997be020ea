/*
 * Identifies one to-do item to delete by account, job, task and to-do id, all fixed at
 * construction; the three long ids must be passed in job, task, to-do order.
 */
package com.fenvetor.android.network.request;

public abstract class WFMDeleteJobTaskTodoRequest {

	public static class Params {

		public final long mJobId;

		public final long mTaskId;

		public final long mTodoId;

		public final String mAccountUid;

		public Params(String accountUid,
					  long jobId,
					  long taskId,
					  long todoId) {
			mAccountUid = accountUid;
			mJobId = jobId;
			mTaskId = taskId;
			mTodoId = todoId;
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
	}
}
