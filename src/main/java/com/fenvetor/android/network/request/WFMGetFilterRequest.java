package com.fenvetor.android.network.request;

import java.util.Objects;

/**
 * Request wrapper to fetch a filter
 */
public abstract class WFMGetFilterRequest {

    public static class Builder {
        public String mAccountUid;
        public long mFilterId;

        /**
         * Sets the current accounts uid
         *
         * @param accountUid User accounts uid
         * @return <code>this</code> {@link Builder}.
         */
        public Builder setAccountUid(String accountUid) {
            mAccountUid = accountUid;
            return this;
        }

        /**
         * Sets the current filter identifer
         *
         * @param filterId the filter's id
         * @return <code>this</code> {@link Builder}.
         */
        public Builder setFilterId(long filterId) {
            mFilterId = filterId;
            return this;
        }

        /**
         * Builds a {@link Params} with the set values
         *
         * @return {@link Params} for the request
         */
        public Params build() {
            // Filter id is not checked, so zero or a negative value is accepted.
            if (mAccountUid == null) {
                throw new IllegalArgumentException("AccountId cannot be null");
            }

            return new Params(mAccountUid, mFilterId);
        }
    }


    /**
     * Uses the no-argument base constructor, so the base account and refresh state are left at
     * their defaults and this class keeps the account itself.
     */
    public static class Params extends WFMBaseParams {
        public final String mAccountUid;
        public final long mFilterId;

        public Params(String accountUid, long filterId) {
            mAccountUid = accountUid;
            mFilterId = filterId;
        }

        @Override
        public String getAccountUid() {
            return mAccountUid;
        }

        public long getFilterId() {
            return mFilterId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            // The base state must also match, on top of the filter id and account.
            if (!super.equals(o)) return false;
            Params params = (Params) o;
            return mFilterId == params.mFilterId &&
                    Objects.equals(mAccountUid, params.mAccountUid);
        }

        @Override
        public int hashCode() {
            // Hash covers the base plus account and filter id, matching equals.
            return Objects.hash(super.hashCode(), mAccountUid, mFilterId);
        }
    }

}
