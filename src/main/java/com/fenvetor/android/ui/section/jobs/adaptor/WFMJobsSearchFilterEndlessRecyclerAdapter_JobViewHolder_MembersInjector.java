package com.fenvetor.android.ui.section.jobs.adaptor;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

public final class WFMJobsSearchFilterEndlessRecyclerAdapter_JobViewHolder_MembersInjector implements MembersInjector<WFMJobsSearchFilterEndlessRecyclerAdapter.JobViewHolder> {

  /**
   * Assigns the hub straight to the holder's public field.
   */
  public static void injectApplicationHub(WFMJobsSearchFilterEndlessRecyclerAdapter.JobViewHolder instance, WFMApplicationHub hub) {
    instance.mApplicationHub = hub;
  }

}
