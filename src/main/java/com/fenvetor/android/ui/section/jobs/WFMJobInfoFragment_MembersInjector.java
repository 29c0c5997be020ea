/*
 * Fills the fragment's two injected fields from providers. injectMembers asks each provider for a
 * value on every call and assigns the event bus first, then the application hub. The two static
 * methods only set the matching public field and can be used on their own.
 */
package com.fenvetor.android.ui.section.jobs;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class WFMJobInfoFragment_MembersInjector implements MembersInjector<WFMJobInfoFragment> {
  private final Provider<WFMApplicationHub> applicationHub;

  private final Provider<EventBus> eventBus;

  public WFMJobInfoFragment_MembersInjector(Provider<WFMApplicationHub> applicationHub,
      Provider<EventBus> eventBus) {
    this.applicationHub = applicationHub;
    this.eventBus = eventBus;
  }

  @Override
  public void injectMembers(WFMJobInfoFragment instance) {
    injectEventBus(instance, eventBus.get());
    injectApplicationHub(instance, applicationHub.get());
  }

  public static void injectEventBus(WFMJobInfoFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectApplicationHub(WFMJobInfoFragment instance,
      WFMApplicationHub applicationHub) {
    instance.applicationHub = applicationHub;
  }
}
