/*
 * Lock screen that asks for the PIN or a fingerprint. On each start, if fingerprint login is
 * enabled, it opens the fingerprint dialog with the stored user id, or turns fingerprint login off
 * when the hardware is not available. A fingerprint success is passed into the PIN fragment's
 * verifyPin, and a verified PIN finishes the screen.
 */
package com.fenvetor.android.ui;

import androidx.fragment.app.FragmentManager;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.authentication.WFMFingerprintBaseDialogFragment;
import com.fenvetor.android.ui.authentication.WFMValidateFingerprintDialogFragment;
import com.fenvetor.android.ui.authentication.WFMValidatePinFragment;

public class WFMAuthValidateActivity extends WFMAuthValidatePinBaseActivity implements WFMValidatePinFragment.Listener,
        WFMValidateFingerprintDialogFragment.Listener {

    @Override
    public void onPinVerified(String pin) {
        finish();
    }

    /**
     * On failure or a backup request, only the dialog is closed, which leaves the user on PIN
     * entry.
     */
    @Override
    public void onFingerprintFailed() {
        dismissFingerprintDialog();
    }

    @Override
    public void onUseBackupRequested() {
        dismissFingerprintDialog();
    }

    /**
     * The dialog is dismissed before the id is passed to the PIN fragment, so that verification
     * runs with no dialog on top.
     */
    @Override
    public void onFingerprintSuccess(String userId) {
        dismissFingerprintDialog();
        pinFragment.verifyPin(userId);
    }

    @Override
    public void onFingerprintRequested(String userId) {
        showFingerprintAuth(userId);
    }

    @Override
    public void onDialogConfirmed() {
    }

    /**
     * Back does not leave. It shows an error dialog under request id 4, which tells the user to
     * authenticate.
     */
    @Override
    public void onBackPressed() {
        showErrorDialog(R.string.authenticate_to_use_the_app,
                R.string.enter_your_code_or_use_your_fingerprint_to_use_the_app,
                4);
    }

    /**
     * Runs on every start, so returning to the screen asks for a fingerprint again. Fingerprint
     * login is turned off when it is enabled but the hardware is no longer available.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (fingerprintUtil.isFingerprintEnabled()) {
            String pin = fingerprintUtil.getStoredUserId();

            if (fingerprintUtil.isFingerprintAvailable()) {
                showFingerprintAuth(pin);
            } else {
                fingerprintUtil.disableFingerprintLogin();
            }
        }
    }

    /**
     * Looks up the dialog under its tag first, so that repeated onStart calls or fingerprint
     * requests do not show a second dialog.
     */
    public final void showFingerprintAuth(String userId) {
        FragmentManager fm = getSupportFragmentManager();
        fingerprintDialog = (WFMFingerprintBaseDialogFragment) fm.findFragmentByTag("tag_auth");
        if (fingerprintDialog == null) {
            fingerprintDialog = WFMValidateFingerprintDialogFragment.newInstance(userId);
            fingerprintDialog.show(getSupportFragmentManager(), "tag_auth");
        }
    }
}
