package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

public final class WFMNoteFragment_MembersInjector implements MembersInjector<WFMNoteFragment> {
    /**
     * Assigns the public field directly, so hub must stay non-private for injection to work.
     */
    public static void injectHub(WFMNoteFragment instance, WFMApplicationHub hub) {
        instance.hub = hub;
    }

    public static void injectAnalytics(WFMNoteFragment instance, WFMAnalytics analytics) {
        instance.analytics = analytics;
    }
}
