/*
 * Wraps a job id as a value key, so any two keys for the same job compare equal and share a hash
 * code. The text form shows the class name and the id.
 */
package com.fenvetor.android.network.cache.key;

import java.util.Objects;

/**
 * Key of the network cache entries stored for JobDetails; compared by value.
 */
public final class WFMJobDetailsCacheKey {
    public final long mJobId;

    public WFMJobDetailsCacheKey(long jobId) {
        mJobId = jobId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WFMJobDetailsCacheKey key = (WFMJobDetailsCacheKey) o;
        return Objects.equals(mJobId, key.mJobId);
    }

    @Override
    public int hashCode() {
        // Job 1 hashes to 31 + 1 = 32.
        return Objects.hash(mJobId);
    }

    @Override
    public String toString() {
        return "WFMJobDetailsCacheKey(" + mJobId + ")";
    }
}
