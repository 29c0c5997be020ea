package com.fenvetor.android.app.job;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.hub.WFMNetworkHub;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

/**
 * Setter a stores the hub, which onRun never uses.
 */
public final class WFMUpdateTaskStateJob_MembersInjector implements MembersInjector<WFMUpdateTaskStateJob> {
	public static void a(WFMUpdateTaskStateJob job, WFMApplicationHub applicationHub) {
		job.applicationHub = applicationHub;
	}

	public static void b(WFMUpdateTaskStateJob job, WFMApplicationModel applicationModel) {
		job.applicationModel = applicationModel;
	}

	public static void c(WFMUpdateTaskStateJob job, EventBus eventBus) {
		job.eventBus = eventBus;
	}

	public static void d(WFMUpdateTaskStateJob job, WFMNetworkHub networkHub) {
		job.networkHub = networkHub;
	}
}
