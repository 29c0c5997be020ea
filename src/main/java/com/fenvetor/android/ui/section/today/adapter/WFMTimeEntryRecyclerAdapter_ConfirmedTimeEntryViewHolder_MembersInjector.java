package com.fenvetor.android.ui.section.today.adapter;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

/**
 * Sets the holder's application hub and model fields directly, so those fields must stay
 * non-private and keep these names.
 */
public final class WFMTimeEntryRecyclerAdapter_ConfirmedTimeEntryViewHolder_MembersInjector
    implements MembersInjector<WFMTimeEntryRecyclerAdapter.ConfirmedTimeEntryViewHolder> {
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
