/*
 * Assigns the main activity's application model, event bus and analytics fields from their
 * providers. Each provider is asked once per injectMembers call, and the static methods let each
 * field be set on its own.
 */
package com.fenvetor.android.ui;

import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplicationModel;

import dagger.MembersInjector;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class WFMMainActivity_MembersInjector implements MembersInjector<WFMMainActivity> {

	private final Provider<WFMApplicationModel> applicationModel;
	private final Provider<EventBus> eventBus;
	private final Provider<WFMAnalytics> mWFMAnalytics;

	public WFMMainActivity_MembersInjector(
			Provider<WFMApplicationModel> applicationModel,
			Provider<EventBus> eventBus,
			Provider<WFMAnalytics> mWFMAnalytics) {
		this.applicationModel = applicationModel;
		this.eventBus = eventBus;
		this.mWFMAnalytics = mWFMAnalytics;
	}

	@Override
	public void injectMembers(WFMMainActivity instance) {
		// The fields are set in this order, each from a fresh get() call on its provider.
		injectApplicationModel(instance, applicationModel.get());
		injectEventBus(instance, eventBus.get());
		injectAnalytics(instance, mWFMAnalytics.get());
	}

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
