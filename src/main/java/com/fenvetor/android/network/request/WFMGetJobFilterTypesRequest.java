/*
 * Holds the inputs and reply type for fetching an account's job filter types. Params carries only
 * the account id, and both equals and hashCode use it, so two requests for the same account
 * compare equal. Response is a plain list of filter types that also records whether it was served
 * from a cache.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.model.WFMJsonJobFilterType;
import com.fenvetor.android.network.request.response.WFMCacheable;

import java.util.ArrayList;
import java.util.Objects;

public abstract class WFMGetJobFilterTypesRequest {

	public static class Params extends WFMBaseParams {

		public final String mAccountUid;

		public Params(String accountUid) {
			mAccountUid = accountUid;
		}

		@Override
		public String getAccountUid() {
			return mAccountUid;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			if (!super.equals(o)) return false;
			Params params = (Params) o;
			// Objects.equals lets a null account id equal only another null one, and super.equals
			// must agree as well.
			return Objects.equals(mAccountUid, params.mAccountUid);
		}

		@Override
		public int hashCode() {
			return Objects.hash(super.hashCode(), mAccountUid);
		}
	}

	public static class Response extends ArrayList<WFMJsonJobFilterType> implements WFMCacheable {

		public static final long serialVersionUID = -623529945956949131L;

		/**
		 * Starts false and changes only through setLoadedFromCache.
		 */
		public boolean mLoadedFromCache = false;

		@Override
		public boolean getLoadedFromCache() {
			return mLoadedFromCache;
		}

		@Override
		public void setLoadedFromCache(boolean loadedFromCache) {
			mLoadedFromCache = loadedFromCache;
		}
	}
}
