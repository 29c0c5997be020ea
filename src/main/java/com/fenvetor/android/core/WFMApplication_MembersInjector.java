/*
 * Sets the hub, model and event bus fields of WFMApplication from three providers.
 * WFMApplication.onCreate uses all three right after injection: it calls the hub and model and
 * registers with the bus.
 */
package com.fenvetor.android.core;

import com.fenvetor.android.hub.WFMApplicationHub;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class WFMApplication_MembersInjector implements MembersInjector<WFMApplication> {
    private final Provider<WFMApplicationHub> hubProvider;

    private final Provider<WFMApplicationModel> modelProvider;

    private final Provider<EventBus> eventBusProvider;

    public WFMApplication_MembersInjector(Provider<WFMApplicationHub> hubProvider,
            Provider<WFMApplicationModel> modelProvider, Provider<EventBus> eventBusProvider) {
        this.hubProvider = hubProvider;
        this.modelProvider = modelProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public void injectMembers(WFMApplication instance) {
        injectHub(instance, hubProvider.get());
        // If this provider builds a new WFMApplicationModel, its constructor reads
        // WFMApplication.appComponent, so that static must be set before injection runs.
        injectModel(instance, modelProvider.get());
        injectEventBus(instance, eventBusProvider.get());
    }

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
