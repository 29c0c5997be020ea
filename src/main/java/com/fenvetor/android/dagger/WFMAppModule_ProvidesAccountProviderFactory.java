/*
 * Adapts WFMAppModule.accountProvider into a Factory of WFMAccountProvider that pulls its
 * WFMApplicationModel from a Provider at the moment of use. The account provider handed out is the
 * model object itself, so its lifetime and sharing follow modelProvider.
 */
package com.fenvetor.android.dagger;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.model.provider.WFMAccountProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WFMAppModule_ProvidesAccountProviderFactory
        implements Factory<WFMAccountProvider> {
    public final WFMAppModule module;

    /**
     * Read on every get() and provideInstance call, not at construction, so whatever scoping this
     * provider applies decides whether callers share one model.
     */
    public final Provider<WFMApplicationModel> modelProvider;

    public WFMAppModule_ProvidesAccountProviderFactory(
            WFMAppModule module, Provider<WFMApplicationModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public WFMAccountProvider get() {
        return Preconditions.checkNotNull(
                module.accountProvider(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WFMAppModule_ProvidesAccountProviderFactory create(
            WFMAppModule module, Provider<WFMApplicationModel> modelProvider) {
        return new WFMAppModule_ProvidesAccountProviderFactory(module, modelProvider);
    }

    public static WFMAccountProvider provideInstance(
            WFMAppModule module, Provider<WFMApplicationModel> modelProvider) {
        // Resolves the model first, then applies the same null check as get().
        return provideAccountProvider(module, modelProvider.get());
    }

    public static WFMAccountProvider provideAccountProvider(
            WFMAppModule instance, WFMApplicationModel model) {
        return Preconditions.checkNotNull(
                instance.accountProvider(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
