/*
 * Dagger members injector that sets WFMLoginActivity.hub from a provider, asking the provider each
 * time injectMembers runs.
 */
package com.fenvetor.android.ui;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WFMLoginActivity_MembersInjector implements MembersInjector<WFMLoginActivity> {

  private final Provider<WFMApplicationHub> hub;

  public WFMLoginActivity_MembersInjector(
      Provider<WFMApplicationHub> hub) {
    this.hub = hub;
  }

  @Override
  public void injectMembers(WFMLoginActivity instance) {
    injectHub(instance, hub.get());
  }

  /**
   * Static, so generated component code can assign the field without an injector instance.
   */
  public static void injectHub(WFMLoginActivity instance, WFMApplicationHub hub) {
    instance.hub = hub;
  }
}
