/*
 * Supplies WFMApiServiceFactory objects from WFMAppModule.apiServiceFactory to the Dagger graph,
 * with a non-null check on each result.
 */
package com.fenvetor.android.dagger;

import com.fenvetor.android.network.WFMApiServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WFMAppModule_ProvidesApiServiceFactoryFactory
        implements Factory<WFMApiServiceFactory> {
    /**
     * Every instance-side call goes to this module. create and the constructor store it without a
     * null check, so a null module fails only when get() is called.
     */
    public final WFMAppModule module;

    public WFMAppModule_ProvidesApiServiceFactoryFactory(WFMAppModule module) {
        this.module = module;
    }

    @Override
    public WFMApiServiceFactory get() {
        return Preconditions.checkNotNull(
                module.apiServiceFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WFMAppModule_ProvidesApiServiceFactoryFactory create(WFMAppModule module) {
        return new WFMAppModule_ProvidesApiServiceFactoryFactory(module);
    }

    /**
     * Static path that skips building a factory object but still calls the module once and checks
     * the result for null.
     */
    public static WFMApiServiceFactory provideInstance(WFMAppModule module) {
        return provideApiServiceFactory(module);
    }

    public static WFMApiServiceFactory provideApiServiceFactory(WFMAppModule instance) {
        return Preconditions.checkNotNull(
                instance.apiServiceFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
