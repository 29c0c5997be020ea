package com.fenvetor.android.network;

import com.obvedex.identity.IdentityAuthenticationInterceptor;

import dagger.Lazy;
import dagger.MembersInjector;

/**
 * Assigns the Lazy without resolving it, leaving the interceptor to be created on first use.
 */
public final class WFMHttpClientFactory_MembersInjector implements MembersInjector<WFMHttpClientFactory> {
    public static void injectIdentityInterceptor(WFMHttpClientFactory instance, Lazy<IdentityAuthenticationInterceptor> interceptor) {
        instance.identityInterceptor = interceptor;
    }

}
