package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

/**
 * Static setters let the injector assign the two fields directly, so they must stay non-private.
 */
public final class WFMAddEditTaskFragment_MembersInjector implements MembersInjector<WFMAddEditTaskFragment> {
    public static void injectAnalytics(WFMAddEditTaskFragment instance, WFMAnalytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectHub(WFMAddEditTaskFragment instance, WFMApplicationHub hub) {
        instance.applicationHub = hub;
    }
}
