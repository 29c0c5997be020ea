package com.fenvetor.android.ui;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

public final class WFMLoginActivity_MembersInjector implements MembersInjector<WFMLoginActivity> {
  /**
   * Dagger injection point for the hub field, which onCreate fills through the app component
   * before any use.
   */
  public static void injectHub(WFMLoginActivity instance, WFMApplicationHub hub) {
    instance.hub = hub;
  }
}
