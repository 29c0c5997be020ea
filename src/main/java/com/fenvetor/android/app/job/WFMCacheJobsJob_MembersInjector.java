/*
 * Dagger members injector for the job-caching job: it stores a hub provider and, for each
 * injectMembers call, writes one hub into the job's transient field that onRun calls.
 */
package com.fenvetor.android.app.job;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMCacheJobsJob_MembersInjector implements MembersInjector<WFMCacheJobsJob> {
	private final Provider<WFMApplicationHub> applicationHubProvider;

	public WFMCacheJobsJob_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider) {
		this.applicationHubProvider = applicationHubProvider;
	}

	@Override
	public void injectMembers(WFMCacheJobsJob instance) {
		injectApplicationHub(instance, applicationHubProvider.get());
	}

	public static void injectApplicationHub(WFMCacheJobsJob job, WFMApplicationHub applicationHub) {
		job.applicationHub = applicationHub;
	}
}
