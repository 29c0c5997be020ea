package com.fenvetor.android.ui.section.jobs.adaptor;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

public final class WFMJobsSearchEndlessRecyclerAdapter_MembersInjector implements MembersInjector<WFMJobsSearchEndlessRecyclerAdapter> {

  /**
   * Sets the hub directly on the field, which is why that field is public.
   */
  public static void injectHub(WFMJobsSearchEndlessRecyclerAdapter instance, WFMApplicationHub hub) {
    instance.applicationHub = hub;
  }

}
