package com.fenvetor.android.app.job;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

public final class WFMUpdateFilterJob_MembersInjector implements MembersInjector<WFMUpdateFilterJob> {
	public static void a(WFMUpdateFilterJob job, WFMApplicationHub applicationHub) {
		job.applicationHub = applicationHub;
	}
}
