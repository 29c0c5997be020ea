/*
 * Describes a paged, optionally text-filtered fetch of one job's tasks. A Builder gathers the
 * account and job ids, paging values, search text and a refresh flag, and build() checks the ids
 * before making Params. Params passes paging and refresh to the base class and compares and hashes
 * the job id and search text on top. Response holds one page of tasks with its index and last-page
 * flag.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.model.WFMJsonTask;
import com.fenvetor.android.network.request.response.WFMPagedResponse;

public abstract class WFMGetJobTasksRequest {

	public static class Builder {

		public String mAccountUid;
		public String mContains;
		public long mJobId;
		public String mMaxId;
		public Integer mPerPage;
		public boolean mRefresh;
		public Integer mSince;

		/**
		 * The search text may stay null; only the account id and job id are checked.
		 */
		public Params build() {
			if (null == mAccountUid)
				throw new IllegalArgumentException("AccountId cannot be null");
			if (mJobId <= 0)
				throw new IllegalArgumentException("JobId cannot be 0");
			// Params takes contains after perPage and before since. Both perPage and since are
			// Integer, so swapping those two arguments would still compile.
			return new Params(mAccountUid, mJobId, mMaxId, mPerPage, mContains, mSince, mRefresh);
		}

		public Builder setAccountUid(String accountUid) {
			mAccountUid = accountUid;
			return this;
		}

		public Builder setContains(String contains) {
			mContains = contains;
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

		public Builder setRefresh(boolean refresh) {
			mRefresh = refresh;
			return this;
		}

		public Builder setSince(Integer since) {
			mSince = since;
			return this;
		}
	}

	public static class Params extends WFMPagedParams {

		public final long mJobId;
		public final String mContains;


		public Params(String accountUid, long jobId, String maxId, Integer perPage, String contains, Integer since, boolean refresh) {
			super(accountUid, maxId, perPage, since, refresh);
			mJobId = jobId;
			mContains = contains;
		}

		public String getContains() {
			return mContains;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			if (!super.equals(o)) return false;
			Params params = (Params) o;
			// The contains filter is compared here and hashed, so params that differ only
			// in their filter text are not equal.
			return mJobId == params.mJobId
					&& (mContains != null ? mContains.equals(params.mContains) : params.mContains == null);
		}

		public long getJobId() {
			return mJobId;
		}

		@Override
		public int hashCode() {
			int result = super.hashCode();
			// The job id is folded into an int first: for example, jobId 3 gives 31 * base + 3.
			result = 31 * result + (int) (mJobId ^ (mJobId >>> 32));
			// A null filter adds 0, which matches the null branch in equals, so equal Params
			// always hash alike.
			result = 31 * result + (mContains != null ? mContains.hashCode() : 0);
			return result;
		}
	}

	public static class Response extends WFMPagedResponse<WFMJsonTask> {

		public Response(WFMPagedResponse.Body<WFMJsonTask> body, int pageIndex, boolean isLastPage) {
			super(body, pageIndex, isLastPage);
		}

		public class Body extends WFMPagedResponse.Body<WFMJsonTask> {
		}
	}
}
