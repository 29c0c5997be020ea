/*
 * Gives a WFMJobCostsFragment its hub and analytics objects. injectMembers takes one value from
 * each Provider and passes it to the matching static setter, which writes straight into the
 * fragment's field.
 */
package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMJobCostsFragment_MembersInjector implements MembersInjector<WFMJobCostsFragment> {
  private final Provider<WFMApplicationHub> hubProvider;
  private final Provider<WFMAnalytics> analyticsProvider;

  public WFMJobCostsFragment_MembersInjector(Provider<WFMApplicationHub> hubProvider, Provider<WFMAnalytics> analyticsProvider) {
    this.hubProvider = hubProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(WFMJobCostsFragment instance) {
    // Each call asks the provider again, so whether the fragment gets a shared or a new object
    // depends on how that provider is bound.
    injectHub(instance, hubProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Static, so a caller that already holds both the fragment and a value can set the field without
   * building an injector.
   */
  public static void injectHub(WFMJobCostsFragment instance, WFMApplicationHub hub) {
    instance.hub = hub;
  }
  
  public static void injectAnalytics(WFMJobCostsFragment instance, WFMAnalytics analytics) {
    instance.analytics = analytics;
  }
}
