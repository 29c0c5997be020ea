package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

/**
 * Field injector for the costs fragment: each static method writes one dependency straight into a
 * public field of the instance.
 */
public final class WFMJobCostsFragment_MembersInjector implements MembersInjector<WFMJobCostsFragment> {
  public static void injectHub(WFMJobCostsFragment instance, WFMApplicationHub hub) {
    instance.hub = hub;
  }
  
  public static void injectAnalytics(WFMJobCostsFragment instance, WFMAnalytics analytics) {
    instance.analytics = analytics;
  }
}
