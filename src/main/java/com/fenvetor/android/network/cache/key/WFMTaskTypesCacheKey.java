/*
 * Identifies a cached page of task types by its page index. Keys are compared by value, so two
 * keys built for the same index find the same cache entry. A null index is a valid key that equals
 * only another null one.
 */
package com.fenvetor.android.network.cache.key;

import java.util.Objects;

/**
 * Key of the network cache entries stored for TaskTypes; compared by value.
 */
public final class WFMTaskTypesCacheKey {
    public final Integer mPageIndex;

    public WFMTaskTypesCacheKey(Integer pageIndex) {
        mPageIndex = pageIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WFMTaskTypesCacheKey key = (WFMTaskTypesCacheKey) o;
        return Objects.equals(mPageIndex, key.mPageIndex);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mPageIndex);
    }

    @Override
    public String toString() {
        return "WFMTaskTypesCacheKey(" + mPageIndex + ")";
    }
}
