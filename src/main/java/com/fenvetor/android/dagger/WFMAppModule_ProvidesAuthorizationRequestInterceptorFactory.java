/*
 * Wraps WFMAppModule.authorizationRequestInterceptor so the graph can obtain
 * WFMAuthorizationRequestInterceptor instances. The instance get() and the static helpers reach
 * the same module call and the same null check.
 */
package com.fenvetor.android.dagger;

import com.fenvetor.android.network.interceptor.WFMAuthorizationRequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WFMAppModule_ProvidesAuthorizationRequestInterceptorFactory
        implements Factory<WFMAuthorizationRequestInterceptor> {
    public final WFMAppModule module;

    public WFMAppModule_ProvidesAuthorizationRequestInterceptorFactory(WFMAppModule module) {
        this.module = module;
    }

    /**
     * Builds a new interceptor on each call, since the module constructs one per call and the
     * factory keeps no reference to it.
     */
    @Override
    public WFMAuthorizationRequestInterceptor get() {
        return Preconditions.checkNotNull(
                module.authorizationRequestInterceptor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WFMAppModule_ProvidesAuthorizationRequestInterceptorFactory create(
            WFMAppModule module) {
        return new WFMAppModule_ProvidesAuthorizationRequestInterceptorFactory(module);
    }

    /**
     * Delegates to provideAuthorizationRequestInterceptor, so both static entry points behave the
     * same.
     */
    public static WFMAuthorizationRequestInterceptor provideInstance(WFMAppModule module) {
        return provideAuthorizationRequestInterceptor(module);
    }

    public static WFMAuthorizationRequestInterceptor provideAuthorizationRequestInterceptor(
            WFMAppModule instance) {
        return Preconditions.checkNotNull(
                instance.authorizationRequestInterceptor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
