package com.fenvetor.android.app.job;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Setters b and c store fields that onRun does not read; only the hub is used.
 */
public final class WFMUpdateAccountConfigurationJob_MembersInjector implements MembersInjector<WFMUpdateAccountConfigurationJob> {
	private final Provider<WFMApplicationHub> applicationHubProvider;
	private final Provider<WFMApplicationModel> applicationModelProvider;
	private final Provider<EventBus> eventBusProvider;

	public WFMUpdateAccountConfigurationJob_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider, Provider<WFMApplicationModel> applicationModelProvider, Provider<EventBus> eventBusProvider) {
		this.applicationHubProvider = applicationHubProvider;
		this.applicationModelProvider = applicationModelProvider;
		this.eventBusProvider = eventBusProvider;
	}

	@Override
	public void injectMembers(WFMUpdateAccountConfigurationJob instance) {
		a(instance, applicationHubProvider.get());
		b(instance, applicationModelProvider.get());
		c(instance, eventBusProvider.get());
	}

	public static void a(WFMUpdateAccountConfigurationJob job, WFMApplicationHub applicationHub) {
		job.applicationHub = applicationHub;
	}

	public static void b(WFMUpdateAccountConfigurationJob job, WFMApplicationModel applicationModel) {
		job.applicationModel = applicationModel;
	}

	public static void c(WFMUpdateAccountConfigurationJob job, EventBus eventBus) {
		job.eventBus = eventBus;
	}
}
