/*
 * Pairs a job id with a file name, and both must match, so each file of a job has its own key and
 * a null name matches only a null name.
 */
package com.fenvetor.android.network.cache.key;

import java.util.Objects;

/**
 * Key of the network cache entries stored for JobDocuments; compared by value.
 */
public final class WFMJobDocumentsCacheKey {
    public final long mJobId;
    public final String mFilename;

    public WFMJobDocumentsCacheKey(long jobId, String filename) {
        mJobId = jobId;
        mFilename = filename;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WFMJobDocumentsCacheKey key = (WFMJobDocumentsCacheKey) o;
        // The name compares with String.equals, so names that differ only in case give different
        // keys.
        return Objects.equals(mJobId, key.mJobId) && Objects.equals(mFilename, key.mFilename);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mJobId, mFilename);
    }

    @Override
    public String toString() {
        return "WFMJobDocumentsCacheKey(" + mJobId + ", " + mFilename + ")";
    }
}
