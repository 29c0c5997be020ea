/*
 * Fills WFMClientInfoFragment's public applicationHub field. injectMembers asks the provider for a
 * hub on each call and passes it to the static injectApplicationHub, which assigns it.
 */
package com.fenvetor.android.ui.section.clients;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMClientInfoFragment_MembersInjector implements MembersInjector<WFMClientInfoFragment> {
    private final Provider<WFMApplicationHub> applicationHubProvider;

    public WFMClientInfoFragment_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider) {
        this.applicationHubProvider = applicationHubProvider;
    }

    @Override
    public void injectMembers(WFMClientInfoFragment instance) {
        injectApplicationHub(instance, applicationHubProvider.get());
    }

    public static void injectApplicationHub(WFMClientInfoFragment instance, WFMApplicationHub applicationHub) {
        instance.applicationHub = applicationHub;
    }
}
