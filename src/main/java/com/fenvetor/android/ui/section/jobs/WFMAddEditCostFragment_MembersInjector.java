/*
 * Implements Dagger's MembersInjector for WFMAddEditCostFragment, setting its analytics and hub
 * fields from two providers.
 */
package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMAddEditCostFragment_MembersInjector implements MembersInjector<WFMAddEditCostFragment> {
  @Override
  public void injectMembers(WFMAddEditCostFragment instance) {
    // Each call draws one value from each provider, analytics first and then hub; the static
    // setters let either field be set on its own.
    injectAnalytics(instance, providesAnalyticsProvider.get());
    injectHub(instance, providesHubProvider.get());
  }

  private final Provider<WFMAnalytics> providesAnalyticsProvider;

  private final Provider<WFMApplicationHub> providesHubProvider;

  public WFMAddEditCostFragment_MembersInjector(
      Provider<WFMAnalytics> providesAnalyticsProvider,
      Provider<WFMApplicationHub> providesHubProvider) {
    // The providers are only stored here, not called, so no instance is created until
    // injectMembers runs.
    this.providesAnalyticsProvider = providesAnalyticsProvider;
    this.providesHubProvider = providesHubProvider;
  }

  public static void injectAnalytics(WFMAddEditCostFragment instance, WFMAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectHub(WFMAddEditCostFragment instance, WFMApplicationHub hub) {
    instance.hub = hub;
  }
}
