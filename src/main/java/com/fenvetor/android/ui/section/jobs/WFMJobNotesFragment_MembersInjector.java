/*
 * Fills the applicationHub field of a WFMJobNotesFragment, either from the provider on each
 * injectMembers call or from a value the caller supplies through the static method.
 */
package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMJobNotesFragment_MembersInjector
    implements MembersInjector<WFMJobNotesFragment> {
  private final Provider<WFMApplicationHub> applicationHubProvider;

  public WFMJobNotesFragment_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider) {
    this.applicationHubProvider = applicationHubProvider;
  }

  @Override
  public void injectMembers(WFMJobNotesFragment instance) {
    // Calls get() again on every call.
    instance.applicationHub = applicationHubProvider.get();
  }

  public static void injectApplicationHub(
      WFMJobNotesFragment instance, WFMApplicationHub applicationHub) {
    instance.applicationHub = applicationHub;
  }
}
