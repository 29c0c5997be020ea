/*
 * Dagger member injector for the task header view: injectMembers takes a hub from the stored
 * provider on each call and hands it to the static helper, which writes it into the view's public
 * applicationHub field.
 */
package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * MembersInjector for a view.
 */
public final class WFMTaskHeaderView_MembersInjector implements MembersInjector<WFMTaskHeaderView> {
  private final Provider<WFMApplicationHub> applicationHubProvider;

  public WFMTaskHeaderView_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider) {
    this.applicationHubProvider = applicationHubProvider;
  }

  @Override
  public void injectMembers(WFMTaskHeaderView instance) {
    injectApplicationHub(instance, applicationHubProvider.get());
  }


    public static void injectApplicationHub(WFMTaskHeaderView instance, WFMApplicationHub applicationHub) {
        instance.applicationHub = applicationHub;
    }
}
