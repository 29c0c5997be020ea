/*
 * Sets the milestone adapter's applicationHub field: injectMembers takes one hub from the provider
 * on each call and passes it to the static setter, which can also be called directly with any hub.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMJobMilestonesRecyclerAdapter_MembersInjector
    implements MembersInjector<WFMJobMilestonesRecyclerAdapter> {
  private final Provider<WFMApplicationHub> applicationHubProvider;

  public WFMJobMilestonesRecyclerAdapter_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider) {
    this.applicationHubProvider = applicationHubProvider;
  }

  @Override
  public void injectMembers(WFMJobMilestonesRecyclerAdapter instance) {
    injectApplicationHub(instance, applicationHubProvider.get());
  }


  public static void injectApplicationHub(
      WFMJobMilestonesRecyclerAdapter instance, WFMApplicationHub applicationHub) {
    instance.applicationHub = applicationHub;
  }
}
