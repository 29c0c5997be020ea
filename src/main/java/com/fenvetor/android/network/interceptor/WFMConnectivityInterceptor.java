/*
 * Checks the device's active network before each request. If there is none, or it is not
 * connected, the request is never sent and an exception is thrown. Otherwise the request goes on
 * unchanged.
 */
package com.fenvetor.android.network.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.network.util.WFMNoNetworkException;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails a request at once with WFMNoNetworkException when the device has no connected network.
 */
public class WFMConnectivityInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        ConnectivityManager connectivityManager = (ConnectivityManager) WFMApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check below
        // covers that case as well as a network that is present but not connected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            // The request is not sent at all here, so callers get this exception instead of a
            // connection error from the HTTP library.
            throw new WFMNoNetworkException();
        }
        return chain.proceed(chain.request());
    }
}
