/*
 * Copies one value from each of four providers into the fragment's public injected fields.
 * injectMembers reads every provider once and calls the static setters, and each setter can also
 * be used on its own to set a single field.
 */
package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class WFMJobDocumentsFragment_MembersInjector implements MembersInjector<WFMJobDocumentsFragment> {
  /**
   * One provider per injected field, kept for every later injectMembers call.
   */
  private final Provider<WFMAnalytics> analyticsProvider;
  private final Provider<WFMApplicationHub> hubProvider;
  private final Provider<WFMApplicationModel> modelProvider;
  private final Provider<EventBus> eventBusProvider;

  public WFMJobDocumentsFragment_MembersInjector(Provider<WFMAnalytics> analyticsProvider, Provider<WFMApplicationHub> hubProvider, Provider<WFMApplicationModel> modelProvider, Provider<EventBus> eventBusProvider) {
    this.analyticsProvider = analyticsProvider;
    this.hubProvider = hubProvider;
    this.modelProvider = modelProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(WFMJobDocumentsFragment instance) {
    // get() runs on each injection, so each fragment gets whatever its provider returns at that
    // call.
    injectAnalytics(instance, analyticsProvider.get());
    injectHub(instance, hubProvider.get());
    injectModel(instance, modelProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectAnalytics(WFMJobDocumentsFragment instance, WFMAnalytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectHub(WFMJobDocumentsFragment instance, WFMApplicationHub hub) {
    instance.applicationHub = hub;
  }

  public static void injectModel(WFMJobDocumentsFragment instance, WFMApplicationModel model) {
    instance.applicationModel = model;
  }

  public static void injectEventBus(WFMJobDocumentsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
