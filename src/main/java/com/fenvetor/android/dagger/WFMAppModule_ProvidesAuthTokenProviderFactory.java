/*
 * Serves WFMAuthTokenProvider by taking a WFMApplicationModel from modelProvider and passing it to
 * WFMAppModule.authTokenProvider, which returns that model unchanged. Token lookups therefore run
 * on the same model object that the provider yields. Nothing is stored here besides the module and
 * the provider.
 */
package com.fenvetor.android.dagger;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.network.WFMAuthTokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WFMAppModule_ProvidesAuthTokenProviderFactory
        implements Factory<WFMAuthTokenProvider> {
    public final WFMAppModule module;

    public final Provider<WFMApplicationModel> modelProvider;

    public WFMAppModule_ProvidesAuthTokenProviderFactory(
            WFMAppModule module, Provider<WFMApplicationModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    @Override
    public WFMAuthTokenProvider get() {
        // The model is fetched anew on each get(). The null check then guards the returned
        // provider, which is null only if the model was null.
        return Preconditions.checkNotNull(
                module.authTokenProvider(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WFMAppModule_ProvidesAuthTokenProviderFactory create(
            WFMAppModule module, Provider<WFMApplicationModel> modelProvider) {
        return new WFMAppModule_ProvidesAuthTokenProviderFactory(module, modelProvider);
    }

    public static WFMAuthTokenProvider provideInstance(
            WFMAppModule module, Provider<WFMApplicationModel> modelProvider) {
        return provideAuthTokenProvider(module, modelProvider.get());
    }

    /**
     * Lets a caller that already holds a model skip the Provider.
     */
    public static WFMAuthTokenProvider provideAuthTokenProvider(
            WFMAppModule instance, WFMApplicationModel model) {
        return Preconditions.checkNotNull(
                instance.authTokenProvider(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
