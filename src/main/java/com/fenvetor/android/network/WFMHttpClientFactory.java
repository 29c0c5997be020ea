package com.fenvetor.android.network;

import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.network.interceptor.WFMConnectivityInterceptor;
import com.obvedex.identity.IdentityAuthenticationInterceptor;

import dagger.Lazy;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

public class WFMHttpClientFactory {

    @Inject public Lazy<IdentityAuthenticationInterceptor> identityInterceptor;

    public WFMHttpClientFactory() {
        WFMApplication.getAppComponent().injectHttpClientFactory(this);
    }

    /**
     * The flag is only passed through, and buildHttpClient never reads it.
     */
    public OkHttpClient createHttpClient(boolean useable){
        OkHttpClient client = buildHttpClient(useable);
        return client;
    }

    public OkHttpClient buildHttpClient(boolean useable) {
        // Returns a new client on every call, so callers that add interceptors to its builder do
        // not affect other clients.
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.d(30, TimeUnit.SECONDS);
        builder.I(30, TimeUnit.SECONDS);
        builder.J(30, TimeUnit.SECONDS);

        builder.a(new WFMConnectivityInterceptor());
        // The identity interceptor is added after the connectivity one, so it sees requests only
        // after that step has run.
        builder.a(identityInterceptor.get());

        return builder.build();
    }

}
