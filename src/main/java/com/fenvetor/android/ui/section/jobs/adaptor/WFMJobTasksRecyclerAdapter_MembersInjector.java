/*
 * Supplies the applicationHub field of WFMJobTasksRecyclerAdapter for Dagger: injectMembers takes
 * one hub from the provider per call and passes it to injectApplicationHub, which assigns the
 * public field.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMJobTasksRecyclerAdapter_MembersInjector implements MembersInjector<WFMJobTasksRecyclerAdapter> {
  private final Provider<WFMApplicationHub> applicationHubProvider;

  public WFMJobTasksRecyclerAdapter_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider) {
    this.applicationHubProvider = applicationHubProvider;
  }

  @Override
  public void injectMembers(WFMJobTasksRecyclerAdapter instance) {
    injectApplicationHub(instance, applicationHubProvider.get());
  }

  /**
   * Static, so a hub already in hand can be set without going through a provider.
   */
  public static void injectApplicationHub(WFMJobTasksRecyclerAdapter instance, WFMApplicationHub applicationHub) {
    instance.applicationHub = applicationHub;
  }
}
