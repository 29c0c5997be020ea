/*
 * Builds the parameters for deleting a saved filter. build() requires an account uid and a
 * positive filter id and throws IllegalArgumentException otherwise; constructing Params directly
 * skips both checks.
 */
package com.fenvetor.android.network.request;

public abstract class WFMDeleteFilterRequest {

    public static class Builder {

        public String mAccountUid;

        public long mFilterId;

        public Params build() {
            if (mAccountUid == null) {
                throw new IllegalArgumentException("AccountUid must be set");
            }

            // A filter id never set stays at the long default of 0 and is rejected here, as are
            // negative ids.
            if (mFilterId <= 0) {
                throw new IllegalArgumentException("FilterId must be set");
            }

            return new Params(mAccountUid, mFilterId);
        }

        public Builder setAccountUid(String accountUid) {
            mAccountUid = accountUid;
            return this;
        }

        public Builder setFilterId(long filterId) {
            mFilterId = filterId;
            return this;
        }
    }

    public static class Params {

        public final String mAccountUid;

        public final long mFilterId;

        public Params(String accountUid,
                      long filterId) {
            mAccountUid = accountUid;
            mFilterId = filterId;
        }

        public String getAccountUid() {
            return mAccountUid;
        }

        public long getFilterId() {
            return mFilterId;
        }
    }
}
