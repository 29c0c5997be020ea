package com.fenvetor.android.network.cache.key;

/**
 * Key type of the network cache entries for AvailableJobStaff; nothing stores under it yet, so it is only
 * named by the invalidation calls.
 */
public final class WFMAvailableJobStaffCacheKey {
}
