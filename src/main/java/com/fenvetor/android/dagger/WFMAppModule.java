/*
 * Supplies the app's shared objects to the Dagger factories in this package: the Context given at
 * construction, request interceptors, network and API factories, JSON, an event bus, a job queue,
 * a network cache and a typeface provider. Most methods build a new object on each call. The
 * exceptions are eventBus, which returns the library's default bus, getContext, which returns the
 * stored context, and accountProvider and authTokenProvider, which return the model they are
 * given. The WFMAppModule_Provides factories each call one of these methods and throw
 * NullPointerException if it returns null.
 */
package com.fenvetor.android.dagger;

import android.content.Context;
import android.os.Build;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.google.gson.Gson;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.hub.WFMNetworkHub;
import com.fenvetor.android.model.provider.WFMAccountProvider;
import com.fenvetor.android.network.WFMApiServiceFactory;
import com.fenvetor.android.network.WFMAuthTokenProvider;
import com.fenvetor.android.network.WFMHttpClientFactory;
import com.fenvetor.android.network.cache.WFMNetworkCache;
import com.fenvetor.android.network.interceptor.WFMAcceptJsonRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMAuthorizationRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMLegacyAccessContextRequestInterceptor;
import com.fenvetor.android.network.interceptor.WFMUserAgentInterceptor;
import com.fenvetor.android.ui.util.WFMTypefaceProvider;
import com.obvedex.identity.IdentityAuthenticationInterceptor;

import org.greenrobot.eventbus.EventBus;

public class WFMAppModule {
    /**
     * Public and final; getContext returns it as is, while jobManager, networkCache and
     * typefaceProvider use the Context passed to them, which need not be this one.
     */
    public final Context context;

    public WFMAppModule(Context context) {
        this.context = context;
    }

    public WFMAcceptJsonRequestInterceptor acceptJsonRequestInterceptor() {
        return new WFMAcceptJsonRequestInterceptor();
    }

    public WFMAnalytics analytics() {
        return new WFMAnalytics();
    }

    public WFMApiServiceFactory apiServiceFactory() {
        return new WFMApiServiceFactory();
    }

    public WFMApplicationHub applicationHub() {
        return new WFMApplicationHub(new WFMApplicationHub.ObjectGraphParams());
    }

    public WFMApplicationModel applicationModel() {
        return new WFMApplicationModel();
    }

    public WFMAuthorizationRequestInterceptor authorizationRequestInterceptor() {
        return new WFMAuthorizationRequestInterceptor();
    }

    /**
     * No new object is made here: the model passed in doubles as the account provider.
     * authTokenProvider does the same, so both roles are served by one object when callers pass
     * the same model.
     */
    public WFMAccountProvider accountProvider(WFMApplicationModel model) {
        return model;
    }

    public WFMAuthTokenProvider authTokenProvider(WFMApplicationModel model) {
        return model;
    }

    public Context getContext() {
        return context;
    }

    public EventBus eventBus() {
        // Returns the process-wide default bus, so all calls give the same instance.
        return EventBus.getDefault();
    }

    public Gson gson() {
        return new Gson();
    }

    public WFMHttpClientFactory httpClientFactory() {
        return new WFMHttpClientFactory();
    }

    public IdentityAuthenticationInterceptor identityAuthenticationInterceptor() {
        return new IdentityAuthenticationInterceptor();
    }

    public JobManager jobManager(Context context) {
        Configuration configuration = new Configuration.Builder(context).build();
        return new JobManager(configuration);
    }

    public WFMLegacyAccessContextRequestInterceptor legacyAccessContextRequestInterceptor(WFMApplicationModel model) {
        return new WFMLegacyAccessContextRequestInterceptor(model);
    }

    public WFMNetworkCache networkCache(Context context) {
        // Registering with the context lets it deliver component callbacks, such as low-memory
        // notices, to the cache; each call registers one more cache.
        WFMNetworkCache cache = new WFMNetworkCache(true);
        context.registerComponentCallbacks(cache);
        return cache;
    }

    public WFMNetworkHub networkHub() {
        return new WFMNetworkHub();
    }

    public WFMTypefaceProvider typefaceProvider(Context context) {
        return new WFMTypefaceProvider(context);
    }

    /**
     * User agent is fixed at creation. Example: brand "google", release "11" gives
     * FenveTor/1.6.13+(google;+Android+11;+okhttp/4.9.0).
     */
    public WFMUserAgentInterceptor userAgentInterceptor() {
        String brand = Build.BRAND;
        String androidRelease = Build.VERSION.RELEASE;
        // This is a fixed literal, so the header reports this version whatever OkHttp library the
        // app links.
        String okVersion = "4.9.0";
        String userAgent = "FenveTor/1.6.13+(" + brand + ";+Android+" + androidRelease + ";+okhttp/" + okVersion + ")";
        return new WFMUserAgentInterceptor(userAgent);
    }
}
