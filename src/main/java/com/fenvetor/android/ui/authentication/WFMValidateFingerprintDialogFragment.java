/*
 * Shows a fingerprint dialog that decrypts a stored encrypted PIN with RxFingerprint and hands the
 * decrypted PIN to the host Context, which must implement Listener. A successful scan shows a
 * success status and notifies the listener 1300 ms later through a posted SuccessRunnable.
 * cancelPendingCallbacks removes that runnable, so cancel and backup clicks stop a success that
 * hasn't been delivered yet. Failed and help results show a message, and errors either clear the
 * stored PIN or dismiss with the message.
 */
package com.fenvetor.android.ui.authentication;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.mtramin.rxfingerprint.RxFingerprint;
import com.mtramin.rxfingerprint.data.FingerprintDecryptionResult;
import com.fenvetor.android.R;
import com.fenvetor.android.app.rx.WFMSingleSafeObserver;
import com.fenvetor.android.util.WFMLogger;

import io.reactivex.Single;

public class WFMValidateFingerprintDialogFragment extends WFMFingerprintBaseDialogFragment {
    public Listener listener;
    public SuccessRunnable successRunnable;

    private static final String ARG_PIN_ENCRYPTED = "arg_pin_to_encrypt";

    /**
     * The encrypted PIN travels in the arguments Bundle, so it is kept when the system recreates
     * the fragment.
     */
    public static WFMValidateFingerprintDialogFragment newInstance(String encryptedPin) {
        Bundle args = new Bundle();
        args.putString(ARG_PIN_ENCRYPTED, encryptedPin);
        WFMValidateFingerprintDialogFragment fragment = new WFMValidateFingerprintDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void startAuthentication() {
        // Starts from the inherited pinToEncrypt value.
        startFingerprintAuth(pinToEncrypt);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (Listener) context;
    }

    @OnClick(R.id.cancel_button)
    public void onCancelClick(View v) {
        // Callbacks are cancelled before the listener is told, so a pending success can't follow a
        // cancel.
        cancelPendingCallbacks();
        listener.onFingerprintFailed();
    }

    @OnClick(R.id.positive_dialog_button)
    public void onUseBackupClick(View v) {
        cancelPendingCallbacks();
        listener.onUseBackupRequested();
    }

    @Override
    public void cancelPendingCallbacks() {
        super.cancelPendingCallbacks();
        // handler may be null and successRunnable is only set after a successful scan, so both are
        // checked.
        if (handler != null && successRunnable != null) {
            handler.removeCallbacks(successRunnable);
        }
    }

    @Override
    public boolean isPositiveButtonVisible() {
        return true;
    }

    @Override
    public String getDescription() {
        return getString(R.string.scan_fingerprint);
    }

    @Override
    public String getDialogTitle() {
        return getString(R.string.verify_fingerprint);
    }

    public final void startFingerprintAuth(String encryptedPin) {

        // Without fingerprint support, no decrypt is started.
        if (RxFingerprint.isUnavailable(getContext())) {
            showErrorThenReset(getResources().getString(R.string.fingerprint_not_available));
            return;
        }

        // Clears any earlier attempt and its pending success before starting a new one.
        cancelPendingCallbacks();

        // The key alias must match the one used when the PIN was encrypted. HELP and FAILED are
        // shown as they arrive and the first AUTHENTICATED result completes the single.
        Single<FingerprintDecryptionResult> observable =
                RxFingerprint.decrypt(getActivity(), "key_encrypted_pin", encryptedPin)
                        .filter(result -> isAuthenticatedElseShow(result.getResult(), result.getMessage()))
                        .firstOrError();

        WFMSingleSafeObserver<FingerprintDecryptionResult> subscription = new WFMSingleSafeObserver<FingerprintDecryptionResult>() {
            @Override
            public void handleError(Throwable throwable) {
                WFMLogger.warn(throwable);
                // An invalidated key can no longer decrypt the stored PIN, so the PIN is cleared
                // instead of showing the message.
                if (RxFingerprint.keyInvalidated(throwable)) {
                    clearStoredPin();
                } else {
                    showErrorThenDismiss(throwable.getMessage());
                }
            }

            @Override
            public void handleNext(FingerprintDecryptionResult result) {
                switch (result.getResult()) {
                    case AUTHENTICATED:
                        setStatus(1);
                        final String pin = result.getDecrypted();
                        // Kept in a field so cancelPendingCallbacks can remove this exact
                        // runnable.
                        successRunnable = new SuccessRunnable(listener, pin);
                        // Leave the success state visible briefly before notifying the listener
                        handler.postDelayed(successRunnable, 1300L);
                        break;
                    case FAILED:
                        showErrorThenReset(getResources().getString(R.string.fingerprint_not_recognized));
                        break;
                    case HELP:
                        showErrorThenReset(result.getMessage());
                        break;
                }
            }
        };

        observable.subscribe(subscription);
        disposable = subscription;
    }

    /**
     * Being a static nested class, it holds only the listener and the PIN, with no reference to
     * the dialog.
     */
    public static class SuccessRunnable implements Runnable {
        public Listener listener;
        public String pin;

        public SuccessRunnable(Listener listener, String pin) {
            this.listener = listener;
            this.pin = pin;
        }

        @Override
        public void run() {
            listener.onFingerprintSuccess(pin);
        }
    }

    public interface Listener extends FingerprintDialogListener {
        @Override
        void onFingerprintFailed();
        void onFingerprintSuccess(String pin);
        void onUseBackupRequested();
    }
}
