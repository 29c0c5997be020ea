/*
 * Wraps a nullable page index as a value key, so keys for the same page are equal and share a hash
 * code.
 */
package com.fenvetor.android.network.cache.key;

import java.util.Objects;

/**
 * Key of the network cache entries stored for ActivityClients; compared by value.
 */
public final class WFMActivityClientsCacheKey {
    public final Integer mPageIndex;

    public WFMActivityClientsCacheKey(Integer pageIndex) {
        mPageIndex = pageIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WFMActivityClientsCacheKey key = (WFMActivityClientsCacheKey) o;
        // Two null page indexes count as equal, but a null against a number does not.
        return Objects.equals(mPageIndex, key.mPageIndex);
    }

    @Override
    public int hashCode() {
        // A null index hashes to 31, and index 2 hashes to 33.
        return Objects.hash(mPageIndex);
    }

    @Override
    public String toString() {
        return "WFMActivityClientsCacheKey(" + mPageIndex + ")";
    }
}
