/*
 * Wraps WFMAppModule.acceptJsonRequestInterceptor as a Dagger Factory, so the graph can get the
 * interceptor either through get() or through the static helpers. Every path ends in one module
 * call followed by a null check, and nothing is cached here.
 */
package com.fenvetor.android.dagger;

import com.fenvetor.android.network.interceptor.WFMAcceptJsonRequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WFMAppModule_ProvidesAcceptJsonRequestInterceptorFactory
        implements Factory<WFMAcceptJsonRequestInterceptor> {
    public final WFMAppModule module;

    public WFMAppModule_ProvidesAcceptJsonRequestInterceptorFactory(WFMAppModule module) {
        this.module = module;
    }

    /**
     * Each call asks the module again, so each get() returns a new interceptor; a null result
     * throws NullPointerException with the given message.
     */
    @Override
    public WFMAcceptJsonRequestInterceptor get() {
        return Preconditions.checkNotNull(
                module.acceptJsonRequestInterceptor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WFMAppModule_ProvidesAcceptJsonRequestInterceptorFactory create(
            WFMAppModule module) {
        return new WFMAppModule_ProvidesAcceptJsonRequestInterceptorFactory(module);
    }

    public static WFMAcceptJsonRequestInterceptor provideInstance(WFMAppModule module) {
        return provideAcceptJsonRequestInterceptor(module);
    }

    public static WFMAcceptJsonRequestInterceptor provideAcceptJsonRequestInterceptor(
            WFMAppModule instance) {
        return Preconditions.checkNotNull(
                instance.acceptJsonRequestInterceptor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
