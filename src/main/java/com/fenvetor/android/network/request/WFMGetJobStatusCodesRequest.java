/*
 * Holds the inputs and reply type for fetching an account's job status codes. Params keys equality
 * and hashing on the account id together with the base class's state. Response is a list of
 * statuses that also remembers whether it came from a cache.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.model.WFMJsonJobStatus;
import com.fenvetor.android.network.request.response.WFMCacheable;

import java.util.ArrayList;
import java.util.Objects;

public abstract class WFMGetJobStatusCodesRequest {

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
			// Whatever WFMBaseParams compares must also match before the account ids are checked.
			if (!super.equals(o)) return false;
			Params params = (Params) o;
			// Two null account ids count as equal.
			return Objects.equals(mAccountUid, params.mAccountUid);
		}

		@Override
		public int hashCode() {
			return Objects.hash(super.hashCode(), mAccountUid);
		}
	}

	public static class Response extends ArrayList<WFMJsonJobStatus> implements WFMCacheable {

		public static final long serialVersionUID = -359499633519942232L;

		/**
		 * False until setLoadedFromCache marks the list as cached.
		 */
		public boolean mLoadedFromCache = false;

		@Override
		public boolean getLoadedFromCache() {
			return mLoadedFromCache;
		}

		@Override
		public void setLoadedFromCache(boolean loadedFromCache) {
			this.mLoadedFromCache = loadedFromCache;
		}
	}
}
