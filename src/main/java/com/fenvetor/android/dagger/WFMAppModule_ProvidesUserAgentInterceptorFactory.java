/*
 * Supplies the WFMUserAgentInterceptor. get() routes the stored module through provideInstance to
 * proxyProvidesUserAgentInterceptor, which calls userAgentInterceptor() and throws a
 * NullPointerException with the given message if it returns null.
 */
package com.fenvetor.android.dagger;

import com.fenvetor.android.network.interceptor.WFMUserAgentInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WFMAppModule_ProvidesUserAgentInterceptorFactory implements Factory<WFMUserAgentInterceptor> {
  public final WFMAppModule module;

  public WFMAppModule_ProvidesUserAgentInterceptorFactory(WFMAppModule module) {
    this.module = module;
  }

  @Override
  public WFMUserAgentInterceptor get() {
    return provideInstance(module);
  }

  public static WFMAppModule_ProvidesUserAgentInterceptorFactory create(WFMAppModule module) {
    return new WFMAppModule_ProvidesUserAgentInterceptorFactory(module);
  }

  public static WFMUserAgentInterceptor provideInstance(WFMAppModule module) {
    return proxyProvidesUserAgentInterceptor(module);
  }

  /**
   * Being static and public, this lets the interceptor be built from a module without creating a
   * factory, and the same null check still applies.
   */
  public static WFMUserAgentInterceptor proxyProvidesUserAgentInterceptor(WFMAppModule instance) {
    return Preconditions.checkNotNull(
        instance.userAgentInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
