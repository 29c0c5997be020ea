package com.fenvetor.android.network.cache.key;

/**
 * Key type of the network cache entries for AvailableTaskStaff; nothing stores under it yet, so it is only
 * named by the invalidation calls.
 */
public final class WFMAvailableTaskStaffCacheKey {
}
