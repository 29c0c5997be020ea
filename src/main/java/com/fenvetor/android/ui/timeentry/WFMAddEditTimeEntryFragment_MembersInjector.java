/*
 * Dagger members injector for WFMAddEditTimeEntryFragment. It holds providers for the hub and
 * analytics. injectMembers calls get on each provider and writes the result into the fragment's
 * public fields through the static setters, hub first and analytics second.
 */
package com.fenvetor.android.ui.timeentry;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMAddEditTimeEntryFragment_MembersInjector implements MembersInjector<WFMAddEditTimeEntryFragment> {
  private final Provider<WFMApplicationHub> applicationHubProvider;

  private final Provider<WFMAnalytics> analyticsProvider;

  public WFMAddEditTimeEntryFragment_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider,
      Provider<WFMAnalytics> analyticsProvider) {
    this.applicationHubProvider = applicationHubProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(WFMAddEditTimeEntryFragment instance) {
    injectApplicationHub(instance, applicationHubProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(WFMAddEditTimeEntryFragment instance,
      WFMAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectApplicationHub(WFMAddEditTimeEntryFragment instance,
      WFMApplicationHub applicationHub) {
    instance.applicationHub = applicationHub;
  }
}
