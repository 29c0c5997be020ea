/*
 * Wraps a nullable page index so that keys naming the same page compare equal and hash alike in
 * hash-based lookups.
 */
package com.fenvetor.android.network.cache.key;

import java.util.Objects;

/**
 * Key of the network cache entries stored for ActivityJobs; compared by value.
 */
public final class WFMActivityJobsCacheKey {
    public final Integer mPageIndex;

    public WFMActivityJobsCacheKey(Integer pageIndex) {
        mPageIndex = pageIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WFMActivityJobsCacheKey key = (WFMActivityJobsCacheKey) o;
        // Objects.equals handles null on either side, so a null index never throws and matches
        // only another null.
        return Objects.equals(mPageIndex, key.mPageIndex);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mPageIndex);
    }

    @Override
    public String toString() {
        return "WFMActivityJobsCacheKey(" + mPageIndex + ")";
    }
}
