/*
 * Assigns the fragment's hub field from a Provider: injectMembers fetches one instance per call
 * and passes it to the static injectHub, which writes the package-visible field directly.
 */
package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMAddEditStaffFragment_MembersInjector
    implements MembersInjector<WFMAddEditStaffFragment> {
  private final Provider<WFMApplicationHub> hubProvider;

  public WFMAddEditStaffFragment_MembersInjector(Provider<WFMApplicationHub> hubProvider) {
    this.hubProvider = hubProvider;
  }

  @Override
  public void injectMembers(WFMAddEditStaffFragment instance) {
    injectHub(instance, hubProvider.get());
  }

  public static void injectHub(WFMAddEditStaffFragment instance, WFMApplicationHub hub) {
    instance.hub = hub;
  }
}
