package com.fenvetor.android.network;

import com.obvedex.identity.IdentityAuthenticationInterceptor;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Assigns the Lazy without resolving it, leaving the interceptor to be created on first use.
 */
public final class WFMHttpClientFactory_MembersInjector implements MembersInjector<WFMHttpClientFactory> {
    private final Provider<IdentityAuthenticationInterceptor> interceptorProvider;

    public WFMHttpClientFactory_MembersInjector(Provider<IdentityAuthenticationInterceptor> interceptorProvider) {
        this.interceptorProvider = interceptorProvider;
    }

    @Override
    public void injectMembers(WFMHttpClientFactory instance) {
        injectIdentityInterceptor(instance, DoubleCheck.lazy(interceptorProvider));
    }

    public static void injectIdentityInterceptor(WFMHttpClientFactory instance, Lazy<IdentityAuthenticationInterceptor> interceptor) {
        instance.identityInterceptor = interceptor;
    }

}
