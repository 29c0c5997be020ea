package com.fenvetor.android.ui.section.jobs.adaptor;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

public final class WFMJobMilestonesRecyclerAdapter_MembersInjector
    implements MembersInjector<WFMJobMilestonesRecyclerAdapter> {

  /**
   * Sets the field directly, which is why applicationHub must stay non-private.
   */
  public static void injectApplicationHub(
      WFMJobMilestonesRecyclerAdapter instance, WFMApplicationHub applicationHub) {
    instance.applicationHub = applicationHub;
  }
}
