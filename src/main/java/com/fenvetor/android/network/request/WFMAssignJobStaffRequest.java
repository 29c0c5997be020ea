/*
 * Names the account, job and staff member for assigning staff to a job; values are set in the
 * constructor, with the job id passed before the staff id.
 */
package com.fenvetor.android.network.request;

public abstract class WFMAssignJobStaffRequest {

	public static class Params {
		public final long mJobId;

		public final String mAccountUid;

		public long mStaffId;

		public Params(String accountUid,
					  long jobId,
					  long staffId) {
			mAccountUid = accountUid;
			mJobId = jobId;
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
	}
}
