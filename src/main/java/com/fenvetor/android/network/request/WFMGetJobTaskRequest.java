/*
 * Describes a fetch of a single task of a job. A Builder collects the account, job and task ids
 * plus include-staff and refresh flags. Because the Params constructor is private, build() is the
 * way to make Params, and it rejects a null account id or a non-positive job or task id.
 * ResponseWithStaff reuses the shared task response, while ResponseWithoutTask is a bare task JSON
 * model.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.model.WFMJsonTask;
import com.fenvetor.android.network.request.response.WFMTaskResponse;

public abstract class WFMGetJobTaskRequest {

	/**
	 * Overrides neither equals nor hashCode, so two Params built from the same values are distinct
	 * objects under equality.
	 */
	public static class Params {

		public final String mAccountUid;
		public final long mJobId;
		public final long mTaskId;
		/**
		 * These two flags are not final and remain writable after build().
		 */
		public boolean mIncludeStaff;
		public boolean mRefresh;

		private Params(String accountUid, long jobId, long taskId, boolean includeStaff, boolean refresh) {
			mAccountUid = accountUid;
			mJobId = jobId;
			mTaskId = taskId;
			mIncludeStaff = includeStaff;
			mRefresh = refresh;
		}

		public String getAccountUid() {
			return mAccountUid;
		}

		public boolean getIncludeStaff() {
			return mIncludeStaff;
		}

		public long getJobId() {
			return mJobId;
		}

		public long getTaskId() {
			return mTaskId;
		}

		public boolean isRefresh() {
			return mRefresh;
		}
	}

	public static class Builder {

		public String mAccountUid;
		public boolean mIncludeStaff;
		public long mJobId;
		public boolean mRefresh;
		public long mTaskId;

		public Params build() {
			if (null == mAccountUid)
				throw new IllegalArgumentException("AccountId cannot be null");
			if (mJobId <= 0)
				throw new IllegalArgumentException("JobId cannot be 0");
			// As with the job id, the 0 of an unset field and negative values are rejected.
			if (mTaskId <= 0)
				throw new IllegalArgumentException("TaskId cannot be 0");
			return new Params(mAccountUid, mJobId, mTaskId, mIncludeStaff, mRefresh);
		}

		public Builder setAccountUid(String accountUid) {
			mAccountUid = accountUid;
			return this;
		}

		public Builder setIncludeStaff(boolean includeStaff) {
			mIncludeStaff = includeStaff;
			return this;
		}

		public Builder setJobId(long jobId) {
			mJobId = jobId;
			return this;
		}

		public Builder setRefresh(boolean refresh) {
			mRefresh = refresh;
			return this;
		}

		public Builder setTaskId(long taskId) {
			mTaskId = taskId;
			return this;
		}
	}

	public static class ResponseWithStaff extends WFMTaskResponse {
	}

	public static class ResponseWithoutTask extends WFMJsonTask {

		public static final long serialVersionUID = 3979637581559717124L;
	}
}
