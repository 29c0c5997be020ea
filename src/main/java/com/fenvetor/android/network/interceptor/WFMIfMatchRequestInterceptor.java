package com.fenvetor.android.network.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Makes a change conditional on the version the app last read; the server refuses it with 412
 * when the entry changed since.
 */
public class WFMIfMatchRequestInterceptor implements Interceptor {

    public final String mVersion;

    public WFMIfMatchRequestInterceptor(String version) {
        mVersion = version;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Without a known version, the request is sent unconditionally and is not refused for a
        // changed entry.
        if (mVersion == null) {
            return chain.proceed(chain.request());
        }
        return chain.proceed(chain.request().newBuilder()
                .header("If-Match", mVersion)
                .build());
    }
}
