/*
 * Dagger members injector that sets the note fragment's analytics and applicationHub fields from
 * its two providers.
 */
package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMAddNoteFragment_MembersInjector implements MembersInjector<WFMAddNoteFragment> {
    private final Provider<WFMAnalytics> analyticsProvider;
    private final Provider<WFMApplicationHub> applicationHubProvider;

    public WFMAddNoteFragment_MembersInjector(Provider<WFMAnalytics> analyticsProvider,
                                              Provider<WFMApplicationHub> applicationHubProvider) {
        this.analyticsProvider = analyticsProvider;
        this.applicationHubProvider = applicationHubProvider;
    }

    @Override
    public void injectMembers(WFMAddNoteFragment instance) {
        // Takes one value from each provider per call, analytics first, and assigns it through the
        // static setters below.
        injectAnalytics(instance, analyticsProvider.get());
        injectApplicationHub(instance, applicationHubProvider.get());
    }

    /**
     * Static setters write the public fields directly, so they work without an injector instance.
     */
    public static void injectAnalytics(WFMAddNoteFragment instance, WFMAnalytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectApplicationHub(WFMAddNoteFragment instance, WFMApplicationHub applicationHub) {
        instance.applicationHub = applicationHub;
    }
}
