/*
 * Stores, through the WFMCacheable getter and setter, a flag that starts false and records whether
 * this response was loaded from cache.
 */
package com.fenvetor.android.network.request.response;

/**
 * Base class for responses that can be cached.
 */
public class WFMCacheableResponse implements WFMCacheable {
    public boolean mLoadedFromCache = false;

    @Override
    public boolean getLoadedFromCache() {
        return mLoadedFromCache;
    }

    @Override
    public void setLoadedFromCache(boolean loadedFromCache) {
        this.mLoadedFromCache = loadedFromCache;
    }
}
