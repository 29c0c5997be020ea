/*
 * Fills the applicationModel and applicationHub fields of a WFMJobInfoView from two providers.
 * injectMembers asks each provider for a value on every call, while each static method sets a
 * single field from a value the caller already holds.
 */
package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMJobInfoView_MembersInjector implements MembersInjector<WFMJobInfoView> {
  private final Provider<WFMApplicationModel> applicationModelProvider;

  private final Provider<WFMApplicationHub> applicationHubProvider;

  public WFMJobInfoView_MembersInjector(
      Provider<WFMApplicationModel> applicationModelProvider,
      Provider<WFMApplicationHub> applicationHubProvider) {
    this.applicationModelProvider = applicationModelProvider;
    this.applicationHubProvider = applicationHubProvider;
  }

  /**
   * Both fields are assigned directly, so they are readable as soon as this returns.
   */
  @Override
  public void injectMembers(WFMJobInfoView instance) {
    instance.applicationModel = applicationModelProvider.get();
    instance.applicationHub = applicationHubProvider.get();
  }

  public static void injectApplicationModel(
      WFMJobInfoView instance, WFMApplicationModel applicationModel) {
    instance.applicationModel = applicationModel;
  }

  public static void injectApplicationHub(
      WFMJobInfoView instance, WFMApplicationHub applicationHub) {
    instance.applicationHub = applicationHub;
  }
}
