package com.fenvetor.android.network;

import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.network.interceptor.WFMAcceptJsonRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMAuthorizationRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMDocumentRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMIfMatchRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMLegacyAccessContextRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMUserAgentInterceptor;
import com.obvedex.identity.IdentityAuthenticationInterceptor;

import dagger.Lazy;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit-backed WFMApiService instances, each on a fresh OkHttpClient with its own
 * interceptor set.
 */
public class WFMApiServiceFactory {

    @Inject public Lazy<WFMAcceptJsonRequestInterceptor> acceptJsonInterceptor;
    @Inject public Lazy<IdentityAuthenticationInterceptor> identityInterceptor;

    @Inject public Lazy<WFMAuthorizationRequestInterceptor> authorizationInterceptor;
    @Inject public Lazy<WFMLegacyAccessContextRequestInterceptor> legacyAccessContextInterceptor;
    @Inject public Lazy<WFMUserAgentInterceptor> userAgentInterceptor;

    @Inject public Lazy<WFMHttpClientFactory> httpClientFactory;
    @Inject public Lazy<WFMApplicationHub> applicationHub;

    /**
     * Fields are filled by the app component during construction, so the component must exist
     * before any factory is created.
     */
    public WFMApiServiceFactory() {
        WFMApplication.getAppComponent().injectApiServiceFactory(this);
    }

    /**
     * Uses a new context interceptor bound to the given accessId, rather than the injected one
     * used by the other services.
     */
    public WFMApiService createLegacyAccessService(long accessId) {
        List<Interceptor> interceptors = Arrays.asList(
                authorizationInterceptor.get(),
                acceptJsonInterceptor.get(),
                new WFMLegacyAccessContextRequestInterceptor(accessId)
        );
        return buildApiService(interceptors);
    }

    public WFMApiService createBasicApiService() {
        List<Interceptor> interceptors = Arrays.asList(
                authorizationInterceptor.get(),
                acceptJsonInterceptor.get()
        );
        return buildApiService(interceptors);
    }

    public WFMApiService createLegacyContextApiService(){
        List<Interceptor> interceptors = Arrays.asList(
                authorizationInterceptor.get(),
                acceptJsonInterceptor.get(),
                legacyAccessContextInterceptor.get()
        );
        return buildApiService(interceptors);
    }


    /**
     * contentFormat goes only to the WFMIfMatchRequestInterceptor created here, so each call gets
     * its own instance.
     */
    public WFMApiService createIfMatchApiService(String contentFormat) {
        List<Interceptor> interceptors = Arrays.asList(
                authorizationInterceptor.get(),
                acceptJsonInterceptor.get(),
                legacyAccessContextInterceptor.get(),
                new WFMIfMatchRequestInterceptor(contentFormat)
        );
        return buildApiService(interceptors);
    }

    /**
     * Unlike the other services, this one has no accept-JSON interceptor.
     */
    public WFMApiService createDocumentApiService(String documentUrl) {
        List<Interceptor> interceptors = Arrays.asList(
                authorizationInterceptor.get(),
                legacyAccessContextInterceptor.get(),
                new WFMDocumentRequestInterceptor(documentUrl)
        );
        return buildApiService(interceptors);
    }

    /**
     * Interceptors are added in list order after the ones the base client already holds, so the
     * order of each list above matters. Every call builds a new client and Retrofit instance, so
     * callers should reuse the returned service.
     */
    public final WFMApiService buildApiService(List<Interceptor> interceptors) {
        OkHttpClient.Builder builder = httpClientFactory.get().createHttpClient(true).newBuilder();

        for (Interceptor interceptor : interceptors) {
            builder.a(interceptor);
        }

        // Identity and user agent interceptors always run after the per-service ones
        builder.a(identityInterceptor.get());
        builder.a(userAgentInterceptor.get());

        OkHttpClient httpClient = builder.build();

        // The base URL is read from the hub on each call, so a change to it only affects services
        // built afterwards.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(applicationHub.get().getApiBaseUrl())
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(WFMApiService.class);
    }
}
