/*
 * Describes a paged fetch of an account's jobs, optionally narrowed by a filter id. Builder needs
 * only the account id, and build() copies its fields into an immutable Params. Params passes
 * paging and refresh to the base class and adds the filter id to equality and hashing. Response
 * holds one page of jobs with its index and a last-page flag.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.model.WFMJsonJob;
import com.fenvetor.android.network.request.response.WFMPagedResponse;

import java.util.Objects;

public abstract class WFMGetJobsRequest {

	public static class Builder {

		public String mAccountUid;
		public Integer mFilterId;
		public String mMaxId;
		public Integer mPerPage;
		public boolean mRefresh;
		public Integer mSince;

		/**
		 * Unlike the per-job requests, no job id is checked; an unset filter id is passed through
		 * as null.
		 */
		public Params build() {
			if (null == mAccountUid)
				throw new IllegalArgumentException("AccountId cannot be null");
			return new WFMGetJobsRequest.Params(mAccountUid, mMaxId, mPerPage, mSince, mFilterId, mRefresh);
		}

		public Builder setAccountUid(String accountUid) {
			mAccountUid = accountUid;
			return this;
		}

		public Builder setFilterId(Integer filterId) {
			mFilterId = filterId;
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

		public final Integer mFilterId;

		/**
		 * Here since comes before filterId, and both are Integer, so callers must keep this order.
		 */
		public Params(String accountUid, String maxId, Integer perPage,Integer since, Integer filterId, boolean refresh) {
			super(accountUid, maxId, perPage, since, refresh);
			mFilterId = filterId;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			if (!super.equals(o)) return false;
			Params params = (Params) o;
			// Two null filter ids compare equal.
			return Objects.equals(mFilterId, params.mFilterId);
		}

		public Integer getFilterId() {
			return mFilterId;
		}

		@Override
		public int hashCode() {
			int result = super.hashCode();
			// A null filter contributes 0; for example, filter 7 gives 31 * base + 7, since
			// Integer hashes to its own value.
			result = 31 * result + ((mFilterId != null) ? mFilterId.hashCode() : 0);
			return result;
		}
	}

	public static class Response extends WFMPagedResponse<WFMJsonJob> {

		public Response(WFMPagedResponse.Body<WFMJsonJob> body, int pageIndex, boolean isLastPage) {
			super(body, pageIndex, isLastPage);
		}

		public class Body extends WFMPagedResponse.Body<WFMJsonJob> {
		}
	}
}
