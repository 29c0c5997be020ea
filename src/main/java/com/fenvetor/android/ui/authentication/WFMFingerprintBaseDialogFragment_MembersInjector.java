/*
 * Supplies the application model, fingerprint utility and KeyStore to
 * WFMFingerprintBaseDialogFragment. Each injectMembers call takes one value from every provider
 * and stores it in the fragment's public fields. The static setters let a caller assign one field
 * at a time.
 */
package com.fenvetor.android.ui.authentication;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.util.WFMFingerprintUtil;

import dagger.MembersInjector;
import javax.inject.Provider;

import java.security.KeyStore;

public final class WFMFingerprintBaseDialogFragment_MembersInjector implements MembersInjector<WFMFingerprintBaseDialogFragment> {

  private final Provider<WFMApplicationModel> applicationModel;
  private final Provider<WFMFingerprintUtil> fingerprintUtil;
  private final Provider<KeyStore> keyStore;

  public WFMFingerprintBaseDialogFragment_MembersInjector(
      Provider<WFMApplicationModel> applicationModel,
      Provider<WFMFingerprintUtil> fingerprintUtil,
      Provider<KeyStore> keyStore) {
    this.applicationModel = applicationModel;
    this.fingerprintUtil = fingerprintUtil;
    this.keyStore = keyStore;
  }

  /**
   * Each call pulls fresh values from the providers and writes them in this order: model, utility,
   * keystore.
   */
  @Override
  public void injectMembers(WFMFingerprintBaseDialogFragment instance) {
    injectApplicationModel(instance, applicationModel.get());
    injectFingerprintUtil(instance, fingerprintUtil.get());
    injectKeyStore(instance, keyStore.get());
  }

  public static void injectApplicationModel(WFMFingerprintBaseDialogFragment instance, WFMApplicationModel applicationModel) {
    instance.applicationModel = applicationModel;
  }

  public static void injectFingerprintUtil(WFMFingerprintBaseDialogFragment instance, WFMFingerprintUtil fingerprintUtil) {
    instance.fingerprintUtil = fingerprintUtil;
  }

  /**
   * The KeyStore set here is the one clearStoredPin loads and deletes the PIN key from.
   */
  public static void injectKeyStore(WFMFingerprintBaseDialogFragment instance, KeyStore keyStore) {
    instance.keyStore = keyStore;
  }
}
