/*
 * Exposes the Context held by WFMAppModule to the graph; the job manager and network cache
 * factories take a Provider<Context> as their input.
 */
package com.fenvetor.android.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WFMAppModule_ProvidesContextFactory implements Factory<Context> {
    public final WFMAppModule module;

    public WFMAppModule_ProvidesContextFactory(WFMAppModule module) {
        this.module = module;
    }

    /**
     * Returns the module's stored context, the same object on every call. A module built with a
     * null context makes this throw NullPointerException with that message.
     */
    @Override
    public Context get() {
        return Preconditions.checkNotNull(
                module.getContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WFMAppModule_ProvidesContextFactory create(WFMAppModule module) {
        return new WFMAppModule_ProvidesContextFactory(module);
    }

    public static Context provideInstance(WFMAppModule module) {
        return provideContext(module);
    }

    public static Context provideContext(WFMAppModule instance) {
        return Preconditions.checkNotNull(
                instance.getContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
