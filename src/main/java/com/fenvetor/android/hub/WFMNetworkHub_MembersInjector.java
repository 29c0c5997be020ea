/*
 * A Dagger MembersInjector for WFMNetworkHub that assigns its API service factory, HTTP client
 * factory, network cache and auth token provider fields. Providers are stored at construction and
 * are only resolved inside injectMembers, with one get() per field per call. Each result goes
 * through a static setter that writes the field directly. Until injectMembers runs, these fields
 * hold whatever the hub itself gave them.
 */
package com.fenvetor.android.hub;

import com.fenvetor.android.network.WFMApiServiceFactory;
import com.fenvetor.android.network.WFMAuthTokenProvider;
import com.fenvetor.android.network.WFMHttpClientFactory;
import com.fenvetor.android.network.cache.WFMNetworkCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMNetworkHub_MembersInjector implements MembersInjector<WFMNetworkHub> {
  private final Provider<WFMApiServiceFactory> apiServiceFactoryProvider;

  private final Provider<WFMHttpClientFactory> httpClientFactoryProvider;

  private final Provider<WFMNetworkCache> networkCacheProvider;

  private final Provider<WFMAuthTokenProvider> authTokenProviderProvider;

  public WFMNetworkHub_MembersInjector(Provider<WFMApiServiceFactory> apiServiceFactoryProvider,
      Provider<WFMHttpClientFactory> httpClientFactoryProvider,
      Provider<WFMNetworkCache> networkCacheProvider,
      Provider<WFMAuthTokenProvider> authTokenProviderProvider) {
    this.apiServiceFactoryProvider = apiServiceFactoryProvider;
    this.httpClientFactoryProvider = httpClientFactoryProvider;
    this.networkCacheProvider = networkCacheProvider;
    this.authTokenProviderProvider = authTokenProviderProvider;
  }

  @Override
  public void injectMembers(WFMNetworkHub instance) {
    // Order matters only on failure: a throwing get() leaves the earlier fields set and the later
    // ones untouched.
    injectApiServiceFactory(instance, apiServiceFactoryProvider.get());
    injectHttpClientFactory(instance, httpClientFactoryProvider.get());
    injectNetworkCache(instance, networkCacheProvider.get());
    injectAuthTokenProvider(instance, authTokenProviderProvider.get());
  }

  public static void injectApiServiceFactory(WFMNetworkHub instance,
      WFMApiServiceFactory apiServiceFactory) {
    instance.apiServiceFactory = apiServiceFactory;
  }

  public static void injectHttpClientFactory(WFMNetworkHub instance,
      WFMHttpClientFactory httpClientFactory) {
    instance.httpClientFactory = httpClientFactory;
  }

  /**
   * Like the other static setters, this can be called alone to replace a single value, such as the
   * cache, without resolving the other three providers.
   */
  public static void injectNetworkCache(WFMNetworkHub instance, WFMNetworkCache networkCache) {
    instance.networkCache = networkCache;
  }

  public static void injectAuthTokenProvider(WFMNetworkHub instance,
      WFMAuthTokenProvider authTokenProvider) {
    instance.authTokenProvider = authTokenProvider;
  }
}
