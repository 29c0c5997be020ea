/*
 * Fills the fragment's hub and eventBus fields from two providers, calling each provider's get
 * once per injectMembers call and assigning the fields directly, which needs them to be visible in
 * this package.
 */
package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class WFMJobAllTasksFragment_MembersInjector implements MembersInjector<WFMJobAllTasksFragment> {
  private final Provider<WFMApplicationHub> hubProvider;

  private final Provider<EventBus> eventBusProvider;

  public WFMJobAllTasksFragment_MembersInjector(Provider<WFMApplicationHub> hubProvider,
      Provider<EventBus> eventBusProvider) {
    this.hubProvider = hubProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(WFMJobAllTasksFragment instance) {
    injectHub(instance, hubProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * The static setters let a field be set without an injector instance; neither checks for null.
   */
  public static void injectHub(WFMJobAllTasksFragment instance, WFMApplicationHub hub) {
    instance.hub = hub;
  }

  public static void injectEventBus(WFMJobAllTasksFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
