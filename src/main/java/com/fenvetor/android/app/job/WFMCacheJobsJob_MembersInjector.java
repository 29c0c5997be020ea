package com.fenvetor.android.app.job;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

public final class WFMCacheJobsJob_MembersInjector implements MembersInjector<WFMCacheJobsJob> {
	public static void a(WFMCacheJobsJob job, WFMApplicationHub applicationHub) {
		job.applicationHub = applicationHub;
	}
}
