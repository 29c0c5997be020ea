/*
 * Dagger members injector for the filter job: it holds a hub provider and writes a hub into the
 * job's transient field, which onRun reads for the active-filter check, id and fetch.
 */
package com.fenvetor.android.app.job;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMUpdateFilterJob_MembersInjector implements MembersInjector<WFMUpdateFilterJob> {
	private final Provider<WFMApplicationHub> applicationHubProvider;

	public WFMUpdateFilterJob_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider) {
		this.applicationHubProvider = applicationHubProvider;
	}

	@Override
	public void injectMembers(WFMUpdateFilterJob instance) {
		injectApplicationHub(instance, applicationHubProvider.get());
	}

	public static void injectApplicationHub(WFMUpdateFilterJob job, WFMApplicationHub applicationHub) {
		job.applicationHub = applicationHub;
	}
}
