package com.fenvetor.android.app.job;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.hub.WFMNetworkHub;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

/**
 * Setter a stores the hub, which onRun never uses; b, c and d fill the fields that onRun needs.
 */
public final class WFMUpdateMilestoneStateJob_MembersInjector implements MembersInjector<WFMUpdateMilestoneStateJob> {
	public static void a(WFMUpdateMilestoneStateJob job, WFMApplicationHub applicationHub) {
		job.applicationHub = applicationHub;
	}

	public static void b(WFMUpdateMilestoneStateJob job, WFMApplicationModel applicationModel) {
		job.applicationModel = applicationModel;
	}

	public static void c(WFMUpdateMilestoneStateJob job, EventBus eventBus) {
		job.eventBus = eventBus;
	}

	public static void d(WFMUpdateMilestoneStateJob job, WFMNetworkHub networkHub) {
		job.networkHub = networkHub;
	}
}
