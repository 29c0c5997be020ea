/*
 * Dagger member injector that sets the public fingerprintUtil field of a
 * WFMAuthValidatePinBaseActivity from a provider. injectMembers asks the provider for a value on
 * each call. The static helper makes the same assignment for callers that already hold an
 * instance.
 */
package com.fenvetor.android.ui;

import com.fenvetor.android.util.WFMFingerprintUtil;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WFMAuthValidatePinBaseActivity_MembersInjector implements MembersInjector<WFMAuthValidatePinBaseActivity> {

    private final Provider<WFMFingerprintUtil> fingerprintUtil;

    public WFMAuthValidatePinBaseActivity_MembersInjector(
            Provider<WFMFingerprintUtil> fingerprintUtil) {
        this.fingerprintUtil = fingerprintUtil;
    }

    @Override
    public void injectMembers(WFMAuthValidatePinBaseActivity instance) {
        // Each get() may return a new or a shared instance, depending on how the provider is
        // bound.
        injectFingerprintUtil(instance, fingerprintUtil.get());
    }

    public static void injectFingerprintUtil(WFMAuthValidatePinBaseActivity instance, WFMFingerprintUtil fingerprintUtil) {
        instance.fingerprintUtil = fingerprintUtil;
    }
}
