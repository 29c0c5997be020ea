package com.fenvetor.android.app.job;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.hub.WFMNetworkHub;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

/**
 * Setter a stores the hub, which onRun never uses.
 */
public final class WFMUpdateTodoStateJob_MembersInjector implements MembersInjector<WFMUpdateTodoStateJob> {
	public static void a(WFMUpdateTodoStateJob job, WFMApplicationHub applicationHub) {
		job.applicationHub = applicationHub;
	}

	public static void b(WFMUpdateTodoStateJob job, WFMApplicationModel applicationModel) {
		job.applicationModel = applicationModel;
	}

	public static void c(WFMUpdateTodoStateJob job, EventBus eventBus) {
		job.eventBus = eventBus;
	}

	public static void d(WFMUpdateTodoStateJob job, WFMNetworkHub networkHub) {
		job.networkHub = networkHub;
	}
}
