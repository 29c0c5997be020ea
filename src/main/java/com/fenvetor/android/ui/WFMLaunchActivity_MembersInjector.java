/*
 * Dagger members injector for the launch activity. injectMembers takes a hub from the provider and
 * writes it into the public applicationHub field. That must happen before the activity's onCreate
 * reads the field.
 */
package com.fenvetor.android.ui;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMLaunchActivity_MembersInjector implements MembersInjector<WFMLaunchActivity> {
  private final Provider<WFMApplicationHub> applicationHubProvider;

  public WFMLaunchActivity_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider) {
    this.applicationHubProvider = applicationHubProvider;
  }

  @Override
  public void injectMembers(WFMLaunchActivity instance) {
    // Calls get() anew on each injection; whether the same hub comes back depends on the
    // provider's binding.
    injectApplicationHub(instance, applicationHubProvider.get());
  }

  public static void injectApplicationHub(WFMLaunchActivity instance, WFMApplicationHub applicationHub) {
    instance.applicationHub = applicationHub;
  }
}
