package com.fenvetor.android.network.interceptor;

import com.fenvetor.android.core.WFMApplicationModel;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Sends the access context the requests are made in. Built with a model, it sends the access
 * context selected at the time of each request; built with an id, always that id.
 */
public class WFMLegacyAccessContextRequestInterceptor implements Interceptor {

    public static final String HEADER_ACCESS_CONTEXT = "X-Access-Context-Id";

    public final WFMApplicationModel mApplicationModel;
    public final long mAccessId;

    public WFMLegacyAccessContextRequestInterceptor(long accessId) {
        mApplicationModel = null;
        mAccessId = accessId;
    }

    public WFMLegacyAccessContextRequestInterceptor(WFMApplicationModel applicationModel) {
        mApplicationModel = applicationModel;
        // Unused when a model is given; the model's selection always wins.
        mAccessId = 0;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Read on every request, so selecting another access context changes later requests
        // without building new interceptors.
        long accessId = mApplicationModel != null ? mApplicationModel.getSelectedAccessContextId() : mAccessId;
        return chain.proceed(chain.request().newBuilder()
                .header(HEADER_ACCESS_CONTEXT, String.valueOf(accessId))
                .build());
    }
}
