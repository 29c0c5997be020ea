package com.fenvetor.android.app.job;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

public final class WFMDeleteDocumentsJob_MembersInjector implements MembersInjector<WFMDeleteDocumentsJob> {
	public static void a(WFMDeleteDocumentsJob job, WFMApplicationHub applicationHub) {
		job.applicationHub = applicationHub;
	}
}
