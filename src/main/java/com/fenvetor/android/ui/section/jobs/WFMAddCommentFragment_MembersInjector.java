/*
 * Implements Dagger's MembersInjector for WFMAddCommentFragment, copying one analytics instance
 * and one hub instance from its two providers into the fragment's public fields.
 */
package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMAddCommentFragment_MembersInjector implements MembersInjector<WFMAddCommentFragment> {
  @Override
  public void injectMembers(WFMAddCommentFragment instance) {
    // Each call takes one value from each provider, so whether the fragment gets a shared instance
    // or a new one depends on how those providers are bound.
    injectAnalytics(instance, providesAnalyticsProvider.get());
    injectHub(instance, providesHubProvider.get());
  }

  private final Provider<WFMAnalytics> providesAnalyticsProvider;

  private final Provider<WFMApplicationHub> providesHubProvider;

  public WFMAddCommentFragment_MembersInjector(
      Provider<WFMAnalytics> providesAnalyticsProvider,
      Provider<WFMApplicationHub> providesHubProvider) {
    this.providesAnalyticsProvider = providesAnalyticsProvider;
    this.providesHubProvider = providesHubProvider;
  }

  public static void injectAnalytics(WFMAddCommentFragment instance, WFMAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectHub(WFMAddCommentFragment instance, WFMApplicationHub hub) {
    instance.hub = hub;
  }
}
