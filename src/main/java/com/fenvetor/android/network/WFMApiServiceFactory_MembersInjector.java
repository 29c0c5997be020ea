package com.fenvetor.android.network;

import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.network.interceptor.WFMAcceptJsonRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMAuthorizationRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMLegacyAccessContextRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMUserAgentInterceptor;
import com.obvedex.identity.IdentityAuthenticationInterceptor;

import dagger.Lazy;
import dagger.MembersInjector;

/**
 * Static setters that assign each Lazy to its public field. They store the Lazy itself, so the
 * dependency is not created here but on the first get() call. Field names and types must stay in
 * step with WFMApiServiceFactory.
 */
public final class WFMApiServiceFactory_MembersInjector implements MembersInjector<WFMApiServiceFactory> {

    public static void injectAcceptJsonInterceptor(
            WFMApiServiceFactory instance, Lazy<WFMAcceptJsonRequestInterceptor> interceptor) {
        instance.acceptJsonInterceptor = interceptor;
    }

    public static void injectApplicationHub(
            WFMApiServiceFactory instance, Lazy<WFMApplicationHub> hub) {
        instance.applicationHub = hub;
    }

    public static void injectAuthorizationInterceptor(
            WFMApiServiceFactory instance, Lazy<WFMAuthorizationRequestInterceptor> interceptor) {
        instance.authorizationInterceptor = interceptor;
    }

    public static void injectHttpClientFactory(
            WFMApiServiceFactory instance, Lazy<WFMHttpClientFactory> factory) {
        instance.httpClientFactory = factory;
    }

    public static void injectIdentityInterceptor(
            WFMApiServiceFactory instance, Lazy<IdentityAuthenticationInterceptor> interceptor) {
        instance.identityInterceptor = interceptor;
    }

    public static void injectLegacyAccessContextInterceptor(
            WFMApiServiceFactory instance,
            Lazy<WFMLegacyAccessContextRequestInterceptor> contextInterceptor) {
        instance.legacyAccessContextInterceptor = contextInterceptor;
    }

    public static void injectUserAgentInterceptor(
            WFMApiServiceFactory instance, Lazy<WFMUserAgentInterceptor> userAgentInterceptor) {
        instance.userAgentInterceptor = userAgentInterceptor;
    }
}
