/*
 * Dagger members injector for the to-do job: it keeps four providers and, on each injectMembers
 * call, sets the job's transient hub, model, bus and network hub in that order.
 */
package com.fenvetor.android.app.job;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.hub.WFMNetworkHub;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * injectApplicationHub stores the hub, which onRun never uses.
 */
public final class WFMUpdateTodoStateJob_MembersInjector implements MembersInjector<WFMUpdateTodoStateJob> {
	private final Provider<WFMApplicationHub> applicationHubProvider;
	private final Provider<WFMApplicationModel> applicationModelProvider;
	private final Provider<EventBus> eventBusProvider;
	private final Provider<WFMNetworkHub> networkHubProvider;

	/**
	 * Providers are stored without calling get; resolution happens per job in injectMembers.
	 */
	public WFMUpdateTodoStateJob_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider, Provider<WFMApplicationModel> applicationModelProvider, Provider<EventBus> eventBusProvider, Provider<WFMNetworkHub> networkHubProvider) {
		this.applicationHubProvider = applicationHubProvider;
		this.applicationModelProvider = applicationModelProvider;
		this.eventBusProvider = eventBusProvider;
		this.networkHubProvider = networkHubProvider;
	}

	@Override
	public void injectMembers(WFMUpdateTodoStateJob instance) {
		injectApplicationHub(instance, applicationHubProvider.get());
		// The model provides the account uid placed first in the to-do update params.
		injectApplicationModel(instance, applicationModelProvider.get());
		// Both the success and failure events of onRun go through this bus, so it must be set
		// before the job runs.
		injectEventBus(instance, eventBusProvider.get());
		// The network hub sends updateJobTaskTodo; if it were null the call would throw inside the
		// try block and produce a failure event.
		injectNetworkHub(instance, networkHubProvider.get());
	}

	public static void injectApplicationHub(WFMUpdateTodoStateJob job, WFMApplicationHub applicationHub) {
		job.applicationHub = applicationHub;
	}

	public static void injectApplicationModel(WFMUpdateTodoStateJob job, WFMApplicationModel applicationModel) {
		job.applicationModel = applicationModel;
	}

	public static void injectEventBus(WFMUpdateTodoStateJob job, EventBus eventBus) {
		job.eventBus = eventBus;
	}

	public static void injectNetworkHub(WFMUpdateTodoStateJob job, WFMNetworkHub networkHub) {
		job.networkHub = networkHub;
	}
}
