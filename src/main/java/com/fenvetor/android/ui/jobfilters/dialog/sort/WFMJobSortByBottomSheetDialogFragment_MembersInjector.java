/*
 * Dagger members injector for the sort bottom sheet, holding one provider per injected field.
 * injectMembers takes a value from each provider and writes it into the fragment's public fields,
 * hub first and then model. The static helpers each set a single field and can be called on their
 * own.
 */
package com.fenvetor.android.ui.jobfilters.dialog.sort;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMJobSortByBottomSheetDialogFragment_MembersInjector implements MembersInjector<WFMJobSortByBottomSheetDialogFragment> {
    private final Provider<WFMApplicationHub> applicationHubProvider;

    private final Provider<WFMApplicationModel> applicationModelProvider;

    public WFMJobSortByBottomSheetDialogFragment_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider, Provider<WFMApplicationModel> applicationModelProvider) {
        this.applicationHubProvider = applicationHubProvider;
        this.applicationModelProvider = applicationModelProvider;
    }

    @Override
    public void injectMembers(WFMJobSortByBottomSheetDialogFragment instance) {
        // get() is called afresh on every injectMembers call, so whether instances are shared
        // depends on the scope behind each provider.
        injectApplicationHub(instance, applicationHubProvider.get());
        injectApplicationModel(instance, applicationModelProvider.get());
    }

  public static void injectApplicationHub(WFMJobSortByBottomSheetDialogFragment instance,
      WFMApplicationHub applicationHub) {
    instance.applicationHub = applicationHub;
  }

  public static void injectApplicationModel(WFMJobSortByBottomSheetDialogFragment instance,
      WFMApplicationModel applicationModel) {
    instance.applicationModel = applicationModel;
  }
}
