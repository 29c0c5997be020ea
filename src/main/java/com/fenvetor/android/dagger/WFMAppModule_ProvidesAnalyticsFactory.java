/*
 * Exposes WFMAppModule.analytics as a Factory. Both get() and the static provideAnalytics call the
 * module and throw NullPointerException if it returns null.
 */
package com.fenvetor.android.dagger;

import com.fenvetor.android.analytics.WFMAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WFMAppModule_ProvidesAnalyticsFactory implements Factory<WFMAnalytics> {
    public final WFMAppModule module;

    public WFMAppModule_ProvidesAnalyticsFactory(WFMAppModule module) {
        this.module = module;
    }

    /**
     * Nothing is cached: each get() calls analytics() and so gets a new WFMAnalytics.
     */
    @Override
    public WFMAnalytics get() {
        return Preconditions.checkNotNull(
                module.analytics(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WFMAppModule_ProvidesAnalyticsFactory create(WFMAppModule module) {
        return new WFMAppModule_ProvidesAnalyticsFactory(module);
    }

    /**
     * Gives the same result as get() for a module held elsewhere, by way of provideAnalytics.
     */
    public static WFMAnalytics provideInstance(WFMAppModule module) {
        return provideAnalytics(module);
    }

    public static WFMAnalytics provideAnalytics(WFMAppModule instance) {
        return Preconditions.checkNotNull(
                instance.analytics(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
