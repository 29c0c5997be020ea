package com.fenvetor.android.core;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the application's public injected fields. It runs during appComponent.injectApplication,
 * before onCreate uses the hub or model.
 */
public final class WFMApplication_MembersInjector implements MembersInjector<WFMApplication> {

    public static void injectHub(WFMApplication instance, WFMApplicationHub hub) {
        instance.hub = hub;
    }

    public static void injectModel(WFMApplication instance, WFMApplicationModel model) {
        instance.model = model;
    }

    public static void injectEventBus(WFMApplication instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
