/*
 * Dagger members injector that fills the to-do fragment's two @Inject fields, analytics and
 * applicationHub, from the providers it is built with.
 */
package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMAddEditToDoFragment_MembersInjector implements MembersInjector<WFMAddEditToDoFragment> {
    private final Provider<WFMAnalytics> analyticsProvider;
    private final Provider<WFMApplicationHub> applicationHubProvider;

    public WFMAddEditToDoFragment_MembersInjector(Provider<WFMAnalytics> analyticsProvider,
                                                  Provider<WFMApplicationHub> applicationHubProvider) {
        this.analyticsProvider = analyticsProvider;
        this.applicationHubProvider = applicationHubProvider;
    }

    @Override
    public void injectMembers(WFMAddEditToDoFragment instance) {
        // Each call asks each provider for one value, analytics first; whether that value is new
        // or shared depends on the provider's binding.
        injectAnalytics(instance, analyticsProvider.get());
        injectApplicationHub(instance, applicationHubProvider.get());
    }

    /**
     * Static setters write the public fields directly and work without an injector instance.
     */
    public static void injectAnalytics(WFMAddEditToDoFragment instance, WFMAnalytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectApplicationHub(WFMAddEditToDoFragment instance, WFMApplicationHub applicationHub) {
        instance.applicationHub = applicationHub;
    }
}
