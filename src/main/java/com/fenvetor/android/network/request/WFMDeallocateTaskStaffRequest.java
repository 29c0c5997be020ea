/*
 * Names the account, job, task and staff member for removing a staff allocation from a task;
 * values are set in the constructor, and the three long ids must be passed in job, task, staff
 * order.
 */
package com.fenvetor.android.network.request;

public abstract class WFMDeallocateTaskStaffRequest {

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
