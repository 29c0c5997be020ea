/*
 * Fills the application hub and application model fields of a confirmed time entry view holder.
 * injectMembers calls each provider's get once per call and writes the result into the holder.
 * Whether repeated calls share one instance depends on how each provider is scoped. The static
 * methods set a single field directly.
 */
package com.fenvetor.android.ui.section.today.adapter;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMTimeEntryRecyclerAdapter_ConfirmedTimeEntryViewHolder_MembersInjector
    implements MembersInjector<WFMTimeEntryRecyclerAdapter.ConfirmedTimeEntryViewHolder> {
  private final Provider<WFMApplicationHub> mApplicationHubProvider;

  private final Provider<WFMApplicationModel> mApplicationModelProvider;

  public WFMTimeEntryRecyclerAdapter_ConfirmedTimeEntryViewHolder_MembersInjector(
      Provider<WFMApplicationHub> mApplicationHubProvider,
      Provider<WFMApplicationModel> mApplicationModelProvider) {
    this.mApplicationHubProvider = mApplicationHubProvider;
    this.mApplicationModelProvider = mApplicationModelProvider;
  }

  /**
   * The hub is set before the model; each comes from its own provider.
   */
  @Override
  public void injectMembers(WFMTimeEntryRecyclerAdapter.ConfirmedTimeEntryViewHolder instance) {
    injectApplicationHub(instance, mApplicationHubProvider.get());
    injectApplicationModel(instance, mApplicationModelProvider.get());
  }

  /**
   * Writes the field directly with no null check, so a null value is stored as given.
   */
  public static void injectApplicationHub(
      WFMTimeEntryRecyclerAdapter.ConfirmedTimeEntryViewHolder instance,
      WFMApplicationHub mApplicationHub) {
    instance.mApplicationHub = mApplicationHub;
  }

  public static void injectApplicationModel(
      WFMTimeEntryRecyclerAdapter.ConfirmedTimeEntryViewHolder instance,
      WFMApplicationModel mApplicationModel) {
    instance.mApplicationModel = mApplicationModel;
  }
}
