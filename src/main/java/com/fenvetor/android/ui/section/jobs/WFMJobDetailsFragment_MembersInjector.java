package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.ui.util.WFMTypefaceProvider;

import dagger.MembersInjector;

/**
 * Field injector for the job details fragment; each method sets one public field.
 */
public final class WFMJobDetailsFragment_MembersInjector implements MembersInjector<WFMJobDetailsFragment> {
  public static void injectHub(WFMJobDetailsFragment instance, WFMApplicationHub hub) {
    instance.applicationHub = hub;
  }
  
  public static void injectAnalytics(WFMJobDetailsFragment instance, WFMAnalytics analytics) {
    instance.analytics = analytics;
  }
  
  /**
   * The model supplies the account and staff ids for the account refresh in loadJob.
   */
  public static void injectModel(WFMJobDetailsFragment instance, WFMApplicationModel model) {
    instance.applicationModel = model;
  }
  
  public static void injectTypefaceProvider(WFMJobDetailsFragment instance,
      WFMTypefaceProvider typefaceProvider) {
    instance.typefaceProvider = typefaceProvider;
  }
}
