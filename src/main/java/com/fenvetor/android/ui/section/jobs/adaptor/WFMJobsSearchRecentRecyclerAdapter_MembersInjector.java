/*
 * Supplies the recent job search adapter with its application hub. injectMembers takes a hub from
 * the provider on every call and passes it to injectHub, which assigns the adapter's public
 * applicationHub field. getJobTitle then reads that field.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMJobsSearchRecentRecyclerAdapter_MembersInjector implements MembersInjector<WFMJobsSearchRecentRecyclerAdapter> {
  private final Provider<WFMApplicationHub> hubProvider;

  public WFMJobsSearchRecentRecyclerAdapter_MembersInjector(Provider<WFMApplicationHub> hubProvider) {
    this.hubProvider = hubProvider;
  }

  @Override
  public void injectMembers(WFMJobsSearchRecentRecyclerAdapter instance) {
    injectHub(instance, hubProvider.get());
  }


  public static void injectHub(WFMJobsSearchRecentRecyclerAdapter instance, WFMApplicationHub hub) {
    instance.applicationHub = hub;
  }

}
