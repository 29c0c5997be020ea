/*
 * Fills the fragment's two @Inject fields: injectMembers takes one value from each provider, the
 * hub first and analytics second, and hands each to the matching static setter. The setters can
 * also be called on their own to set a single field.
 */
package com.fenvetor.android.ui.section.today;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMDayEntryListFragment_MembersInjector implements MembersInjector<WFMDayEntryListFragment> {
  private final Provider<WFMApplicationHub> applicationHubProvider;

  private final Provider<WFMAnalytics> analyticsProvider;

  public WFMDayEntryListFragment_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider,
      Provider<WFMAnalytics> analyticsProvider) {
    this.applicationHubProvider = applicationHubProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(WFMDayEntryListFragment instance) {
    injectApplicationHub(instance, applicationHubProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes the field directly, which needs it to be non-private, as applicationHub is.
   */
  public static void injectApplicationHub(WFMDayEntryListFragment instance,
      WFMApplicationHub applicationHub) {
    instance.applicationHub = applicationHub;
  }

  public static void injectAnalytics(WFMDayEntryListFragment instance, WFMAnalytics analytics) {
    instance.analytics = analytics;
  }
}
