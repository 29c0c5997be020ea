package com.fenvetor.android.ui.section.jobs.adaptor;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

public final class WFMJobsSearchRecentRecyclerAdapter_MembersInjector implements MembersInjector<WFMJobsSearchRecentRecyclerAdapter> {

  /**
   * Writes the hub into the public field used by getJobTitle.
   */
  public static void injectHub(WFMJobsSearchRecentRecyclerAdapter instance, WFMApplicationHub hub) {
    instance.applicationHub = hub;
  }

}
