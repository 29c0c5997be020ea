/*
 * Supplies the app's WFMNetworkHub to Dagger. get() hands the stored module to provideInstance,
 * which goes through proxyProvidesNetworkHub to call the module's networkHub(). If that method
 * returns null, the factory throws a NullPointerException carrying the given message, and it keeps
 * no copy of the result.
 */
package com.fenvetor.android.dagger;

import com.fenvetor.android.hub.WFMNetworkHub;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WFMAppModule_ProvidesNetworkHubFactory implements Factory<WFMNetworkHub> {
  public final WFMAppModule module;

  public WFMAppModule_ProvidesNetworkHubFactory(WFMAppModule module) {
    this.module = module;
  }

  @Override
  public WFMNetworkHub get() {
    return provideInstance(module);
  }

  public static WFMAppModule_ProvidesNetworkHubFactory create(WFMAppModule module) {
    return new WFMAppModule_ProvidesNetworkHubFactory(module);
  }

  public static WFMNetworkHub provideInstance(WFMAppModule module) {
    return proxyProvidesNetworkHub(module);
  }

  public static WFMNetworkHub proxyProvidesNetworkHub(WFMAppModule instance) {
    return Preconditions.checkNotNull(
        instance.networkHub(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
