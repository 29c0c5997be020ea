package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

/**
 * Copies dependencies into the public fields. The constructor-time component inject fills the same
 * fields.
 */
public final class WFMJobDocumentsFragment_MembersInjector implements MembersInjector<WFMJobDocumentsFragment> {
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
