package com.fenvetor.android.network.request.response;

/**
 * Interface which defines that a response object can be cached.
 */
public interface WFMCacheable {
    /**
     * True when this object was built from cached data rather than a fresh network response.
     */
    boolean getLoadedFromCache();
    void setLoadedFromCache(boolean loadedFromCache);
}
