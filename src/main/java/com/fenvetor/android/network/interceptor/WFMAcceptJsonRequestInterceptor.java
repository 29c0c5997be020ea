/*
 * Adds an Accept: application/json header to every request passing through, replacing any Accept
 * value already set, and otherwise forwards the request unchanged.
 */
package com.fenvetor.android.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Asks the server for JSON answers.
 */
public class WFMAcceptJsonRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Accept", "application/json")
                .build());
    }
}
