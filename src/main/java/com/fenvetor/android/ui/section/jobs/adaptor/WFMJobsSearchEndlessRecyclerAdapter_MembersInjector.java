/*
 * Supplies the endless job search adapter with its application hub. injectMembers asks the
 * provider for a hub on each call and passes it to injectHub, which writes the adapter's public
 * applicationHub field. Callers that already hold a hub can call injectHub directly.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMJobsSearchEndlessRecyclerAdapter_MembersInjector implements MembersInjector<WFMJobsSearchEndlessRecyclerAdapter> {
  private final Provider<WFMApplicationHub> hubProvider;

  public WFMJobsSearchEndlessRecyclerAdapter_MembersInjector(Provider<WFMApplicationHub> hubProvider) {
    this.hubProvider = hubProvider;
  }

  @Override
  public void injectMembers(WFMJobsSearchEndlessRecyclerAdapter instance) {
    injectHub(instance, hubProvider.get());
  }


  public static void injectHub(WFMJobsSearchEndlessRecyclerAdapter instance, WFMApplicationHub hub) {
    instance.applicationHub = hub;
  }

}
