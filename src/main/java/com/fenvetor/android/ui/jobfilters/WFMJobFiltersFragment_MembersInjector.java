/*
 * Dagger members injector that fills the fragment's applicationHub and analytics fields from their
 * providers. injectMembers asks each provider once per call, and each static method sets a single
 * field.
 */
package com.fenvetor.android.ui.jobfilters;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMJobFiltersFragment_MembersInjector implements MembersInjector<WFMJobFiltersFragment> {

  private final Provider<WFMApplicationHub> applicationHubProvider;

  private final Provider<WFMAnalytics> analyticsProvider;

  public WFMJobFiltersFragment_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider,
      Provider<WFMAnalytics> analyticsProvider) {
    this.applicationHubProvider = applicationHubProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Sets the hub first, then analytics; each call fetches fresh values from both providers.
   */
  @Override
  public void injectMembers(WFMJobFiltersFragment instance) {
    injectApplicationHub(instance, applicationHubProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectApplicationHub(WFMJobFiltersFragment instance,
      WFMApplicationHub applicationHub) {
    instance.applicationHub = applicationHub;
  }

  public static void injectAnalytics(WFMJobFiltersFragment instance, WFMAnalytics analytics) {
    instance.analytics = analytics;
  }
}
