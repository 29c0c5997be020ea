/*
 * Supplies a WFMNetworkCache by resolving a Context from contextProvider and handing it to
 * WFMAppModule.networkCache. That method constructs the cache and registers it for component
 * callbacks on the context before returning it.
 */
package com.fenvetor.android.dagger;

import android.content.Context;

import com.fenvetor.android.network.cache.WFMNetworkCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WFMAppModule_ProvidesNetworkCacheFactory implements Factory<WFMNetworkCache> {
    public final WFMAppModule module;

    public final Provider<Context> contextProvider;

    public WFMAppModule_ProvidesNetworkCacheFactory(
            WFMAppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    /**
     * Every get() builds and registers another cache, so repeated calls leave several caches
     * registered with the context; this factory keeps none of them.
     */
    @Override
    public WFMNetworkCache get() {
        return Preconditions.checkNotNull(
                module.networkCache(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WFMAppModule_ProvidesNetworkCacheFactory create(
            WFMAppModule module, Provider<Context> contextProvider) {
        return new WFMAppModule_ProvidesNetworkCacheFactory(module, contextProvider);
    }

    /**
     * Resolves the context, then follows provideNetworkCache.
     */
    public static WFMNetworkCache provideInstance(
            WFMAppModule module, Provider<Context> contextProvider) {
        return provideNetworkCache(module, contextProvider.get());
    }

    /**
     * Registration happens inside the module call, before the null check runs.
     */
    public static WFMNetworkCache provideNetworkCache(
            WFMAppModule instance, Context context) {
        return Preconditions.checkNotNull(
                instance.networkCache(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
