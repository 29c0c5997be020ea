/*
 * Sets the User-Agent header of each request to the string given at construction, replacing any
 * value already on the request.
 */
package com.fenvetor.android.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Replaces the HTTP library's User-Agent with the app's own.
 */
public class WFMUserAgentInterceptor implements Interceptor {

    /**
     * Fixed for the interceptor's lifetime, so every request through one instance carries the same
     * value.
     */
    public final String mUserAgent;

    public WFMUserAgentInterceptor(String userAgent) {
        mUserAgent = userAgent;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("User-Agent", mUserAgent)
                .build());
    }
}
