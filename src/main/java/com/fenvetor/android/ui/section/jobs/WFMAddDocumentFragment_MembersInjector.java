/*
 * Implements Dagger's MembersInjector for WFMAddDocumentFragment, filling its analytics and
 * applicationHub fields from two providers.
 */
package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMAddDocumentFragment_MembersInjector implements MembersInjector<WFMAddDocumentFragment> {
  @Override
  public void injectMembers(WFMAddDocumentFragment instance) {
    // Analytics is set before the hub; each call draws one value from each provider.
    injectAnalytics(instance, providesAnalyticsProvider.get());
    injectApplicationHub(instance, providesHubProvider.get());
  }

  private final Provider<WFMAnalytics> providesAnalyticsProvider;

  private final Provider<WFMApplicationHub> providesHubProvider;

  public WFMAddDocumentFragment_MembersInjector(
      Provider<WFMAnalytics> providesAnalyticsProvider,
      Provider<WFMApplicationHub> providesHubProvider) {
    this.providesAnalyticsProvider = providesAnalyticsProvider;
    this.providesHubProvider = providesHubProvider;
  }

  public static void injectAnalytics(WFMAddDocumentFragment instance, WFMAnalytics analytics) {
    instance.analytics = analytics;
  }

  /**
   * The hub provider's value goes into a field named applicationHub, whereas the comment and cost
   * fragments in this package use hub.
   */
  public static void injectApplicationHub(WFMAddDocumentFragment instance, WFMApplicationHub applicationHub) {
    instance.applicationHub = applicationHub;
  }
}
