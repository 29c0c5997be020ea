/*
 * Fills the staff fragment's hub field. injectMembers takes a hub from the provider on every call
 * and hands it to injectHub, which only assigns the public field, so a later injection replaces
 * the earlier hub.
 */
package com.fenvetor.android.ui.jobfilters;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMJobFiltersStaffSelectFragment_MembersInjector
        implements MembersInjector<WFMJobFiltersStaffSelectFragment> {
    private final Provider<WFMApplicationHub> hubProvider;

    public WFMJobFiltersStaffSelectFragment_MembersInjector(Provider<WFMApplicationHub> hubProvider) {
        this.hubProvider = hubProvider;
    }

    @Override
    public void injectMembers(WFMJobFiltersStaffSelectFragment instance) {
        injectHub(instance, hubProvider.get());
    }

    public static void injectHub(WFMJobFiltersStaffSelectFragment instance, WFMApplicationHub hub) {
        instance.hub = hub;
    }
}
