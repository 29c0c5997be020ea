/*
 * Injects the three dependencies of WFMBasePinFragment. Each injectMembers call reads every
 * provider once and assigns the result straight into the fragment's public fields. The static
 * inject methods let a caller set a single field without building an injector.
 */
package com.fenvetor.android.ui.authentication;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.util.WFMFingerprintUtil;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WFMBasePinFragment_MembersInjector implements MembersInjector<WFMBasePinFragment> {

  private final Provider<WFMApplicationModel> applicationModel;
  private final Provider<WFMApplicationHub> applicationHub;
  private final Provider<WFMFingerprintUtil> fingerprintUtil;

  public WFMBasePinFragment_MembersInjector(
      Provider<WFMApplicationModel> applicationModel,
      Provider<WFMApplicationHub> applicationHub,
      Provider<WFMFingerprintUtil> fingerprintUtil) {
    this.applicationModel = applicationModel;
    this.applicationHub = applicationHub;
    this.fingerprintUtil = fingerprintUtil;
  }

  /**
   * Each call asks every provider for a value again, so whether fragments share instances depends
   * on how the providers are scoped.
   */
  @Override
  public void injectMembers(WFMBasePinFragment instance) {
    injectApplicationModel(instance, applicationModel.get());
    injectApplicationHub(instance, applicationHub.get());
    injectFingerprintUtil(instance, fingerprintUtil.get());
  }

  /**
   * Writes the fields directly; renaming the fragment's fields or making them private breaks these
   * assignments.
   */
  public static void injectApplicationModel(WFMBasePinFragment instance, WFMApplicationModel applicationModel) {
    instance.applicationModel = applicationModel;
  }

  public static void injectApplicationHub(WFMBasePinFragment instance, WFMApplicationHub applicationHub) {
    instance.applicationHub = applicationHub;
  }

  public static void injectFingerprintUtil(WFMBasePinFragment instance, WFMFingerprintUtil fingerprintUtil) {
    instance.fingerprintUtil = fingerprintUtil;
  }
}
