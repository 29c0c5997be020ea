/*
 * Dagger members injector for the bottom bar: it holds providers for the application model and
 * hub, and injectMembers takes one instance from each and assigns it to the bar's public fields.
 * The static helpers let a component assign each field directly.
 */
package com.fenvetor.android.ui.widgets;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SectionNavigationBottomBar_MembersInjector implements MembersInjector<SectionNavigationBottomBar> {

  private final Provider<WFMApplicationModel> model;
  private final Provider<WFMApplicationHub> hub;

  public SectionNavigationBottomBar_MembersInjector(
      Provider<WFMApplicationModel> model,
      Provider<WFMApplicationHub> hub) {
    this.model = model;
    this.hub = hub;
  }

  @Override
  public void injectMembers(SectionNavigationBottomBar instance) {
    injectModel(instance, model.get());
    injectHub(instance, hub.get());
  }

  public static void injectModel(SectionNavigationBottomBar instance, WFMApplicationModel model) {
    instance.model = model;
  }

  public static void injectHub(SectionNavigationBottomBar instance, WFMApplicationHub hub) {
    instance.hub = hub;
  }
}
