package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.analytics.WFMAnalytics;

import dagger.MembersInjector;

/**
 * Static setter for field injection of analytics; the field must stay non-private.
 */
public final class WFMAddEditTaskStaffFragment_MembersInjector implements MembersInjector<WFMAddEditTaskStaffFragment> {
    public static void injectAnalytics(WFMAddEditTaskStaffFragment instance, WFMAnalytics analytics) {
        instance.analytics = analytics;
    }
}
