/*
 * Dagger members injector that keeps one provider per injected field and, on each injectMembers
 * call, fills the job's three transient fields in the order hub, model, bus.
 */
package com.fenvetor.android.app.job;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * injectApplicationModel and injectEventBus store fields that onRun does not read; only the hub
 * is used.
 */
public final class WFMUpdateAccountConfigurationJob_MembersInjector implements MembersInjector<WFMUpdateAccountConfigurationJob> {
	private final Provider<WFMApplicationHub> applicationHubProvider;
	private final Provider<WFMApplicationModel> applicationModelProvider;
	private final Provider<EventBus> eventBusProvider;

	/**
	 * Providers are stored unresolved; each injection calls get on them, so what a job receives
	 * depends on the providers' own scoping.
	 */
	public WFMUpdateAccountConfigurationJob_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider, Provider<WFMApplicationModel> applicationModelProvider, Provider<EventBus> eventBusProvider) {
		this.applicationHubProvider = applicationHubProvider;
		this.applicationModelProvider = applicationModelProvider;
		this.eventBusProvider = eventBusProvider;
	}

	@Override
	public void injectMembers(WFMUpdateAccountConfigurationJob instance) {
		injectApplicationHub(instance, applicationHubProvider.get());
		injectApplicationModel(instance, applicationModelProvider.get());
		injectEventBus(instance, eventBusProvider.get());
	}

	/**
	 * onRun calls selectAccount on this hub first, so it must be set before the job runs.
	 */
	public static void injectApplicationHub(WFMUpdateAccountConfigurationJob job, WFMApplicationHub applicationHub) {
		job.applicationHub = applicationHub;
	}

	public static void injectApplicationModel(WFMUpdateAccountConfigurationJob job, WFMApplicationModel applicationModel) {
		job.applicationModel = applicationModel;
	}

	/**
	 * onRun posts WFMAccountConfigUpdatedEvent through this bus after the account is selected;
	 * left null, that post would throw after the selection had already succeeded, and the run
	 * would be retried.
	 */
	public static void injectEventBus(WFMUpdateAccountConfigurationJob job, EventBus eventBus) {
		job.eventBus = eventBus;
	}
}
