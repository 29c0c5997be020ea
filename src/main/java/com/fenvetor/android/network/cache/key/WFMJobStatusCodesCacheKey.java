/*
 * Wraps a size string so that keys holding equal text compare equal and share a hash code.
 */
package com.fenvetor.android.network.cache.key;

import java.util.Objects;

/**
 * Key of the network cache entries stored for JobStatusCodes; compared by value.
 */
public final class WFMJobStatusCodesCacheKey {
    public final String mSize;

    public WFMJobStatusCodesCacheKey(String size) {
        mSize = size;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WFMJobStatusCodesCacheKey key = (WFMJobStatusCodesCacheKey) o;
        // The text compares exactly and case-sensitively, and null matches only null.
        return Objects.equals(mSize, key.mSize);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mSize);
    }

    @Override
    public String toString() {
        // A null size prints as "null".
        return "WFMJobStatusCodesCacheKey(" + mSize + ")";
    }
}
