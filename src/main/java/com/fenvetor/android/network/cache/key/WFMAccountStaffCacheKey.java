/*
 * Holds an account id as a value key: two instances built from the same id are equal and hash
 * alike, so a freshly built key finds an existing entry.
 */
package com.fenvetor.android.network.cache.key;

import java.util.Objects;

/**
 * Key of the network cache entries stored for AccountStaff; compared by value.
 */
public final class WFMAccountStaffCacheKey {
    public final int mAccountId;

    public WFMAccountStaffCacheKey(int accountId) {
        mAccountId = accountId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WFMAccountStaffCacheKey key = (WFMAccountStaffCacheKey) o;
        return Objects.equals(mAccountId, key.mAccountId);
    }

    @Override
    public int hashCode() {
        // A one-value Objects.hash yields 31 plus the id's hash, so account 5 hashes to 36.
        return Objects.hash(mAccountId);
    }

    @Override
    public String toString() {
        return "WFMAccountStaffCacheKey(" + mAccountId + ")";
    }
}
