/*
 * Dagger members injector that fills the public applicationModel field of
 * WFMAccountsBottomSheetDialogFragment. injectMembers draws a WFMApplicationModel from the
 * provider on each call and passes it to the static injectApplicationModel, which only assigns the
 * field. Whether the provider hands out a new or a shared instance depends on how it is bound.
 */
package com.fenvetor.android.ui.dialog;

import com.fenvetor.android.core.WFMApplicationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMAccountsBottomSheetDialogFragment_MembersInjector implements
    MembersInjector<WFMAccountsBottomSheetDialogFragment> {
  private final Provider<WFMApplicationModel> applicationModelProvider;

  public WFMAccountsBottomSheetDialogFragment_MembersInjector(
      final Provider<WFMApplicationModel> applicationModelProvider) {
    this.applicationModelProvider = applicationModelProvider;
  }

  @Override
  public void injectMembers(final WFMAccountsBottomSheetDialogFragment instance) {
    WFMAccountsBottomSheetDialogFragment_MembersInjector
        .injectApplicationModel(instance, applicationModelProvider.get());
  }

  public static void injectApplicationModel(final WFMAccountsBottomSheetDialogFragment instance,
                                            final WFMApplicationModel applicationModel) {
    instance.applicationModel = applicationModel;
  }
}
