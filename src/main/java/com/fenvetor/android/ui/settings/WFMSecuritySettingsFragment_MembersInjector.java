/*
 * Sets the five @Inject fields of WFMSecuritySettingsFragment from Dagger providers. The
 * constructor stores one Provider per dependency. injectMembers calls get on each provider in
 * declaration order and writes each result through a static helper, so whether the fragment
 * receives a fresh or a shared instance depends on how each provider is scoped. The static helpers
 * can also be called on their own to set a single field without building an injector.
 */
package com.fenvetor.android.ui.settings;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.util.WFMFingerprintUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class WFMSecuritySettingsFragment_MembersInjector implements MembersInjector<WFMSecuritySettingsFragment> {
  private final Provider<WFMApplicationModel> applicationModelProvider;

  private final Provider<WFMFingerprintUtil> fingerprintUtilProvider;

  private final Provider<WFMApplicationHub> applicationHubProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<WFMAnalytics> analyticsProvider;

  public WFMSecuritySettingsFragment_MembersInjector(Provider<WFMApplicationModel> applicationModelProvider,
      Provider<WFMFingerprintUtil> fingerprintUtilProvider,
      Provider<WFMApplicationHub> applicationHubProvider, Provider<EventBus> eventBusProvider,
      Provider<WFMAnalytics> analyticsProvider) {
    this.applicationModelProvider = applicationModelProvider;
    this.fingerprintUtilProvider = fingerprintUtilProvider;
    this.applicationHubProvider = applicationHubProvider;
    this.eventBusProvider = eventBusProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Each get runs at injection time, not when the field is used, so the fragment keeps the
   * instance it received until it is injected again.
   */
  @Override
  public void injectMembers(WFMSecuritySettingsFragment instance) {
    injectApplicationModel(instance, applicationModelProvider.get());
    injectFingerprintUtil(instance, fingerprintUtilProvider.get());
    injectApplicationHub(instance, applicationHubProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Public and static so one field can be set directly, and there is no null check, so a null
   * argument leaves the field null.
   */
  public static void injectApplicationModel(WFMSecuritySettingsFragment instance,
      WFMApplicationModel applicationModel) {
    instance.applicationModel = applicationModel;
  }

  public static void injectFingerprintUtil(WFMSecuritySettingsFragment instance,
      WFMFingerprintUtil fingerprintUtil) {
    instance.fingerprintUtil = fingerprintUtil;
  }

  public static void injectApplicationHub(WFMSecuritySettingsFragment instance,
      WFMApplicationHub applicationHub) {
    instance.applicationHub = applicationHub;
  }

  public static void injectEventBus(WFMSecuritySettingsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectAnalytics(WFMSecuritySettingsFragment instance,
      WFMAnalytics analytics) {
    instance.analytics = analytics;
  }
}
