package com.fenvetor.android.app.job;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

public final class WFMCacheClientsJob_MembersInjector implements MembersInjector<WFMCacheClientsJob> {
	public static void a(WFMCacheClientsJob job, WFMApplicationHub applicationHub) {
		job.applicationHub = applicationHub;
	}
}
