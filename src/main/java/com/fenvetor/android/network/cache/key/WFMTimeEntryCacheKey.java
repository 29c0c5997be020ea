/*
 * Identifies a cached time entry by date, id and state, compared by value so that a key rebuilt
 * from the same three values finds the same cache entry.
 */
package com.fenvetor.android.network.cache.key;

import java.util.Objects;

/**
 * Key of the network cache entries stored for TimeEntry; compared by value.
 */
public final class WFMTimeEntryCacheKey {
    public final String mDate;
    public final long mId;
    public final int mState;

    public WFMTimeEntryCacheKey(String date, long id, int state) {
        mDate = date;
        mId = id;
        mState = state;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WFMTimeEntryCacheKey key = (WFMTimeEntryCacheKey) o;
        // Objects.equals boxes mId and mState, but for them it is still a plain value comparison;
        // only mDate can be null here, and two null dates count as equal.
        return Objects.equals(mDate, key.mDate) && Objects.equals(mId, key.mId) && Objects.equals(mState, key.mState);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDate, mId, mState);
    }

    @Override
    public String toString() {
        return "WFMTimeEntryCacheKey(" + mDate + ", " + mId + ", " + mState + ")";
    }
}
