/*
 * Fills the status fragment's hub field. injectMembers asks the provider for a hub on each call
 * and passes it to injectHub, which just assigns the public field, so a second injection
 * overwrites the first.
 */
package com.fenvetor.android.ui.jobfilters;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMJobFiltersStatusFragment_MembersInjector
        implements MembersInjector<WFMJobFiltersStatusFragment> {
    private final Provider<WFMApplicationHub> hubProvider;

    public WFMJobFiltersStatusFragment_MembersInjector(Provider<WFMApplicationHub> hubProvider) {
        this.hubProvider = hubProvider;
    }

    @Override
    public void injectMembers(WFMJobFiltersStatusFragment instance) {
        injectHub(instance, hubProvider.get());
    }

    public static void injectHub(WFMJobFiltersStatusFragment instance, WFMApplicationHub hub) {
        instance.hub = hub;
    }
}
