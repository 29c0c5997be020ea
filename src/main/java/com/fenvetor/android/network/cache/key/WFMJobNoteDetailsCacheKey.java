/*
 * Pairs a job id with a note id. Both are primitive, so neither can be null, and equality needs
 * both to match.
 */
package com.fenvetor.android.network.cache.key;

import java.util.Objects;

/**
 * Key of the network cache entries stored for JobNoteDetails; compared by value.
 */
public final class WFMJobNoteDetailsCacheKey {
    public final long mJobId;
    public final long mNoteId;

    public WFMJobNoteDetailsCacheKey(long jobId, long noteId) {
        mJobId = jobId;
        mNoteId = noteId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WFMJobNoteDetailsCacheKey key = (WFMJobNoteDetailsCacheKey) o;
        return Objects.equals(mJobId, key.mJobId) && Objects.equals(mNoteId, key.mNoteId);
    }

    @Override
    public int hashCode() {
        // Job 1 with note 5 hashes to 31*(31+1)+5 = 997, while job 5 with note 1 gives 1117, so
        // swapped ids stay apart.
        return Objects.hash(mJobId, mNoteId);
    }

    @Override
    public String toString() {
        return "WFMJobNoteDetailsCacheKey(" + mJobId + ", " + mNoteId + ")";
    }
}
