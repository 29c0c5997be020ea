/*
 * Dagger members injector for the task staff fragment. It sets the fragment's analytics field from
 * its provider, asking the provider anew on each injectMembers call, and the static helper can set
 * the field directly.
 */
package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.analytics.WFMAnalytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMAddEditTaskStaffFragment_MembersInjector implements MembersInjector<WFMAddEditTaskStaffFragment> {
  private final Provider<WFMAnalytics> analyticsProvider;

  public WFMAddEditTaskStaffFragment_MembersInjector(Provider<WFMAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public void injectMembers(WFMAddEditTaskStaffFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

    public static void injectAnalytics(WFMAddEditTaskStaffFragment instance, WFMAnalytics analytics) {
        instance.analytics = analytics;
    }
}
