/*
 * Describes a paged fetch of one job's milestones. Callers chain setters on a Builder, then
 * build() checks the account and job ids and copies them, with the paging values, into an
 * immutable Params. Params adds the job id to whatever the paged base class compares and hashes.
 * Response wraps one page of milestones with its page index and a last-page flag.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.model.WFMJsonMilestone;
import com.fenvetor.android.network.request.response.WFMPagedResponse;

public abstract class WFMGetJobMilestonesRequest {

	public static class Builder {

		public String mAccountUid;
		public long mJobId;
		public String mMaxId;
		public Integer mPerPage;
		public Integer mSince;

		/**
		 * Reads the fields as they stand at call time, so one Builder can be reused after further
		 * setter calls.
		 */
		public Params build() {
			if (null == mAccountUid)
				throw new IllegalArgumentException("AccountId cannot be null");
			// Rejects zero, which is the value of a job id that was never set, and also any
			// negative id.
			if (mJobId <= 0)
				throw new IllegalArgumentException("JobId cannot be 0");
			return new Params(mAccountUid, mJobId, mMaxId, mPerPage, mSince);
		}

		public Builder setAccountUid(String accountUid) {
			mAccountUid = accountUid;
			return this;
		}

		public Builder setJobId(long jobId) {
			mJobId = jobId;
			return this;
		}

		public Builder setMaxId(String maxId) {
			mMaxId = maxId;
			return this;
		}

		public Builder setPerPage(Integer perPage) {
			mPerPage = perPage;
			return this;
		}

		public Builder setSince(Integer since) {
			mSince = since;
			return this;
		}

	}

	public static class Params extends WFMPagedParams {

		public final long mJobId;

		public Params(String accountUid, long jobId, String maxId, Integer perPage, Integer since) {
			super(accountUid, maxId, perPage, since);
			mJobId = jobId;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			if (!super.equals(o)) return false;
			Params params = (Params) o;
			return mJobId == params.mJobId;
		}

		public long getJobId() {
			return mJobId;
		}

		@Override
		public int hashCode() {
			int result = super.hashCode();
			// Folds the long into an int by XORing its high and low halves: jobId 5 gives 5, while
			// 2^32 + 1 gives 0 because both halves are 1.
			result = 31 * result + (int) (mJobId ^ (mJobId >>> 32));
			return result;
		}
	}

	public static class Response extends WFMPagedResponse<WFMJsonMilestone> {

		public Response(WFMPagedResponse.Body<WFMJsonMilestone> body, int pageIndex, boolean isLastPage) {
			super(body, pageIndex, isLastPage);
		}

		public class Body extends WFMPagedResponse.Body<WFMJsonMilestone> {
		}
	}
}
