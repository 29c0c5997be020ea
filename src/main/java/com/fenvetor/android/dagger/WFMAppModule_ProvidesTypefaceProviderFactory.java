/*
 * Supplies a WFMTypefaceProvider to Dagger from the module and a Context provider. get() passes
 * both to provideInstance, which resolves the Context and calls proxyProvidesTypefaceProvider.
 * There the module's typefaceProvider(context) runs, and a null result raises a
 * NullPointerException with the given message.
 */
package com.fenvetor.android.dagger;

import android.content.Context;

import com.fenvetor.android.ui.util.WFMTypefaceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WFMAppModule_ProvidesTypefaceProviderFactory implements Factory<WFMTypefaceProvider> {
  public final WFMAppModule module;

  public final Provider<Context> contextProvider;

  public WFMAppModule_ProvidesTypefaceProviderFactory(WFMAppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WFMTypefaceProvider get() {
    return provideInstance(module, contextProvider);
  }

  public static WFMAppModule_ProvidesTypefaceProviderFactory create(WFMAppModule module, Provider<Context> contextProvider) {
    return new WFMAppModule_ProvidesTypefaceProviderFactory(module, contextProvider);
  }

  public static WFMTypefaceProvider provideInstance(WFMAppModule module, Provider<Context> contextProvider) {
    // The Context is fetched from its provider on every call rather than once at construction, so
    // each get() uses whatever that provider returns at that moment.
    return proxyProvidesTypefaceProvider(module, contextProvider.get());
  }

  public static WFMTypefaceProvider proxyProvidesTypefaceProvider(WFMAppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.typefaceProvider(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
