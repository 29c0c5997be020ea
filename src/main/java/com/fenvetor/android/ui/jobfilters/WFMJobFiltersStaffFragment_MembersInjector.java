/*
 * Fills WFMJobFiltersStaffFragment's public applicationHub field. injectMembers takes a hub from
 * the provider and hands it to the static injectApplicationHub, which does the field assignment.
 */
package com.fenvetor.android.ui.jobfilters;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMJobFiltersStaffFragment_MembersInjector
        implements MembersInjector<WFMJobFiltersStaffFragment> {

    private final Provider<WFMApplicationHub> applicationHubProvider;

    public WFMJobFiltersStaffFragment_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider) {
        this.applicationHubProvider = applicationHubProvider;
    }

    @Override
    public void injectMembers(WFMJobFiltersStaffFragment instance) {
        // The provider is asked on each injection, so whether fragments share one hub is decided
        // by the provider, not here.
        injectApplicationHub(instance, applicationHubProvider.get());
    }

    public static void injectApplicationHub(WFMJobFiltersStaffFragment instance, WFMApplicationHub applicationHub) {
        instance.applicationHub = applicationHub;
    }
}
