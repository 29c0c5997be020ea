/*
 * Exposes WFMAppModule.httpClientFactory as a Factory of WFMHttpClientFactory, with every route
 * ending in one module call and a null check.
 */
package com.fenvetor.android.dagger;

import com.fenvetor.android.network.WFMHttpClientFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WFMAppModule_ProvidesHttpClientFactoryFactory
        implements Factory<WFMHttpClientFactory> {
    /**
     * Stored unchecked, so a null module surfaces as a NullPointerException on first use.
     */
    public final WFMAppModule module;

    public WFMAppModule_ProvidesHttpClientFactoryFactory(WFMAppModule module) {
        this.module = module;
    }

    /**
     * The factory holds no state beyond the module, so each get() returns a new
     * WFMHttpClientFactory and callers do not share one.
     */
    @Override
    public WFMHttpClientFactory get() {
        return Preconditions.checkNotNull(
                module.httpClientFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WFMAppModule_ProvidesHttpClientFactoryFactory create(WFMAppModule module) {
        return new WFMAppModule_ProvidesHttpClientFactoryFactory(module);
    }

    /**
     * Equivalent to create(module).get() without allocating the factory object.
     */
    public static WFMHttpClientFactory provideInstance(WFMAppModule module) {
        return provideHttpClientFactory(module);
    }

    public static WFMHttpClientFactory provideHttpClientFactory(WFMAppModule instance) {
        return Preconditions.checkNotNull(
                instance.httpClientFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
