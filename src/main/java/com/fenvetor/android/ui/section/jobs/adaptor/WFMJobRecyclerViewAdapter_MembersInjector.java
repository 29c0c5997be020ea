/*
 * Sets the job list adapter's applicationHub field: injectMembers takes one hub from the provider
 * on each call and passes it to the static setter, which assigns the public field directly.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMJobRecyclerViewAdapter_MembersInjector
    implements MembersInjector<WFMJobRecyclerViewAdapter> {
  private final Provider<WFMApplicationHub> applicationHubProvider;

  public WFMJobRecyclerViewAdapter_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider) {
    this.applicationHubProvider = applicationHubProvider;
  }

  @Override
  public void injectMembers(WFMJobRecyclerViewAdapter instance) {
    // The provider is asked for a hub on every injection; nothing is cached in this class.
    injectApplicationHub(instance, applicationHubProvider.get());
  }


  public static void injectApplicationHub(
      WFMJobRecyclerViewAdapter instance, WFMApplicationHub applicationHub) {
    instance.applicationHub = applicationHub;
  }
}
