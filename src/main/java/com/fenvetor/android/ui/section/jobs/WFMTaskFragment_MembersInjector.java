/*
 * Copies one object from each of three providers into the task fragment's public fields: the
 * application hub, then the event bus, then analytics. injectMembers calls each provider's get
 * only when it runs, not when the injector is built, so what it hands out depends on each
 * provider's scope. The static inject methods set a single field directly from a value the caller
 * already holds.
 */
package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the hub, event bus and analytics fields of the task fragment from their providers.
 */
public final class WFMTaskFragment_MembersInjector implements MembersInjector<WFMTaskFragment> {
  private final Provider<WFMApplicationHub> applicationHubProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<WFMAnalytics> analyticsProvider;

  public WFMTaskFragment_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider,
      Provider<EventBus> eventBusProvider, Provider<WFMAnalytics> analyticsProvider) {
    this.applicationHubProvider = applicationHubProvider;
    this.eventBusProvider = eventBusProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(WFMTaskFragment instance) {
    // The order of the three calls is the order in which the providers are asked for their values.
    injectApplicationHub(instance, applicationHubProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectApplicationHub(WFMTaskFragment instance, WFMApplicationHub applicationHub) {
    instance.applicationHub = applicationHub;
  }

  public static void injectEventBus(WFMTaskFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectAnalytics(WFMTaskFragment instance, WFMAnalytics analytics) {
    instance.analytics = analytics;
  }
}
