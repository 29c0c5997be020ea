/*
 * Fills WFMNoteFragment's two injected fields, hub and analytics. injectMembers takes one value
 * from each provider per call and assigns it straight to the public field. The static helpers
 * allow setting either field on its own.
 */
package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMNoteFragment_MembersInjector implements MembersInjector<WFMNoteFragment> {
  private final Provider<WFMApplicationHub> hubProvider;
  private final Provider<WFMAnalytics> analyticsProvider;

  public WFMNoteFragment_MembersInjector(Provider<WFMApplicationHub> hubProvider, Provider<WFMAnalytics> analyticsProvider) {
    this.hubProvider = hubProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(WFMNoteFragment instance) {
    // Each call asks the provider again, so whether the fragment gets a shared or a fresh instance
    // depends on how that provider is scoped.
    injectHub(instance, hubProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

    public static void injectHub(WFMNoteFragment instance, WFMApplicationHub hub) {
        instance.hub = hub;
    }

    public static void injectAnalytics(WFMNoteFragment instance, WFMAnalytics analytics) {
        instance.analytics = analytics;
    }
}
