/*
 * Assigns the fragment's analytics field from a Provider: injectMembers fetches one instance per
 * call and passes it to the static injectAnalytics, which writes the package-visible field
 * directly.
 */
package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.analytics.WFMAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMAddEditJobStaffFragment_MembersInjector
    implements MembersInjector<WFMAddEditJobStaffFragment> {
  private final Provider<WFMAnalytics> analyticsProvider;

  public WFMAddEditJobStaffFragment_MembersInjector(Provider<WFMAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(WFMAddEditJobStaffFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(WFMAddEditJobStaffFragment instance, WFMAnalytics analytics) {
    instance.analytics = analytics;
  }
}
