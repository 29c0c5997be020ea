/*
 * Dagger members injector for the task edit fragment. injectMembers takes one value from each
 * provider and writes it into the fragment's analytics and applicationHub fields. It does this
 * through the static helpers, which can also be called on their own to set a single field.
 */
package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMAddEditTaskFragment_MembersInjector implements MembersInjector<WFMAddEditTaskFragment> {
  private final Provider<WFMAnalytics> analyticsProvider;
  private final Provider<WFMApplicationHub> hubProvider;

  public WFMAddEditTaskFragment_MembersInjector(Provider<WFMAnalytics> analyticsProvider, Provider<WFMApplicationHub> hubProvider) {
    this.analyticsProvider = analyticsProvider;
    this.hubProvider = hubProvider;
  }

  @Override
  public void injectMembers(WFMAddEditTaskFragment instance) {
    // The providers are asked on every injection, so a fragment injected twice gets whatever each
    // provider's binding hands out at that moment.
    injectAnalytics(instance, analyticsProvider.get());
    injectHub(instance, hubProvider.get());
  }

    public static void injectAnalytics(WFMAddEditTaskFragment instance, WFMAnalytics analytics) {
        instance.analytics = analytics;
    }

    public static void injectHub(WFMAddEditTaskFragment instance, WFMApplicationHub hub) {
        instance.applicationHub = hub;
    }
}
