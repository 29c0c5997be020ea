/*
 * Pairs a job id with an optional page index, so each page for one job maps to its own key.
 */
package com.fenvetor.android.network.cache.key;

import java.util.Objects;

/**
 * Key of the network cache entries stored for JobTasks; compared by value.
 */
public final class WFMJobTasksCacheKey {
    public final long mJobId;
    public final Integer mPageIndex;

    public WFMJobTasksCacheKey(long jobId, Integer pageIndex) {
        mJobId = jobId;
        mPageIndex = pageIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WFMJobTasksCacheKey key = (WFMJobTasksCacheKey) o;
        // A null page matches only another null page.
        return Objects.equals(mJobId, key.mJobId) && Objects.equals(mPageIndex, key.mPageIndex);
    }

    @Override
    public int hashCode() {
        // Job 10 on page 3 hashes to 31*(31+10)+3 = 1274.
        return Objects.hash(mJobId, mPageIndex);
    }

    @Override
    public String toString() {
        return "WFMJobTasksCacheKey(" + mJobId + ", " + mPageIndex + ")";
    }
}
