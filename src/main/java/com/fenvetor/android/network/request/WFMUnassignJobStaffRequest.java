package com.fenvetor.android.network.request;

/**
 * Abstract and holds only its Params.
 */
public abstract class WFMUnassignJobStaffRequest {

	/**
	 * Holds the job and staff member for removing a staff member from a job.
	 */
	public static class Params {
		public final long mJobId;

		public final String mAccountUid;

		public long mStaffId;

		public Params(String accountUid,
					  long jobId,
					  long staffId) {
			// All three values are stored as given; none is checked.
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
