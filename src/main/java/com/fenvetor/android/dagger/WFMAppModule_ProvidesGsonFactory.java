/*
 * Supplies Gson instances from WFMAppModule.gson, checked for null.
 */
package com.fenvetor.android.dagger;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WFMAppModule_ProvidesGsonFactory implements Factory<Gson> {
    public final WFMAppModule module;

    public WFMAppModule_ProvidesGsonFactory(WFMAppModule module) {
        this.module = module;
    }

    /**
     * Each call yields a new Gson with default settings, because gson() uses the no-argument
     * constructor; the factory adds no type adapters or other configuration.
     */
    @Override
    public Gson get() {
        return Preconditions.checkNotNull(
                module.gson(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WFMAppModule_ProvidesGsonFactory create(WFMAppModule module) {
        return new WFMAppModule_ProvidesGsonFactory(module);
    }

    public static Gson provideInstance(WFMAppModule module) {
        return provideGson(module);
    }

    /**
     * Static form of get() for callers that hold the module directly.
     */
    public static Gson provideGson(WFMAppModule instance) {
        return Preconditions.checkNotNull(
                instance.gson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
