/*
 * Supplies a filter-list JobViewHolder with its application hub. injectMembers requests a hub from
 * the provider each time it runs and passes it to injectApplicationHub. That method writes the
 * holder's public mApplicationHub field, which the holder needs before it formats job titles or
 * the job number line.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMJobsSearchFilterEndlessRecyclerAdapter_JobViewHolder_MembersInjector implements MembersInjector<WFMJobsSearchFilterEndlessRecyclerAdapter.JobViewHolder> {
  private final Provider<WFMApplicationHub> hubProvider;

  public WFMJobsSearchFilterEndlessRecyclerAdapter_JobViewHolder_MembersInjector(Provider<WFMApplicationHub> hubProvider) {
    this.hubProvider = hubProvider;
  }

  @Override
  public void injectMembers(WFMJobsSearchFilterEndlessRecyclerAdapter.JobViewHolder instance) {
    injectApplicationHub(instance, hubProvider.get());
  }


  public static void injectApplicationHub(WFMJobsSearchFilterEndlessRecyclerAdapter.JobViewHolder instance, WFMApplicationHub hub) {
    instance.mApplicationHub = hub;
  }

}
