package com.fenvetor.android.ui.section.jobs.adaptor;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

public final class WFMJobRecyclerViewAdapter_MembersInjector
    implements MembersInjector<WFMJobRecyclerViewAdapter> {

  /**
   * Assigns the field directly. The constructor's inject call is what triggers this.
   */
  public static void injectApplicationHub(
      WFMJobRecyclerViewAdapter instance, WFMApplicationHub applicationHub) {
    instance.applicationHub = applicationHub;
  }
}
