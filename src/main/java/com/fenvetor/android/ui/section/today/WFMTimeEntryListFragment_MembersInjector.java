/*
 * Fills the applicationHub field of a WFMTimeEntryListFragment from its provider, taking one value
 * per injectMembers call; injectApplicationHub sets that field directly for a caller that already
 * holds a hub.
 */
package com.fenvetor.android.ui.section.today;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMTimeEntryListFragment_MembersInjector implements MembersInjector<WFMTimeEntryListFragment> {
  private final Provider<WFMApplicationHub> applicationHubProvider;

  public WFMTimeEntryListFragment_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider) {
    this.applicationHubProvider = applicationHubProvider;
  }

  @Override
  public void injectMembers(WFMTimeEntryListFragment instance) {
    injectApplicationHub(instance, applicationHubProvider.get());
  }

  public static void injectApplicationHub(WFMTimeEntryListFragment instance,
      WFMApplicationHub applicationHub) {
    instance.applicationHub = applicationHub;
  }
}
