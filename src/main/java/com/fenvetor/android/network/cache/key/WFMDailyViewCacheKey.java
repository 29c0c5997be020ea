/*
 * Pairs a date string with a millisecond value, and both must match for equality, so the same date
 * with different millis gives different keys.
 */
package com.fenvetor.android.network.cache.key;

import java.util.Objects;

/**
 * Key of the network cache entries stored for DailyView; compared by value.
 */
public final class WFMDailyViewCacheKey {
    public final String mDate;
    public final long mMillis;

    public WFMDailyViewCacheKey(String date, long millis) {
        mDate = date;
        mMillis = millis;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WFMDailyViewCacheKey key = (WFMDailyViewCacheKey) o;
        // The date compares with String.equals, so the match is exact and case-sensitive, and a
        // null date equals only another null date.
        return Objects.equals(mDate, key.mDate) && Objects.equals(mMillis, key.mMillis);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDate, mMillis);
    }

    @Override
    public String toString() {
        return "WFMDailyViewCacheKey(" + mDate + ", " + mMillis + ")";
    }
}
