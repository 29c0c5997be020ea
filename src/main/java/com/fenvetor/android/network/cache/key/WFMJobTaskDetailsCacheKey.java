/*
 * Keys a job id and a task id together with a detail flag, so the detailed and the plain form of
 * one task are separate keys.
 */
package com.fenvetor.android.network.cache.key;

import java.util.Objects;

/**
 * Key of the network cache entries stored for JobTaskDetails; compared by value.
 */
public final class WFMJobTaskDetailsCacheKey {
    public final long mJobId;
    public final long mTaskId;
    public final boolean mDetailedInfo;

    public WFMJobTaskDetailsCacheKey(long jobId, long taskId, boolean detailedInfo) {
        mJobId = jobId;
        mTaskId = taskId;
        mDetailedInfo = detailedInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WFMJobTaskDetailsCacheKey key = (WFMJobTaskDetailsCacheKey) o;
        return Objects.equals(mJobId, key.mJobId) && Objects.equals(mTaskId, key.mTaskId) && Objects.equals(mDetailedInfo, key.mDetailedInfo);
    }

    @Override
    public int hashCode() {
        // The flag boxes to Boolean, which hashes to 1231 for true and 1237 for false, so keys
        // that differ only in the flag hash differently.
        return Objects.hash(mJobId, mTaskId, mDetailedInfo);
    }

    @Override
    public String toString() {
        return "WFMJobTaskDetailsCacheKey(" + mJobId + ", " + mTaskId + ", " + mDetailedInfo + ")";
    }
}
