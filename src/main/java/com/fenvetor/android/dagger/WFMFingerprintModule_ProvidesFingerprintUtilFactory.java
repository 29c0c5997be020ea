/*
 * Supplies a WFMFingerprintUtil built from a Context and a WFMApplicationModel. get() passes the
 * module and both providers to provideInstance, which resolves the providers and calls
 * proxyProvidesFingerprintUtil. That method asks the module's createFingerprintUtil for the object
 * and turns a null into a NullPointerException with the given message.
 */
package com.fenvetor.android.dagger;

import android.content.Context;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.util.WFMFingerprintUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WFMFingerprintModule_ProvidesFingerprintUtilFactory implements Factory<WFMFingerprintUtil> {
  public final WFMFingerprintModule module;

  public final Provider<Context> contextProvider;

  public final Provider<WFMApplicationModel> modelProvider;

  public WFMFingerprintModule_ProvidesFingerprintUtilFactory(WFMFingerprintModule module, Provider<Context> contextProvider, Provider<WFMApplicationModel> modelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public WFMFingerprintUtil get() {
    return provideInstance(module, contextProvider, modelProvider);
  }

  public static WFMFingerprintModule_ProvidesFingerprintUtilFactory create(WFMFingerprintModule module, Provider<Context> contextProvider, Provider<WFMApplicationModel> modelProvider) {
    return new WFMFingerprintModule_ProvidesFingerprintUtilFactory(module, contextProvider, modelProvider);
  }

  public static WFMFingerprintUtil provideInstance(WFMFingerprintModule module, Provider<Context> contextProvider, Provider<WFMApplicationModel> modelProvider) {
    // The Context is resolved before the model, following Java's left-to-right argument order.
    // Both providers are queried on each call, so a provider that builds new objects yields a new
    // pair every time.
    return proxyProvidesFingerprintUtil(module, contextProvider.get(), modelProvider.get());
  }

  public static WFMFingerprintUtil proxyProvidesFingerprintUtil(WFMFingerprintModule instance, Context context, WFMApplicationModel model) {
    return Preconditions.checkNotNull(
        instance.createFingerprintUtil(context, model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
