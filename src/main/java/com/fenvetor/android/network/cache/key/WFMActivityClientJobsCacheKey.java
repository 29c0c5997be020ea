/*
 * Pairs a client id with a page index, and keys are equal only when both match, so each page for a
 * client gets a separate key.
 */
package com.fenvetor.android.network.cache.key;

import java.util.Objects;

/**
 * Key of the network cache entries stored for ActivityClientJobs; compared by value.
 */
public final class WFMActivityClientJobsCacheKey {
    public final Long mClientId;
    public final Integer mPageIndex;

    public WFMActivityClientJobsCacheKey(Long clientId, Integer pageIndex) {
        mClientId = clientId;
        mPageIndex = pageIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WFMActivityClientJobsCacheKey key = (WFMActivityClientJobsCacheKey) o;
        // Objects.equals treats two null fields as equal, so keys whose fields are null still
        // match each other.
        return Objects.equals(mClientId, key.mClientId) && Objects.equals(mPageIndex, key.mPageIndex);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mClientId, mPageIndex);
    }

    @Override
    public String toString() {
        // Null fields print as "null" in the text form.
        return "WFMActivityClientJobsCacheKey(" + mClientId + ", " + mPageIndex + ")";
    }
}
