/*
 * Fills the four @Inject fields of WFMJobDetailsFragment. The constructor keeps one Provider per
 * dependency. injectMembers takes a value from each, in the order hub, analytics, model, typeface
 * provider, and hands it to a static setter that assigns the matching public field. The setters
 * can also be called on their own when a value is already at hand.
 */
package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.ui.util.WFMTypefaceProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMJobDetailsFragment_MembersInjector implements MembersInjector<WFMJobDetailsFragment> {
  private final Provider<WFMApplicationHub> hubProvider;
  private final Provider<WFMAnalytics> analyticsProvider;
  private final Provider<WFMApplicationModel> modelProvider;
  private final Provider<WFMTypefaceProvider> typefaceProviderProvider;

  public WFMJobDetailsFragment_MembersInjector(Provider<WFMApplicationHub> hubProvider, Provider<WFMAnalytics> analyticsProvider, Provider<WFMApplicationModel> modelProvider, Provider<WFMTypefaceProvider> typefaceProviderProvider) {
    this.hubProvider = hubProvider;
    this.analyticsProvider = analyticsProvider;
    this.modelProvider = modelProvider;
    this.typefaceProviderProvider = typefaceProviderProvider;
  }

  @Override
  public void injectMembers(WFMJobDetailsFragment instance) {
    // Each field is set from a new get() on its provider, one after another, so an exception from
    // one provider leaves the later fields unset.
    injectHub(instance, hubProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectModel(instance, modelProvider.get());
    injectTypefaceProvider(instance, typefaceProviderProvider.get());
  }

  public static void injectHub(WFMJobDetailsFragment instance, WFMApplicationHub hub) {
    // The value lands in applicationHub, the field the fragment queries for its permission checks
    // and data calls.
    instance.applicationHub = hub;
  }
  
  public static void injectAnalytics(WFMJobDetailsFragment instance, WFMAnalytics analytics) {
    instance.analytics = analytics;
  }
  
  /**
   * The value lands in applicationModel, whose account uid and access context id feed the account
   * selection in loadJob.
   */
  public static void injectModel(WFMJobDetailsFragment instance, WFMApplicationModel model) {
    instance.applicationModel = model;
  }
  
  public static void injectTypefaceProvider(WFMJobDetailsFragment instance,
      WFMTypefaceProvider typefaceProvider) {
    instance.typefaceProvider = typefaceProvider;
  }
}
