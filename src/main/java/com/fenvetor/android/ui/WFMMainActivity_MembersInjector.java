package com.fenvetor.android.ui;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplicationModel;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

/**
 * Assigns each injected field of WFMMainActivity. The field names here must match the activity's
 * public fields.
 */
public final class WFMMainActivity_MembersInjector implements MembersInjector<WFMMainActivity> {
	
	public static void injectApplicationModel(WFMMainActivity instance, WFMApplicationModel applicationModel) {
		instance.applicationModel = applicationModel;
	}

	public static void injectEventBus(WFMMainActivity instance, EventBus eventBus) {
		instance.eventBus = eventBus;
	}

	public static void injectAnalytics(WFMMainActivity instance, WFMAnalytics mWFMAnalytics) {
		instance.mAnalytics = mWFMAnalytics;
	}
}
