/*
 * Fills the fragment's two injected fields, applicationModel and applicationHub, from the
 * providers given to the constructor. Each injectMembers call takes one value from each provider
 * and passes it to a static setter that assigns the public field. The fragment's onCreate requests
 * this injection, and it must finish before either field is used.
 */
package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMJobsSearchFragment_MembersInjector
        implements MembersInjector<WFMJobsSearchFragment> {
    private final Provider<WFMApplicationHub> applicationHubProvider;
    private final Provider<WFMApplicationModel> applicationModelProvider;

    public WFMJobsSearchFragment_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider,
            Provider<WFMApplicationModel> applicationModelProvider) {
        this.applicationHubProvider = applicationHubProvider;
        this.applicationModelProvider = applicationModelProvider;
    }

    @Override
    public void injectMembers(WFMJobsSearchFragment instance) {
        // Model first, then hub; neither setter depends on the other.
        injectApplicationModel(instance, applicationModelProvider.get());
        injectApplicationHub(instance, applicationHubProvider.get());
    }

    public static void injectApplicationModel(WFMJobsSearchFragment instance,
            WFMApplicationModel applicationModel) {
        instance.applicationModel = applicationModel;
    }

    public static void injectApplicationHub(WFMJobsSearchFragment instance,
            WFMApplicationHub applicationHub) {
        instance.applicationHub = applicationHub;
    }
}
