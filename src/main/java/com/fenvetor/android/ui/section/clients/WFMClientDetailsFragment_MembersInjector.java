/*
 * Fills the two injected fields of WFMClientDetailsFragment, each from its own provider.
 * injectMembers sets typefaceProvider first and then analytics. onCreate in the fragment runs the
 * injection before it reads analytics for screen tracking.
 */
package com.fenvetor.android.ui.section.clients;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.ui.util.WFMTypefaceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMClientDetailsFragment_MembersInjector implements MembersInjector<WFMClientDetailsFragment> {
    private final Provider<WFMTypefaceProvider> typefaceProvider;

    private final Provider<WFMAnalytics> analyticsProvider;

    public WFMClientDetailsFragment_MembersInjector(Provider<WFMTypefaceProvider> typefaceProvider,
            Provider<WFMAnalytics> analyticsProvider) {
        this.typefaceProvider = typefaceProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public void injectMembers(WFMClientDetailsFragment instance) {
        // Each call asks its provider again, so whether instances are shared is decided by the
        // provider.
        injectTypefaceProvider(instance, typefaceProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
    }

    public static void injectTypefaceProvider(WFMClientDetailsFragment instance, WFMTypefaceProvider typefaceProvider) {
        instance.typefaceProvider = typefaceProvider;
    }

    public static void injectAnalytics(WFMClientDetailsFragment instance, WFMAnalytics analytics) {
        instance.analytics = analytics;
    }
}
