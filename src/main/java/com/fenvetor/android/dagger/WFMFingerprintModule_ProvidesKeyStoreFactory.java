/*
 * Supplies the KeyStore from WFMFingerprintModule. get() goes through provideInstance to
 * proxyProvidesKeyStore, which calls createKeyStore() and checks that the result is non-null.
 */
package com.fenvetor.android.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.security.KeyStore;

public final class WFMFingerprintModule_ProvidesKeyStoreFactory implements Factory<KeyStore> {
  public final WFMFingerprintModule module;

  public WFMFingerprintModule_ProvidesKeyStoreFactory(WFMFingerprintModule module) {
    this.module = module;
  }

  @Override
  public KeyStore get() {
    return provideInstance(module);
  }

  public static WFMFingerprintModule_ProvidesKeyStoreFactory create(WFMFingerprintModule module) {
    return new WFMFingerprintModule_ProvidesKeyStoreFactory(module);
  }

  public static KeyStore provideInstance(WFMFingerprintModule module) {
    return proxyProvidesKeyStore(module);
  }

  /**
   * If createKeyStore() cannot get the store, it throws a RuntimeException before this null check
   * is reached, so that failure surfaces from get() unchanged.
   */
  public static KeyStore proxyProvidesKeyStore(WFMFingerprintModule instance) {
    return Preconditions.checkNotNull(
        instance.createKeyStore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
