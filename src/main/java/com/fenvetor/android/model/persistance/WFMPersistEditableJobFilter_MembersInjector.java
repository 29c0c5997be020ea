/*
 * Sets the applicationModel field of a WFMPersistEditableJobFilter for Dagger: injectMembers asks
 * the provider for a model and hands it to the static injectApplicationModel, which writes the
 * field directly.
 */
package com.fenvetor.android.model.persistance;

import com.fenvetor.android.core.WFMApplicationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMPersistEditableJobFilter_MembersInjector implements MembersInjector<WFMPersistEditableJobFilter> {
  private final Provider<WFMApplicationModel> applicationModelProvider;

  public WFMPersistEditableJobFilter_MembersInjector(Provider<WFMApplicationModel> applicationModelProvider) {
    this.applicationModelProvider = applicationModelProvider;
  }

  @Override
  public void injectMembers(WFMPersistEditableJobFilter instance) {
    injectApplicationModel(instance, applicationModelProvider.get());
  }

  /**
   * Must run before any filter callback, since each callback stores the filter through
   * applicationModel.setJobFilter.
   */
  public static void injectApplicationModel(WFMPersistEditableJobFilter instance, WFMApplicationModel applicationModel) {
    instance.applicationModel = applicationModel;
  }
}
