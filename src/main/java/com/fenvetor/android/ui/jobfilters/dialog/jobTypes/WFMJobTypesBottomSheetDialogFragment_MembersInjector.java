/*
 * Fills the fragment's applicationHub field from a Dagger Provider. injectMembers asks the
 * provider for a hub on each call and assigns it through the static helper, which writes the
 * package-private field directly.
 */
package com.fenvetor.android.ui.jobfilters.dialog.jobTypes;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMJobTypesBottomSheetDialogFragment_MembersInjector implements MembersInjector<WFMJobTypesBottomSheetDialogFragment> {
  private final Provider<WFMApplicationHub> applicationHubProvider;

  public WFMJobTypesBottomSheetDialogFragment_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider) {
    this.applicationHubProvider = applicationHubProvider;
  }

  @Override
  public void injectMembers(WFMJobTypesBottomSheetDialogFragment instance) {

    injectApplicationHub(instance, applicationHubProvider.get());
  }

  public static void injectApplicationHub(WFMJobTypesBottomSheetDialogFragment instance,
      WFMApplicationHub applicationHub) {
    instance.applicationHub = applicationHub;
  }
}
