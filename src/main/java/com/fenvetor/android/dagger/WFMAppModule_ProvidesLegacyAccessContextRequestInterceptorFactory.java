/*
 * Creates WFMLegacyAccessContextRequestInterceptor instances by taking a WFMApplicationModel from
 * modelProvider and passing it to WFMAppModule.legacyAccessContextRequestInterceptor, which builds
 * the interceptor around that model. The static worker here is named
 * proxyProvideLegacyAccessContextRequestInterceptor, and provideInstance routes through it.
 */
package com.fenvetor.android.dagger;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.network.interceptor.WFMLegacyAccessContextRequestInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WFMAppModule_ProvidesLegacyAccessContextRequestInterceptorFactory
        implements Factory<WFMLegacyAccessContextRequestInterceptor> {
    public final WFMAppModule module;

    /**
     * Queried each time an interceptor is built, so each new interceptor receives whatever model
     * the provider returns at that moment.
     */
    public final Provider<WFMApplicationModel> modelProvider;

    public WFMAppModule_ProvidesLegacyAccessContextRequestInterceptorFactory(
            WFMAppModule module, Provider<WFMApplicationModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    /**
     * The null check guards the new interceptor, not the model; a null model from the provider is
     * passed on to the interceptor constructor unchecked here.
     */
    @Override
    public WFMLegacyAccessContextRequestInterceptor get() {
        return Preconditions.checkNotNull(
                module.legacyAccessContextRequestInterceptor(modelProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static WFMAppModule_ProvidesLegacyAccessContextRequestInterceptorFactory create(
            WFMAppModule module, Provider<WFMApplicationModel> modelProvider) {
        return new WFMAppModule_ProvidesLegacyAccessContextRequestInterceptorFactory(
                module, modelProvider);
    }

    public static WFMLegacyAccessContextRequestInterceptor provideInstance(
            WFMAppModule module, Provider<WFMApplicationModel> modelProvider) {
        return proxyProvideLegacyAccessContextRequestInterceptor(module, modelProvider.get());
    }

    public static WFMLegacyAccessContextRequestInterceptor proxyProvideLegacyAccessContextRequestInterceptor(
            WFMAppModule instance, WFMApplicationModel model) {
        return Preconditions.checkNotNull(
                instance.legacyAccessContextRequestInterceptor(model),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
