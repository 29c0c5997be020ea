package com.fenvetor.android.ui.authentication;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.util.WFMFingerprintUtil;

import dagger.MembersInjector;

import java.security.KeyStore;

/**
 * Assigns the injected dependencies straight into the dialog's public fields.
 */
public final class WFMFingerprintBaseDialogFragment_MembersInjector implements MembersInjector<WFMFingerprintBaseDialogFragment> {

  public static void injectApplicationModel(WFMFingerprintBaseDialogFragment instance, WFMApplicationModel applicationModel) {
    instance.applicationModel = applicationModel;
  }

  public static void injectFingerprintUtil(WFMFingerprintBaseDialogFragment instance, WFMFingerprintUtil fingerprintUtil) {
    instance.fingerprintUtil = fingerprintUtil;
  }

  public static void injectKeyStore(WFMFingerprintBaseDialogFragment instance, KeyStore keyStore) {
    instance.keyStore = keyStore;
  }
}
