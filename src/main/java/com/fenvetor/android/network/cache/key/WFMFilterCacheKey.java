/*
 * Wraps a filter id so that two keys built from the same id are equal and hash alike.
 */
package com.fenvetor.android.network.cache.key;

import java.util.Objects;

/**
 * Key of the network cache entries stored for Filter; compared by value.
 */
public final class WFMFilterCacheKey {
    public final long mFilterId;

    public WFMFilterCacheKey(long filterId) {
        mFilterId = filterId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WFMFilterCacheKey key = (WFMFilterCacheKey) o;
        // The getClass check means a key never equals an object of another type, even one that
        // holds the same id.
        return Objects.equals(mFilterId, key.mFilterId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mFilterId);
    }

    @Override
    public String toString() {
        return "WFMFilterCacheKey(" + mFilterId + ")";
    }
}
