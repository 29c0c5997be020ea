/*
 * Dagger members injector that fills the five @Inject fields of WFMUatSettingsFragment. It holds
 * one provider per field. injectMembers asks each provider for a value and hands it to a matching
 * static method that writes the public field directly. The fragment starts this injection from
 * onCreate through the activity component.
 */
package com.fenvetor.android.ui.settings;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.util.WFMFingerprintUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class WFMUatSettingsFragment_MembersInjector implements MembersInjector<WFMUatSettingsFragment> {
  /**
   * Providers are stored rather than values, and get is called on each injection, so the
   * provider's own scoping decides whether fragments share an instance.
   */
  private final Provider<WFMApplicationModel> applicationModelProvider;

  private final Provider<WFMFingerprintUtil> fingerprintUtilProvider;

  private final Provider<WFMApplicationHub> applicationHubProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<WFMAnalytics> analyticsProvider;

  public WFMUatSettingsFragment_MembersInjector(Provider<WFMApplicationModel> applicationModelProvider,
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
   * Fields are filled in a fixed order: model, fingerprint util, hub, event bus, then analytics.
   * If a provider throws, the fields after it stay unset.
   */
  @Override
  public void injectMembers(WFMUatSettingsFragment instance) {
    injectApplicationModel(instance, applicationModelProvider.get());
    injectFingerprintUtil(instance, fingerprintUtilProvider.get());
    injectApplicationHub(instance, applicationHubProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The static setters assign without checks and depend on the fragment's fields being public.
   * They can be called on their own to set a single field.
   */
  public static void injectAnalytics(WFMUatSettingsFragment instance, WFMAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectApplicationHub(WFMUatSettingsFragment instance,
      WFMApplicationHub applicationHub) {
    instance.applicationHub = applicationHub;
  }

  public static void injectApplicationModel(WFMUatSettingsFragment instance,
      WFMApplicationModel applicationModel) {
    instance.applicationModel = applicationModel;
  }

  public static void injectEventBus(WFMUatSettingsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectFingerprintUtil(WFMUatSettingsFragment instance,
      WFMFingerprintUtil fingerprintUtil) {
    instance.fingerprintUtil = fingerprintUtil;
  }
}
