/*
 * Dagger members injector for the document-deleting job; it keeps a hub provider and sets the
 * job's transient hub from it on each injectMembers call, before onRun clears caches.
 */
package com.fenvetor.android.app.job;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMDeleteDocumentsJob_MembersInjector implements MembersInjector<WFMDeleteDocumentsJob> {
	private final Provider<WFMApplicationHub> applicationHubProvider;

	public WFMDeleteDocumentsJob_MembersInjector(Provider<WFMApplicationHub> applicationHubProvider) {
		this.applicationHubProvider = applicationHubProvider;
	}

	@Override
	public void injectMembers(WFMDeleteDocumentsJob instance) {
		injectApplicationHub(instance, applicationHubProvider.get());
	}

	public static void injectApplicationHub(WFMDeleteDocumentsJob job, WFMApplicationHub applicationHub) {
		job.applicationHub = applicationHub;
	}
}
