/*
 * Dagger members injector that fills the fragment's public applicationHub field from a provider.
 * injectMembers asks the provider for a hub on each call and hands it to the static
 * injectApplicationHub, which only assigns the field and does no other work.
 */
package com.fenvetor.android.ui.jobfilters.dialog;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMJobSortDirectionBottomSheetDialogFragment_MembersInjector implements MembersInjector<WFMJobSortDirectionBottomSheetDialogFragment> {
    private final Provider<WFMApplicationHub> applicationHubProvider;

    public WFMJobSortDirectionBottomSheetDialogFragment_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider) {
        this.applicationHubProvider = applicationHubProvider;
    }

    @Override
    public void injectMembers(WFMJobSortDirectionBottomSheetDialogFragment instance) {
        injectApplicationHub(instance, applicationHubProvider.get());
    }

    public static void injectApplicationHub(WFMJobSortDirectionBottomSheetDialogFragment instance,
            WFMApplicationHub applicationHub) {
        instance.applicationHub = applicationHub;
    }
}
