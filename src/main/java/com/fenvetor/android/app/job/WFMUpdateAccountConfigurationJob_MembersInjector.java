package com.fenvetor.android.app.job;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

/**
 * Setters b and c store fields that onRun does not read; only the hub is used.
 */
public final class WFMUpdateAccountConfigurationJob_MembersInjector implements MembersInjector<WFMUpdateAccountConfigurationJob> {
	public static void a(WFMUpdateAccountConfigurationJob job, WFMApplicationHub applicationHub) {
		job.applicationHub = applicationHub;
	}

	public static void b(WFMUpdateAccountConfigurationJob job, WFMApplicationModel applicationModel) {
		job.applicationModel = applicationModel;
	}

	public static void c(WFMUpdateAccountConfigurationJob job, EventBus eventBus) {
		job.eventBus = eventBus;
	}
}
