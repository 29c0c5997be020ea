/*
 * Dagger members injector that copies a hub from its provider into the job's transient field,
 * which Java serialization does not keep, so a restored job needs it before onRun touches the hub.
 */
package com.fenvetor.android.app.job;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMCacheClientsJob_MembersInjector implements MembersInjector<WFMCacheClientsJob> {
	private final Provider<WFMApplicationHub> applicationHubProvider;

	public WFMCacheClientsJob_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider) {
		this.applicationHubProvider = applicationHubProvider;
	}

	@Override
	public void injectMembers(WFMCacheClientsJob instance) {
		// The provider is asked once per injected job.
		injectApplicationHub(instance, applicationHubProvider.get());
	}

	public static void injectApplicationHub(WFMCacheClientsJob job, WFMApplicationHub applicationHub) {
		job.applicationHub = applicationHub;
	}
}
