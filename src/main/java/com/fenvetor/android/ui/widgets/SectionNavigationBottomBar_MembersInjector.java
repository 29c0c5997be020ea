package com.fenvetor.android.ui.widgets;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

/**
 * Sets the injected model and hub fields directly, which is why they must be public.
 */
public final class SectionNavigationBottomBar_MembersInjector implements MembersInjector<SectionNavigationBottomBar> {
  public static void injectModel(SectionNavigationBottomBar instance, WFMApplicationModel model) {
    instance.model = model;
  }

  public static void injectHub(SectionNavigationBottomBar instance, WFMApplicationHub hub) {
    instance.hub = hub;
  }
}
