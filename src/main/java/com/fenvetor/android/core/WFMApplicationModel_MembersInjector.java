/*
 * Sets the event bus, context and Gson fields of a WFMApplicationModel from three providers.
 * injectMembers asks each provider for a value on every call and assigns the fields in a fixed
 * order. The static setters let a component assign one field directly.
 */
package com.fenvetor.android.core;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class WFMApplicationModel_MembersInjector implements MembersInjector<WFMApplicationModel> {
    private final Provider<EventBus> eventBusProvider;

    private final Provider<Context> contextProvider;

    private final Provider<Gson> gsonProvider;

    public WFMApplicationModel_MembersInjector(Provider<EventBus> eventBusProvider,
            Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
        this.eventBusProvider = eventBusProvider;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public void injectMembers(WFMApplicationModel instance) {
        // Each get() may return a new or a shared object, depending on how the component binds it.
        injectEventBus(instance, eventBusProvider.get());
        injectContext(instance, contextProvider.get());
        injectGson(instance, gsonProvider.get());
    }

    public static void injectEventBus(WFMApplicationModel instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectContext(WFMApplicationModel instance, Context context) {
        instance.context = context;
    }

    public static void injectGson(WFMApplicationModel instance, Gson gson) {
        instance.gson = gson;
    }
}
