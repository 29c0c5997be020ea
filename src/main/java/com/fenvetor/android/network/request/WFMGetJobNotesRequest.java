/*
 * Describes a paged fetch of one job's notes. A Builder gathers the account and job ids, paging
 * values and a refresh flag, and build() validates them into an immutable Params. Params passes
 * refresh to the paged base class and adds the job id to the base's equality and hash. Response
 * holds one page of notes with its index and a last-page flag.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.model.WFMJsonNote;
import com.fenvetor.android.network.request.response.WFMPagedResponse;

public abstract class WFMGetJobNotesRequest {

	public static class Builder {

		public String mAccountUid;
		public long mJobId;
		public String mMaxId;
		public Integer mPerPage;
		public boolean mRefresh;
		public Integer mSince;

		/**
		 * Only the account id and a positive job id are required; the paging values may stay null
		 * and refresh defaults to false.
		 */
		public Params build() {
			if (null == mAccountUid)
				throw new IllegalArgumentException("AccountId cannot be null");
			// Zero, the value of an unset long, and negative ids both fail here.
			if (mJobId <= 0)
				throw new IllegalArgumentException("JobId cannot be 0");
			return new Params(mAccountUid, mJobId, mMaxId, mPerPage, mSince, mRefresh);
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

		public Params(String accountUid, long jobId, String maxId, Integer perPage, Integer since, boolean refresh) {
			// Refresh is stored by the base class, so whether it affects equals and hashCode is
			// decided there.
			super(accountUid, maxId, perPage, since, refresh);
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
			// XORs the high and low 32 bits of the job id, so an id below 2^32, such as 42,
			// contributes 42.
			result = 31 * result + (int) (mJobId ^ (mJobId >>> 32));
			return result;
		}
	}

	public static class Response extends WFMPagedResponse<WFMJsonNote> {

		public Response(WFMPagedResponse.Body<WFMJsonNote> body, int pageIndex, boolean isLastPage) {
			super(body, pageIndex, isLastPage);
		}

		public class Body extends WFMPagedResponse.Body<WFMJsonNote> {
		}
	}
}
