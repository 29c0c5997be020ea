/*
 * Describes a paged fetch of the staff assigned to one job. Builder fields are set by chained
 * setters, and build() requires an account id and a positive job id before creating Params. Params
 * extends the paged base with the job id, which takes part in equals and hashCode. Response
 * carries one page of staff with its index and last-page flag.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.model.WFMJsonStaff;
import com.fenvetor.android.network.request.response.WFMPagedResponse;

public abstract class WFMGetJobStaffRequest {

	public static class Builder {

		public String mAccountUid;
		public long mJobId;
		public String mMaxId;
		public Integer mPerPage;
		public Integer mSince;

		/**
		 * The check runs on the current field values, so every setter must be called before
		 * build() for its value to count.
		 */
		public Params build() {
			if (null == mAccountUid)
				throw new IllegalArgumentException("AccountId cannot be null");
			// A job id that was never set stays 0 and is rejected, as is any negative value.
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
			// Uses the four-argument base constructor, so no refresh flag is passed for staff
			// lists.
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
			// Adds the folded job id to the base hash, e.g. 31 * base + 7 for job 7.
			result = 31 * result + (int) (mJobId ^ (mJobId >>> 32));
			return result;
		}
	}

	public static class Response extends WFMPagedResponse<WFMJsonStaff> {

		public Response(WFMPagedResponse.Body<WFMJsonStaff> body, int pageIndex, boolean isLastPage) {
			super(body, pageIndex, isLastPage);
		}

		public class Body extends WFMPagedResponse.Body<WFMJsonStaff> {
		}
	}
}
