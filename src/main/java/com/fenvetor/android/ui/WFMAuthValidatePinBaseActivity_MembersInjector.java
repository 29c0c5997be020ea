package com.fenvetor.android.ui;

import com.fenvetor.android.util.WFMFingerprintUtil;

import dagger.MembersInjector;

public final class WFMAuthValidatePinBaseActivity_MembersInjector implements MembersInjector<WFMAuthValidatePinBaseActivity> {

    /**
     * Assigns the injected fingerprint helper directly into the public field.
     */
    public static void injectFingerprintUtil(WFMAuthValidatePinBaseActivity instance, WFMFingerprintUtil fingerprintUtil) {
        instance.fingerprintUtil = fingerprintUtil;
    }
}
