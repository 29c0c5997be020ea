/*
 * Keys a job id with an optional limit, so the same job with a different limit, or with none,
 * gives a distinct key.
 */
package com.fenvetor.android.network.cache.key;

import java.util.Objects;

/**
 * Key of the network cache entries stored for AssignedJobStaff; compared by value.
 */
public final class WFMAssignedJobStaffCacheKey {
    public final long mJobId;
    public final Integer mLimit;

    public WFMAssignedJobStaffCacheKey(long jobId, Integer limit) {
        mJobId = jobId;
        mLimit = limit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WFMAssignedJobStaffCacheKey key = (WFMAssignedJobStaffCacheKey) o;
        return Objects.equals(mJobId, key.mJobId) && Objects.equals(mLimit, key.mLimit);
    }

    @Override
    public int hashCode() {
        // The hash is 31 times (31 plus the job's hash) plus the limit's hash, so job 7 with limit
        // 10 gives 31*38+10 = 1188.
        return Objects.hash(mJobId, mLimit);
    }

    @Override
    public String toString() {
        return "WFMAssignedJobStaffCacheKey(" + mJobId + ", " + mLimit + ")";
    }
}
