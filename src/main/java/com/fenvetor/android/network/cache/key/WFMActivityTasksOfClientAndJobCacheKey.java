/*
 * Combines a client id, a job id and a page index, and a key equals another only when all three
 * match, with nulls allowed in each.
 */
package com.fenvetor.android.network.cache.key;

import java.util.Objects;

/**
 * Key of the network cache entries stored for ActivityTasksOfClientAndJob; compared by value.
 */
public final class WFMActivityTasksOfClientAndJobCacheKey {
    public final Long mClientId;
    public final Long mJobId;
    public final Integer mPageIndex;

    public WFMActivityTasksOfClientAndJobCacheKey(Long clientId, Long jobId, Integer pageIndex) {
        mClientId = clientId;
        mJobId = jobId;
        mPageIndex = pageIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WFMActivityTasksOfClientAndJobCacheKey key = (WFMActivityTasksOfClientAndJobCacheKey) o;
        // The fields compare in order and stop at the first mismatch. Changing a field here also
        // needs the matching change in hashCode, so that equal keys keep equal hashes.
        return Objects.equals(mClientId, key.mClientId) && Objects.equals(mJobId, key.mJobId) && Objects.equals(mPageIndex, key.mPageIndex);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mClientId, mJobId, mPageIndex);
    }

    @Override
    public String toString() {
        return "WFMActivityTasksOfClientAndJobCacheKey(" + mClientId + ", " + mJobId + ", " + mPageIndex + ")";
    }
}
