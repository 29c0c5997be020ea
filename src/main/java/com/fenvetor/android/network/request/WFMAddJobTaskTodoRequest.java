/*
 * Holds the account, job, task and text for adding a to-do item to a job task, all fixed at
 * construction.
 */
package com.fenvetor.android.network.request;

@SuppressWarnings("unused")
public abstract class WFMAddJobTaskTodoRequest {

	public static class Params {

		public final long mJobId;

		public final long mTaskId;

		public final String mAccountUid;

		public final String mName;

		public Params(String accountUid,
					  long jobId,
					  long taskId,
					  String todoText) {
			mAccountUid = accountUid;
			mJobId = jobId;
			mTaskId = taskId;
			mName = todoText;
		}

		public String getAccountUid() {
			return mAccountUid;
		}

		public long getJobId() {
			return mJobId;
		}

		public String getName() {
			return mName;
		}

		public long getTaskId() {
			return mTaskId;
		}
	}
}
