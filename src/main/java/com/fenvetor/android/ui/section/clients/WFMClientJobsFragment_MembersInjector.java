/*
 * Sets the applicationHub field of a WFMClientJobsFragment for Dagger. injectMembers asks the
 * provider for a value on each call and hands it to the static injectApplicationHub, which assigns
 * the field directly.
 */
package com.fenvetor.android.ui.section.clients;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMClientJobsFragment_MembersInjector implements MembersInjector<WFMClientJobsFragment> {
    private final Provider<WFMApplicationHub> applicationHubProvider;

    /**
     * The provider is only stored here and is queried later, when injectMembers runs.
     */
    public WFMClientJobsFragment_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider) {
        this.applicationHubProvider = applicationHubProvider;
    }

    @Override
    public void injectMembers(WFMClientJobsFragment instance) {
        injectApplicationHub(instance, applicationHubProvider.get());
    }

    public static void injectApplicationHub(WFMClientJobsFragment instance, WFMApplicationHub applicationHub) {
        instance.applicationHub = applicationHub;
    }
}
