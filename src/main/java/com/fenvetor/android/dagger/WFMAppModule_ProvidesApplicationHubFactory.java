/*
 * Turns WFMAppModule.applicationHub into a Factory of WFMApplicationHub. Each get() or static call
 * goes to the module, which builds a hub with default ObjectGraphParams, and a null result is
 * rejected with NullPointerException.
 */
package com.fenvetor.android.dagger;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WFMAppModule_ProvidesApplicationHubFactory
        implements Factory<WFMApplicationHub> {
    public final WFMAppModule module;

    public WFMAppModule_ProvidesApplicationHubFactory(WFMAppModule module) {
        this.module = module;
    }

    /**
     * Two calls give two separate hubs, because neither this class nor applicationHub() keeps the
     * first one.
     */
    @Override
    public WFMApplicationHub get() {
        return Preconditions.checkNotNull(
                module.applicationHub(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WFMAppModule_ProvidesApplicationHubFactory create(WFMAppModule module) {
        return new WFMAppModule_ProvidesApplicationHubFactory(module);
    }

    public static WFMApplicationHub provideInstance(WFMAppModule module) {
        return provideApplicationHub(module);
    }

    /**
     * Works on any module instance passed in, not only one stored in a factory.
     */
    public static WFMApplicationHub provideApplicationHub(WFMAppModule instance) {
        return Preconditions.checkNotNull(
                instance.applicationHub(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
