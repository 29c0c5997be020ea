/*
 * Wraps a client id so that keys built from the same id are equal and share a hash code in
 * hash-based lookups.
 */
package com.fenvetor.android.network.cache.key;

import java.util.Objects;

/**
 * Key of the network cache entries stored for ClientDetails; compared by value.
 */
public final class WFMClientDetailsCacheKey {
    public final long mClientId;

    public WFMClientDetailsCacheKey(long clientId) {
        mClientId = clientId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WFMClientDetailsCacheKey key = (WFMClientDetailsCacheKey) o;
        return Objects.equals(mClientId, key.mClientId);
    }

    @Override
    public int hashCode() {
        // A long id hashes as its two 32-bit halves XORed, then 31 is added, so id 4 gives 35.
        return Objects.hash(mClientId);
    }

    @Override
    public String toString() {
        return "WFMClientDetailsCacheKey(" + mClientId + ")";
    }
}
