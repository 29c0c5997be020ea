/*
 * Supplies WFMTodoRecyclerAdapter's applicationHub field from a Provider when the adapter asks its
 * component to inject it. A new hub is requested from the provider on each injectMembers call and
 * written straight into the public field.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMTodoRecyclerAdapter_MembersInjector implements MembersInjector<WFMTodoRecyclerAdapter> {
  private final Provider<WFMApplicationHub> applicationHubProvider;

  public WFMTodoRecyclerAdapter_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider) {
    this.applicationHubProvider = applicationHubProvider;
  }

  @Override
  public void injectMembers(WFMTodoRecyclerAdapter instance) {
    // Whether this returns a shared instance or a new one depends on how the provider is bound in
    // the component.
    injectApplicationHub(instance, applicationHubProvider.get());
  }


    /**
     * Works because the field is public, and it can be used without a Provider when the hub is
     * already at hand.
     */
    public static void injectApplicationHub(WFMTodoRecyclerAdapter instance, WFMApplicationHub applicationHub) {
        instance.applicationHub = applicationHub;
    }
}
