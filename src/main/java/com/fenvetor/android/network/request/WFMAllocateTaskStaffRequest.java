/*
 * Names the account, job, task and staff member for allocating staff to a task; values are set
 * once in the constructor, and the three long ids must be passed in job, task, staff order.
 */
package com.fenvetor.android.network.request;

public abstract class WFMAllocateTaskStaffRequest {

	public static class Params {
		public final long mJobId;

		public final long mTaskId;

		public final String mAccountUid;

		public long mStaffId;

		public Params(String accountUid,
					  long jobId,
					  long taskId,
					  long staffId) {
			mAccountUid = accountUid;
			mJobId = jobId;
			mTaskId = taskId;
			mStaffId = staffId;
		}

		public String getAccountUid() {
			return mAccountUid;
		}

		public long getJobId() {
			return mJobId;
		}

		public long getStaffId() {
			return mStaffId;
		}

		public long getTaskId() {
			return mTaskId;
		}
	}
}
