/*
 * Dependency injector for the setup activity's fingerprint utility field. injectMembers takes a
 * value from the provider on each call and hands it to the static helper, which writes the public
 * field directly.
 */
package com.fenvetor.android.ui;

import com.fenvetor.android.util.WFMFingerprintUtil;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class WFMAuthSetupActivity_MembersInjector
        implements MembersInjector<WFMAuthSetupActivity> {

    private final Provider<WFMFingerprintUtil> fingerprintUtil;

    public WFMAuthSetupActivity_MembersInjector(
            Provider<WFMFingerprintUtil> fingerprintUtil) {
        this.fingerprintUtil = fingerprintUtil;
    }

    @Override
    public void injectMembers(WFMAuthSetupActivity instance) {
        injectFingerprintUtil(instance, fingerprintUtil.get());
    }

    /**
     * Static, so the field can be set on an instance without a provider.
     */
    public static void injectFingerprintUtil(WFMAuthSetupActivity instance, WFMFingerprintUtil fingerprintUtil) {
        instance.fingerprintUtil = fingerprintUtil;
    }
}
