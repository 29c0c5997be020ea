package com.fenvetor.android.ui.authentication;

import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.util.WFMFingerprintUtil;

import dagger.MembersInjector;

/**
 * Assigns the injected dependencies straight into the fragment's public fields.
 */
public final class WFMBasePinFragment_MembersInjector implements MembersInjector<WFMBasePinFragment> {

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
