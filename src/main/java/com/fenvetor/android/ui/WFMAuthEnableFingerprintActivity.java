/*
 * Lets a user who already has a PIN add a fingerprint. The inherited PIN validation runs first,
 * and on success the enrollment dialog opens with the verified PIN. Every way out of the flow
 * (success, failure, cancel, confirm or back) finishes the activity.
 */
package com.fenvetor.android.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.fenvetor.android.ui.authentication.WFMFingerprintBaseDialogFragment;
import com.fenvetor.android.ui.authentication.WFMSetupFingerprintDialogFragment;
import com.fenvetor.android.ui.authentication.WFMValidatePinFragment;

public class WFMAuthEnableFingerprintActivity extends WFMAuthValidatePinBaseActivity
        implements WFMValidatePinFragment.Listener,
        WFMSetupFingerprintDialogFragment.Listener {

    public static void start(Activity source) {
        Intent intent = new Intent(source, WFMAuthEnableFingerprintActivity.class);
        source.startActivity(intent);
    }

    @Override
    public void onPinVerified(String pin) {
        showEnrollFingerprint(pin);
    }

    @Override
    public void onDialogConfirmed() {
        finish();
    }

    /**
     * Left empty, because in this flow the fingerprint dialog is opened only after the PIN has
     * been verified.
     */
    @Override
    public void onFingerprintRequested(String pin) {
    }

    @Override
    public void onFingerprintFailed() {
        finish();
    }

    @Override
    public void onEnrollmentSuccess() {
        finish();
    }

    @Override
    public void onCancelClicked() {
        finish();
    }

    /**
     * Back simply finishes, rather than running any behavior from the base class.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Looks for the enrollment dialog under its tag first. This means that a repeated call, or an
     * activity recreated with the dialog still attached, reuses it instead of showing a second
     * copy.
     */
    public final void showEnrollFingerprint(String userId) {
        FragmentManager fm = getSupportFragmentManager();
        fingerprintDialog = (WFMFingerprintBaseDialogFragment) fm.findFragmentByTag("tag_enroll");
        if (fingerprintDialog == null) {
            fingerprintDialog = WFMSetupFingerprintDialogFragment.newInstance(userId);
            fingerprintDialog.show(getSupportFragmentManager(), "tag_enroll");
        }
    }
}
