package com.fenvetor.android.ui.jobfilters.dialog.sort;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

/**
 * Sets the two injected fields directly, so they must stay public and non-final on the fragment.
 */
public final class WFMJobSortByBottomSheetDialogFragment_MembersInjector implements MembersInjector<WFMJobSortByBottomSheetDialogFragment> {
  public static void injectApplicationHub(WFMJobSortByBottomSheetDialogFragment instance,
      WFMApplicationHub applicationHub) {
    instance.applicationHub = applicationHub;
  }

  public static void injectApplicationModel(WFMJobSortByBottomSheetDialogFragment instance,
      WFMApplicationModel applicationModel) {
    instance.applicationModel = applicationModel;
  }
}
