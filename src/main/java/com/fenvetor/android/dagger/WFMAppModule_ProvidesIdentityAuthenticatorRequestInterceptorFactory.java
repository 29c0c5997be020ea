/*
 * Provides IdentityAuthenticationInterceptor instances to the graph by calling
 * WFMAppModule.identityAuthenticationInterceptor. On the static side,
 * provideIdentityAuthenticatorRequestInterceptor is the one place where the module call and the
 * null check happen.
 */
package com.fenvetor.android.dagger;

import com.obvedex.identity.IdentityAuthenticationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WFMAppModule_ProvidesIdentityAuthenticatorRequestInterceptorFactory
        implements Factory<IdentityAuthenticationInterceptor> {
    public final WFMAppModule module;

    public WFMAppModule_ProvidesIdentityAuthenticatorRequestInterceptorFactory(
            WFMAppModule module) {
        this.module = module;
    }

    /**
     * The module builds the interceptor with the identity library's no-argument constructor, so
     * each call makes a new one; a null result raises NullPointerException.
     */
    @Override
    public IdentityAuthenticationInterceptor get() {
        return Preconditions.checkNotNull(
                module.identityAuthenticationInterceptor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WFMAppModule_ProvidesIdentityAuthenticatorRequestInterceptorFactory create(
            WFMAppModule module) {
        return new WFMAppModule_ProvidesIdentityAuthenticatorRequestInterceptorFactory(module);
    }

    /**
     * Delegates to the static provider, so both static entry points agree.
     */
    public static IdentityAuthenticationInterceptor provideInstance(WFMAppModule module) {
        return provideIdentityAuthenticatorRequestInterceptor(module);
    }

    public static IdentityAuthenticationInterceptor provideIdentityAuthenticatorRequestInterceptor(
            WFMAppModule instance) {
        return Preconditions.checkNotNull(
                instance.identityAuthenticationInterceptor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
