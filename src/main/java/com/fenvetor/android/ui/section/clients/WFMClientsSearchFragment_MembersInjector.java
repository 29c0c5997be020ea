/*
 * Dagger members injector for the clients search fragment: each of the three static methods writes
 * one dependency straight into the fragment's application model, hub or analytics field, while the
 * instance injectMembers method sets nothing itself.
 */
package com.fenvetor.android.ui.section.clients;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

public final class WFMClientsSearchFragment_MembersInjector implements MembersInjector<WFMClientsSearchFragment> {
    @Override
    public void injectMembers(final WFMClientsSearchFragment wfmClientsSearchFragment) {
    }
    
    /**
     * Plain field assignment with no null check, so a null model is stored as given.
     */
    public static void injectModel(final WFMClientsSearchFragment wfmClientsSearchFragment, final WFMApplicationModel applicationModel) {
        wfmClientsSearchFragment.applicationModel = applicationModel;
    }
    
    public static void injectHub(final WFMClientsSearchFragment wfmClientsSearchFragment, final WFMApplicationHub applicationHub) {
        wfmClientsSearchFragment.applicationHub = applicationHub;
    }
    
    public static void injectAnalytics(final WFMClientsSearchFragment wfmClientsSearchFragment, final WFMAnalytics analytics) {
        wfmClientsSearchFragment.analytics = analytics;
    }
}
