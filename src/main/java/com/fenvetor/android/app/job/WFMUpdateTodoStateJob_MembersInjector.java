package com.fenvetor.android.app.job;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.hub.WFMNetworkHub;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Setter a stores the hub, which onRun never uses.
 */
public final class WFMUpdateTodoStateJob_MembersInjector implements MembersInjector<WFMUpdateTodoStateJob> {
	private final Provider<WFMApplicationHub> applicationHubProvider;
	private final Provider<WFMApplicationModel> applicationModelProvider;
	private final Provider<EventBus> eventBusProvider;
	private final Provider<WFMNetworkHub> networkHubProvider;

	public WFMUpdateTodoStateJob_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider, Provider<WFMApplicationModel> applicationModelProvider, Provider<EventBus> eventBusProvider, Provider<WFMNetworkHub> networkHubProvider) {
		this.applicationHubProvider = applicationHubProvider;
		this.applicationModelProvider = applicationModelProvider;
		this.eventBusProvider = eventBusProvider;
		this.networkHubProvider = networkHubProvider;
	}

	@Override
	public void injectMembers(WFMUpdateTodoStateJob instance) {
		a(instance, applicationHubProvider.get());
		b(instance, applicationModelProvider.get());
		c(instance, eventBusProvider.get());
		d(instance, networkHubProvider.get());
	}

	public static void a(WFMUpdateTodoStateJob job, WFMApplicationHub applicationHub) {
		job.applicationHub = applicationHub;
	}

	public static void b(WFMUpdateTodoStateJob job, WFMApplicationModel applicationModel) {
		job.applicationModel = applicationModel;
	}

	public static void c(WFMUpdateTodoStateJob job, EventBus eventBus) {
		job.eventBus = eventBus;
	}

	public static void d(WFMUpdateTodoStateJob job, WFMNetworkHub networkHub) {
		job.networkHub = networkHub;
	}
}
