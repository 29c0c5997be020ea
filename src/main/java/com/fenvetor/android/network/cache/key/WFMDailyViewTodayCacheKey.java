/*
 * Wraps a date string alone, so keys for the same date text are equal no matter when they were
 * built.
 */
package com.fenvetor.android.network.cache.key;

import java.util.Objects;

/**
 * Key of the network cache entries stored for DailyViewToday; compared by value.
 */
public final class WFMDailyViewTodayCacheKey {
    public final String mDate;

    public WFMDailyViewTodayCacheKey(String date) {
        mDate = date;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WFMDailyViewTodayCacheKey key = (WFMDailyViewTodayCacheKey) o;
        // Matching is exact String equality, so differently formatted text for one day gives
        // separate keys.
        return Objects.equals(mDate, key.mDate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDate);
    }

    @Override
    public String toString() {
        return "WFMDailyViewTodayCacheKey(" + mDate + ")";
    }
}
