package com.fenvetor.android.ui;

import com.fenvetor.android.util.WFMFingerprintUtil;

import dagger.MembersInjector;

/**
 * Sets the injected field directly, so fingerprintUtil must stay non-private.
 */
public final class WFMAuthSetupActivity_MembersInjector
        implements MembersInjector<WFMAuthSetupActivity> {

    public static void injectFingerprintUtil(WFMAuthSetupActivity instance, WFMFingerprintUtil fingerprintUtil) {
        instance.fingerprintUtil = fingerprintUtil;
    }
}
