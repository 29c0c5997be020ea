/*
 * Provides WFMApplicationModel through WFMAppModule.applicationModel. This is the type that the
 * account-provider, auth-token-provider and legacy-interceptor factories request through their
 * model providers.
 */
package com.fenvetor.android.dagger;

import com.fenvetor.android.core.WFMApplicationModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WFMAppModule_ProvidesApplicationModelFactory
        implements Factory<WFMApplicationModel> {
    public final WFMAppModule module;

    public WFMAppModule_ProvidesApplicationModelFactory(WFMAppModule module) {
        this.module = module;
    }

    /**
     * Each get() calls applicationModel() and returns a new model, so two consumers that each call
     * get() here hold different models.
     */
    @Override
    public WFMApplicationModel get() {
        return Preconditions.checkNotNull(
                module.applicationModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WFMAppModule_ProvidesApplicationModelFactory create(WFMAppModule module) {
        return new WFMAppModule_ProvidesApplicationModelFactory(module);
    }

    public static WFMApplicationModel provideInstance(WFMAppModule module) {
        return provideApplicationModel(module);
    }

    public static WFMApplicationModel provideApplicationModel(WFMAppModule instance) {
        return Preconditions.checkNotNull(
                instance.applicationModel(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
