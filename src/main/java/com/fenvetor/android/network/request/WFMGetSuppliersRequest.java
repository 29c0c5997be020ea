/*
 * Describes a paged fetch of an account's suppliers, optionally narrowed by search text. The
 * Builder, declared after Params, requires only the account id and copies its fields into Params.
 * Params adds the search text to the base class's equality and hash. Response holds one page of
 * suppliers with its index and a last-page flag.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.model.WFMJsonSupplier;
import com.fenvetor.android.network.request.response.WFMPagedResponse;

public abstract class WFMGetSuppliersRequest {

	public static class Params extends WFMPagedParams {

		public final String mContains;

		public Params(String accountUid, String maxId, Integer perPage, String contains, Integer since) {
			// Uses the four-argument base constructor, so this request carries no refresh flag.
			super(accountUid, maxId, perPage, since);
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
			// A null filter equals only null; other strings compare by exact content, with case
			// counted.
			return mContains != null ? mContains.equals(params.mContains) : params.mContains == null;
		}

		@Override
		public int hashCode() {
			int result = super.hashCode();
			// A null filter adds 0, so it hashes the same way it compares in equals.
			result = 31 * result + (mContains != null ? mContains.hashCode() : 0);
			return result;
		}
	}

	public static class Builder {

		public String mAccountUid;
		public String mMaxId;
		public Integer mPerPage;
		public String mContains;
		public Integer mSince;

		/**
		 * Only the account id is required; paging values and search text stay null when unset.
		 */
		public Params build() {
			if (null == mAccountUid)
				throw new IllegalArgumentException("AccountId cannot be null");
			return new Params(mAccountUid, mMaxId, mPerPage, mContains, mSince);
		}

		public Builder setAccountUid(String accountUid) {
			mAccountUid = accountUid;
			return this;
		}

		public Builder setContains(String contains) {
			mContains = contains;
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

	public static class Response extends WFMPagedResponse<WFMJsonSupplier> {

		public Response(WFMPagedResponse.Body<WFMJsonSupplier> body, int pageIndex, boolean isLastPage) {
			super(body, pageIndex, isLastPage);
		}

		public class Body extends WFMPagedResponse.Body<WFMJsonSupplier> {
		}
	}
}
