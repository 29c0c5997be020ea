/*
 * A Dagger MembersInjector that fills five fields of WFMApplicationHub.ObjectGraphParams. The
 * constructor only stores one Provider per field. injectMembers later calls get() on each provider
 * and passes the result to a matching static setter, which writes the field directly. Because
 * get() runs on every injection rather than once, whether two injected instances share a
 * JobManager or EventBus depends on how each provider is scoped. Fields are written in a fixed
 * order: context, job manager, event bus, network hub, application model.
 */
package com.fenvetor.android.hub;

import android.content.Context;

import com.birbit.android.jobqueue.JobManager;
import com.fenvetor.android.core.WFMApplicationModel;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class WFMApplicationHub_ObjectGraphParams_MembersInjector implements MembersInjector<WFMApplicationHub.ObjectGraphParams> {
  private final Provider<Context> contextProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<WFMNetworkHub> networkHubProvider;

  private final Provider<WFMApplicationModel> applicationModelProvider;

  public WFMApplicationHub_ObjectGraphParams_MembersInjector(Provider<Context> contextProvider,
      Provider<JobManager> jobManagerProvider, Provider<EventBus> eventBusProvider,
      Provider<WFMNetworkHub> networkHubProvider,
      Provider<WFMApplicationModel> applicationModelProvider) {
    this.contextProvider = contextProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.networkHubProvider = networkHubProvider;
    this.applicationModelProvider = applicationModelProvider;
  }

  @Override
  public void injectMembers(WFMApplicationHub.ObjectGraphParams instance) {
    // If any get() throws, the fields written before it keep their new values and the later ones
    // stay as they were.
    injectContext(instance, contextProvider.get());
    injectJobManager(instance, jobManagerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectNetworkHub(instance, networkHubProvider.get());
    injectApplicationModel(instance, applicationModelProvider.get());
  }

  /**
   * Static, so a value already in hand can be assigned without going through a provider; the
   * direct write needs the field to be reachable from this package.
   */
  public static void injectContext(WFMApplicationHub.ObjectGraphParams instance, Context context) {
    instance.context = context;
  }

  public static void injectJobManager(WFMApplicationHub.ObjectGraphParams instance,
      JobManager jobManager) {
    instance.jobManager = jobManager;
  }

  public static void injectEventBus(WFMApplicationHub.ObjectGraphParams instance,
      EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectNetworkHub(WFMApplicationHub.ObjectGraphParams instance,
      com.fenvetor.android.hub.WFMNetworkHub networkHub) {
    instance.networkHub = networkHub;
  }

  public static void injectApplicationModel(WFMApplicationHub.ObjectGraphParams instance,
      com.fenvetor.android.core.WFMApplicationModel applicationModel) {
    instance.applicationModel = applicationModel;
  }
}
