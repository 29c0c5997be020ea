/*
 * Keys a task id and a job id with an optional limit. Equality needs all three to match, so the
 * same task under another job or limit is a separate key.
 */
package com.fenvetor.android.network.cache.key;

import java.util.Objects;

/**
 * Key of the network cache entries stored for AssignedTaskStaff; compared by value.
 */
public final class WFMAssignedTaskStaffCacheKey {
    public final long mTaskId;
    public final long mJobId;
    public final Integer mLimit;

    public WFMAssignedTaskStaffCacheKey(long taskId, long jobId, Integer limit) {
        mTaskId = taskId;
        mJobId = jobId;
        mLimit = limit;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WFMAssignedTaskStaffCacheKey key = (WFMAssignedTaskStaffCacheKey) o;
        // The two ids are primitives that Objects.equals boxes, so they compare by value, and only
        // the limit can be null.
        return Objects.equals(mTaskId, key.mTaskId) && Objects.equals(mJobId, key.mJobId) && Objects.equals(mLimit, key.mLimit);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTaskId, mJobId, mLimit);
    }

    @Override
    public String toString() {
        return "WFMAssignedTaskStaffCacheKey(" + mTaskId + ", " + mJobId + ", " + mLimit + ")";
    }
}
