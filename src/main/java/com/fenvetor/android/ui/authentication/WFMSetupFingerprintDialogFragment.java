/*
 * Enrolls a fingerprint by encrypting the PIN given to newInstance under a fingerprint-protected
 * key. startAuthentication launches the scan. HELP and FAILED readings show an error for 1600 ms,
 * and the first AUTHENTICATED reading stores the encrypted PIN, enables fingerprint login and
 * calls onEnrollmentSuccess 1300 ms later. A key-invalidated error clears the stored PIN; any
 * other error shows its message and then reports failure. The host must implement Listener.
 */
package com.fenvetor.android.ui.authentication;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.mtramin.rxfingerprint.RxFingerprint;
import com.mtramin.rxfingerprint.data.FingerprintEncryptionResult;
import com.fenvetor.android.R;
import com.fenvetor.android.app.rx.WFMSingleSafeObserver;
import com.fenvetor.android.util.WFMLogger;

import io.reactivex.Single;

/**
 * The Fragment that provides UI prompts whilst enrolling a fingerprint.
 */

public class WFMSetupFingerprintDialogFragment extends WFMFingerprintBaseDialogFragment {

    /**
     * Holds the same host object as the base class's listener, cast to the wider Listener type in
     * onAttach.
     */
    public Listener setupListener;

    //Runnables
    public Runnable enrollmentCompleteRunnable = new Runnable() {
        @Override
        public void run() {
            setupListener.onEnrollmentSuccess();
        }
    };

    /**
     * Supplies the argument bundle that the base class's onCreate requires; a null pin makes
     * onCreate throw.
     */
    public static WFMSetupFingerprintDialogFragment newInstance(String pinToEncrypt) {

        Bundle b = new Bundle();
        b.putString(ARG_PIN_TO_ENCRYPT, pinToEncrypt);

        WFMSetupFingerprintDialogFragment dialog = new WFMSetupFingerprintDialogFragment();
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public void startAuthentication() {
        startEncryption(pinToEncrypt);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host implements only FingerprintDialogListener and not
        // Listener.
        setupListener = (Listener) context;
    }

    //Methods for Authentication
    public final void startEncryption(String pin) {
        // Disposes any earlier scan and timers before a new one is subscribed.
        cancelPendingCallbacks();

        // The alias must match the entry clearStoredPin deletes; HELP and FAILED are shown as they
        // arrive and the first AUTHENTICATED result completes the single.
        Single<FingerprintEncryptionResult> single = RxFingerprint.encrypt(getActivity(), "key_encrypted_pin", pin)
                .filter(result -> isAuthenticatedElseShow(result.getResult(), result.getMessage()))
                .firstOrError();
        WFMSingleSafeObserver<FingerprintEncryptionResult> observer = new WFMSingleSafeObserver<FingerprintEncryptionResult>() {
            @Override
            public void handleNext(FingerprintEncryptionResult fingerprintEncryptionResult) {
                switch (fingerprintEncryptionResult.getResult()) {
                    case HELP:
                        showErrorThenReset(fingerprintEncryptionResult.getMessage());
                        break;
                    case AUTHENTICATED:
                        setStatus(STATUS_STATE_SUCCESS);

                        // Success path: the status already shows success; the encrypted PIN is
                        // saved and fingerprint login is enabled before the delayed completion
                        // callback is posted.
                        String encryptedPin = fingerprintEncryptionResult.getEncrypted();
                        applicationModel.setEncryptedPin(encryptedPin);
                        fingerprintUtil.enableFingerprintLogin();

                        handler.postDelayed(enrollmentCompleteRunnable, 1300);
                        break;
                    case FAILED:
                        showErrorThenReset(getResources().getString(R.string.fingerprint_not_recognized));
                        break;
                }
            }

            @Override
            public void handleError(Throwable e) {
                WFMLogger.warn(e);
                // On an invalidated key, clearStoredPin deletes the key entry and notifies the
                // listener instead of showing an error.
                if (RxFingerprint.keyInvalidated(e)) {
                    clearStoredPin();
                } else {
                    // Any other error is shown with its message, and 1600 ms later
                    // onFingerprintFailed is called.
                    showErrorThenDismiss(e.getMessage());
                }
            }
        };
        single.subscribe(observer);
        // Stored so that the base cancelPendingCallbacks can dispose this scan.
        disposable = observer;
    }

    @OnClick(R.id.cancel_button)
    public void onClick(View view) {
        // Stops the scan and timers before telling the host, so no success or failure callback
        // follows a cancel.
        cancelPendingCallbacks();
        setupListener.onCancelClicked();
    }

    @Override
    public void cancelPendingCallbacks() {
        super.cancelPendingCallbacks();

        // Adds the pending enrollment-success callback to what the base cancellation removes.
        if(handler != null && enrollmentCompleteRunnable != null) {
            handler.removeCallbacks(enrollmentCompleteRunnable);
        }
    }

    @Override
    public String getDescription() {
        return getString(R.string.enroll_fingerprint);
    }

    @Override
    public String getDialogTitle() {
        return getString(R.string.add_fingerprint);
    }

    @Override
    public boolean isPositiveButtonVisible() {
        // No positive button during enrollment; the only exit shown here is the cancel_button
        // handler.
        return false;
    }

    /**
     * Callback Interface for this Dialog
     */
    public interface Listener extends FingerprintDialogListener {

        /**
         * Fingerprint enrolled with success
         */
        void onEnrollmentSuccess();

        /**
         * Cancelled fingerprint enrollment
         */
        void onCancelClicked();
    }
}
