/*
 * Dagger members injector for the contact fragment; injectAnalytics assigns the tracker field
 * directly, and the instance injectMembers sets nothing.
 */
package com.fenvetor.android.ui.section.clients;

import com.fenvetor.android.analytics.WFMAnalytics;

import dagger.MembersInjector;

public final class WFMContactFragment_MembersInjector implements MembersInjector<WFMContactFragment> {
    @Override
    public void injectMembers(final WFMContactFragment wfmContactFragment) {
    }
    
    public static void injectAnalytics(final WFMContactFragment wfmContactFragment, final WFMAnalytics analytics) {
        wfmContactFragment.analytics = analytics;
    }
}
