/*
 * Implements Dagger's MembersInjector for the task endpoint. It holds one Provider for the network
 * cache and one for the API service factory. injectMembers takes a value from each provider and
 * writes it into the endpoint's public fields through the two static helpers. create() is a static
 * factory for the same injector, and each helper can also be called alone to set one field.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.WFMApiServiceFactory;
import com.fenvetor.android.network.cache.WFMNetworkCache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WFMActivitiesListTasksOfJobAndClientRequest_Endpoint_MembersInjector
    implements MembersInjector<WFMActivitiesListTasksOfJobAndClientRequest.Endpoint> {
  public final Provider<WFMNetworkCache> mNetworkCacheProvider;

  public final Provider<WFMApiServiceFactory> mApiServiceFactoryProvider;

  public WFMActivitiesListTasksOfJobAndClientRequest_Endpoint_MembersInjector(
      Provider<WFMNetworkCache> mNetworkCacheProvider,
      Provider<WFMApiServiceFactory> mApiServiceFactoryProvider) {
    this.mNetworkCacheProvider = mNetworkCacheProvider;
    this.mApiServiceFactoryProvider = mApiServiceFactoryProvider;
  }

  @Override
  public void injectMembers(
      WFMActivitiesListTasksOfJobAndClientRequest.Endpoint instance) {
    // The providers are queried on every call, so whether the endpoint receives a shared or a new
    // instance depends on how each provider is bound.
    injectMNetworkCache(instance, mNetworkCacheProvider.get());
    injectMApiServiceFactory(instance, mApiServiceFactoryProvider.get());
  }

  public static MembersInjector<WFMActivitiesListTasksOfJobAndClientRequest.Endpoint> create(
      Provider<WFMNetworkCache> mNetworkCacheProvider,
      Provider<WFMApiServiceFactory> mApiServiceFactoryProvider) {
    return new WFMActivitiesListTasksOfJobAndClientRequest_Endpoint_MembersInjector(
        mNetworkCacheProvider, mApiServiceFactoryProvider);
  }

  /**
   * Plain assignment with no null check; passing null leaves the endpoint without a cache.
   */
  public static void injectMNetworkCache(
      WFMActivitiesListTasksOfJobAndClientRequest.Endpoint instance,
      WFMNetworkCache mNetworkCache) {
    instance.mNetworkCache = mNetworkCache;
  }

  public static void injectMApiServiceFactory(
      WFMActivitiesListTasksOfJobAndClientRequest.Endpoint instance,
      WFMApiServiceFactory mApiServiceFactory) {
    instance.mApiServiceFactory = mApiServiceFactory;
  }
}
