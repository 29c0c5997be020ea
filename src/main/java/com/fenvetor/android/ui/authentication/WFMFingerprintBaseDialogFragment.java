/*
 * Provides the shared fingerprint dialog: a status line that moves between initial, success and
 * error states, timed callbacks that reset the status or report failure, and teardown of the
 * running scan. onCreate injects dependencies and requires a PIN argument. onStart calls
 * restartAuthentication, which cancels pending work, resets to the initial state and calls the
 * subclass's startAuthentication; onStop cancels everything again. Status changes go through
 * setStatus, which stores the state and redraws through updateUi while the view is bound. The host
 * context must implement FingerprintDialogListener, which receives failure and key-invalidation
 * events.
 */
package com.fenvetor.android.ui.authentication;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.util.WFMFingerprintUtil;
import com.mtramin.rxfingerprint.data.FingerprintResult;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.inject.Inject;

/**
 * The base dialog Fragment used to display information about the fingerprint reading.
 */

public abstract class WFMFingerprintBaseDialogFragment extends DialogFragment {

    // Bundle Args
    protected static final String ARG_PIN_TO_ENCRYPT = "arg_pin_to_encrypt";

    // UI state values
    protected static final int STATUS_STATE_INITIAL = 0;
    /**
     * Allowed values of statusState; the three getters at the end throw IllegalStateException for
     * any other value.
     */
    protected static final int STATUS_STATE_SUCCESS = 1;
    protected static final int STATUS_STATE_ERROR = 2;

    @BindView(R.id.fingerprint_icon)
    public ImageView mStatusIcon;
    @BindView(R.id.fingerprint_status)
    public TextView mFingerprintStatus;
    @BindView(R.id.positive_dialog_button)
    public Button mPositiveDialogButton;
    @BindView(R.id.fingerprint_description)
    public TextView mFingerprintDialogDescription;

    /**
     * Filled by injectFingerprintBaseDialogFragment in onCreate, so they are null before onCreate
     * runs.
     */
    @Inject
    public WFMApplicationModel applicationModel;
    @Inject
    public WFMFingerprintUtil fingerprintUtil;
    @Inject
    public KeyStore keyStore;

    /**
     * Subscription of the running scan, set by subclasses; cancelPendingCallbacks disposes it.
     */
    public Disposable disposable;
    public boolean viewReady;

    // UI state variables
    public int statusState = STATUS_STATE_INITIAL;
    /**
     * Shown as the status text only in STATUS_STATE_ERROR; both show-error methods set it before
     * they switch state.
     */
    public String statusMessage;

    // Listener interfaces
    public FingerprintDialogListener listener;

    public Unbinder unbinder;

    /**
     * Read from ARG_PIN_TO_ENCRYPT in onCreate; it is non-null once onCreate has returned.
     */
    public String pinToEncrypt;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs the
     * fragment, and the runnables below run on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Posted 1600 ms after a recoverable error to bring the status back to the initial prompt.
     */
    public Runnable resetStatusRunnable = new Runnable() {
        @Override
        public void run() {
            setStatus(STATUS_STATE_INITIAL);
        }
    };

    /**
     * Posted 1600 ms after a fatal error; it reports the failure to the host through the listener.
     */
    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            listener.onFingerprintFailed();
        }
    };

    @Override
    public void onAttach(Context context) {
        // The cast below throws ClassCastException if the context does not implement
        // FingerprintDialogListener.
        super.onAttach(context);
        // the host activity listens for this dialog's results
        listener = (FingerprintDialogListener) context;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Don't cancel the dialog on touches outside of it
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WFMApplication.getActivityComponent().injectFingerprintBaseDialogFragment(this);
        // A retained instance keeps fields such as statusState and pinToEncrypt across
        // configuration changes while the view is rebuilt; setCancelable(false) stops back presses
        // from cancelling the dialog.
        setRetainInstance(true);
        setCancelable(false);

        // Without an argument bundle, getArguments returns null and this line throws
        // NullPointerException; with a bundle but no PIN, the check below throws.
        pinToEncrypt = getArguments().getString(ARG_PIN_TO_ENCRYPT);
        if (pinToEncrypt == null) {
            throw new IllegalArgumentException("Dialog started without a valid pin to encrypt or decrypt");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fingerprint_container, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Set after binding so that updateUi below writes into the bound views.
        viewReady = true;

        updateUi();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared before unbind, so any later setStatus redraw returns early instead of touching
        // the nulled views.
        viewReady = false;

        unbinder.unbind();
        if (getDialog() != null && getRetainInstance()) {
            // Clear the dismiss message of the retained dialog before its view is destroyed
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start begins a fresh scan; restartAuthentication cancels the previous one.
        restartAuthentication();
    }

    @Override
    public void onStop() {
        // Stops the scan and timers before the fragment stops, so none of their callbacks fire
        // while it is stopped.
        cancelPendingCallbacks();

        super.onStop();
    }

    /* Helper Methods */

    public final void updateUi() {

        // Before onCreateView and after onDestroyView the view fields are null; state changes are
        // still stored and get drawn on the next updateUi.
        if (!viewReady) {
            return;
        }

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setTitle(getDialogTitle());
        }
        mFingerprintDialogDescription.setText(getDescription());
        mStatusIcon.setImageResource(getStatusIconResource());
        mPositiveDialogButton.setVisibility(isPositiveButtonVisible() ? View.VISIBLE : View.GONE);
        mFingerprintStatus.setTextColor(getStatusColor());
        mFingerprintStatus.setText(getStatusText());
    }

    /**
     * Stores the state and redraws it; the value must be one of the three status constants, or the
     * getters throw during updateUi.
     */
    public void setStatus(int statusState) {
        this.statusState = statusState;
        updateUi();
    }

    public void showErrorThenDismiss(String message) {
        statusMessage = message;
        setStatus(STATUS_STATE_ERROR);

        // Removes any pending reset, so a queued return to the initial prompt cannot overwrite the
        // error before the failure callback runs.
        handler.removeCallbacks(resetStatusRunnable);
        handler.postDelayed(dismissRunnable, 1600);
    }

    /**
     * Filters a scan's results: HELP and FAILED are shown as they arrive and skipped, so the scan
     * goes on; the AUTHENTICATED result passes.
     */
    public final boolean isAuthenticatedElseShow(FingerprintResult result, String message) {
        // Example: a FAILED result shows the not-recognised string for 1600 ms and returns false;
        // AUTHENTICATED, and any value other than HELP and FAILED, returns true.
        switch (result) {
            case HELP:
                showErrorThenReset(message);
                return false;
            case FAILED:
                showErrorThenReset(getResources().getString(R.string.fingerprint_not_recognized));
                return false;
            default:
                return true;
        }
    }

    public void showErrorThenReset(String message) {
        statusMessage = message;
        setStatus(STATUS_STATE_ERROR);

        // Removing first restarts the timer: two errors 1000 ms apart keep the error on screen
        // until 1600 ms after the second one.
        handler.removeCallbacks(resetStatusRunnable);
        handler.postDelayed(resetStatusRunnable, 1600);
    }

    public final void restartAuthentication() {
        // Cancelling first disposes the previous scan, so it does not run beside the new one.
        cancelPendingCallbacks();
        setStatus(STATUS_STATE_INITIAL);

        startAuthentication();
    }

    /**
     * Disables fingerprint login, deletes the PIN key entry, then tells the listener the key was
     * invalidated; if the keystore fails, the stack trace is printed and the listener is still
     * called.
     */
    public void clearStoredPin() {

        fingerprintUtil.disableFingerprintLogin();

        try {
            // A KeyStore must be loaded before deleteEntry can be used; load is called here with a
            // null parameter.
            keyStore.load(null);
            // This alias must match the one WFMSetupFingerprintDialogFragment encrypts under.
            keyStore.deleteEntry("key_encrypted_pin");
        } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | IOException e) {
            e.printStackTrace();
        }

        listener.onFingerprintKeyInvalidated();
    }

    public void cancelPendingCallbacks() {

        // disposable stays null until a subclass starts a scan.
        if (disposable != null) {
            disposable.dispose();
        }
        if (handler != null) {
            handler.removeCallbacks(resetStatusRunnable);
            handler.removeCallbacks(dismissRunnable);
        }
    }

    //Abstract methods
    public abstract String getDescription();

    public abstract String getDialogTitle();

    public abstract boolean isPositiveButtonVisible();

    public abstract void startAuthentication();

    /* For Resources, Colors and Icons */

    public final int getStatusIconResource() {

        // Maps statusState to an icon; an unknown state falls through to the throw below.
        switch (statusState) {
            case STATUS_STATE_INITIAL:
                return R.drawable.ic_fingerprint_initial;
            case STATUS_STATE_SUCCESS:
                return R.drawable.ic_fingerprint_success;
            case STATUS_STATE_ERROR:
                return R.drawable.ic_fingerprint_error;
        }

        throw new IllegalStateException("Unhandled status icon state: " + statusState);
    }

    public final int getStatusColor() {

        // Colours are resolved through getContext; the only caller shown is updateUi, which runs
        // only while the view is bound.
        switch (statusState) {
            case STATUS_STATE_INITIAL:
                return ContextCompat.getColor(getContext(), R.color.text_primary);
            case STATUS_STATE_SUCCESS:
                return ContextCompat.getColor(getContext(), R.color.text_green);
            case STATUS_STATE_ERROR:
                return ContextCompat.getColor(getContext(), R.color.text_red);
        }

        throw new IllegalStateException("Unhandled fingerprint status color state: " + statusState);
    }

    public final String getStatusText() {

        switch (statusState) {
            case STATUS_STATE_INITIAL:
                return getString(R.string.touch_your_finger_to_the_fingerprint_scanner);
            case STATUS_STATE_SUCCESS:
                return getString(R.string.fingerprint_recognised);
            case STATUS_STATE_ERROR:
                // The error text comes from statusMessage, which can be null, for example when a
                // Throwable's getMessage returns null.
                return statusMessage;
        }

        throw new IllegalStateException("Unhandled fingerprint status text state: " + statusState);
    }


    /**
     * Callback interface for Activities and Fragments making use of this Dialog.
     */
    public interface FingerprintDialogListener {
        /**
         * Fingerprint authentication failed
         */
        void onFingerprintFailed();

        /**
         * Fingerprint key invalidated
         */
        void onFingerprintKeyInvalidated();

    }
}
