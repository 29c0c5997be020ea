/*
 * Hands out the EventBus from WFMAppModule.eventBus with a non-null check.
 */
package com.fenvetor.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.greenrobot.eventbus.EventBus;

public final class WFMAppModule_ProvidesEventBusFactory implements Factory<EventBus> {
    public final WFMAppModule module;

    public WFMAppModule_ProvidesEventBusFactory(WFMAppModule module) {
        this.module = module;
    }

    /**
     * Unlike the factories whose module method builds a new object, repeated get() calls here
     * return one object, because eventBus() returns EventBus.getDefault().
     */
    @Override
    public EventBus get() {
        return Preconditions.checkNotNull(
                module.eventBus(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WFMAppModule_ProvidesEventBusFactory create(WFMAppModule module) {
        return new WFMAppModule_ProvidesEventBusFactory(module);
    }

    public static EventBus provideInstance(WFMAppModule module) {
        return provideEventBus(module);
    }

    /**
     * Any module passed here yields that same default bus.
     */
    public static EventBus provideEventBus(WFMAppModule instance) {
        return Preconditions.checkNotNull(
                instance.eventBus(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
