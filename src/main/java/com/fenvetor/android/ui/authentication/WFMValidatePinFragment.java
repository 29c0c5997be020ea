/*
 * Checks an entered PIN: the digits are hashed with the stored salt, and the hash goes to
 * applicationHub.checkPin off the main thread while the step shows loading. The result code
 * decides the outcome: the listener gets the hash on success, a wrong code shows a snackbar, and a
 * lockout resets the PIN and notifies the listener. The always-visible custom button reports a
 * forgotten PIN, and the fingerprint button passes the stored encrypted PIN to the listener. The
 * attached Context must implement Listener, and onStop cancels any check in flight.
 */
package com.fenvetor.android.ui.authentication;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import butterknife.OnClick;

import com.fenvetor.android.R;
import com.fenvetor.android.app.model.WFMCheckPin;
import com.fenvetor.android.app.rx.WFMSingleSafeObserver;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.ui.dialog.WFMDialogConfig;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.util.WFMSnackBarUtil;
import com.fenvetor.android.util.WFMAuthenticationUtil;
import com.fenvetor.android.util.WFMLogger;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.security.NoSuchAlgorithmException;

public class WFMValidatePinFragment extends WFMBasePinFragment implements WFMDialogListener {
    public static final String TAG = WFMValidatePinFragment.class.getName();

    public interface Listener extends WFMDialogPresenter{
        void onPinVerified(String pin);
        void onForgotPin();
        void onFingerprintRequested(String encryptedPin);
        void onPinLockedOut();
    }

    /**
     * STEP_VERIFY waits for input, and STEP_VERIFYING marks a check in flight and shows loading.
     */
    private static final int STEP_VERIFY = 1;
    private static final int STEP_VERIFYING = 2;

    public Listener listener;

    public int step = STEP_VERIFY;

    public static WFMValidatePinFragment newInstance() {
        return new WFMValidatePinFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (Listener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WFMApplication.getActivityComponent().injectValidatePinFragment(this);
    }

    @Override
    public void onCustomButtonPressed() {
        listener.onForgotPin();
    }

    @Override
    public String getCustomButtonText() {
        return getString(R.string.forgot_);
    }

    @Override
    public boolean isCustomButtonVisible() {
        return true;
    }

    @Override
    public boolean isFingerprintAvailable() {
        // Both fingerprintUtil checks must return true.
        return fingerprintUtil.isFingerprintAvailable() && fingerprintUtil.hasEnrolledFingerprints();
    }

    @OnClick(R.id.fingerprint_imageview)
    public void onFingerprintClick() {
        // Digits typed so far are dropped whether or not a fingerprint request follows.
        clearPinEntry();
        String encryptedPin = fingerprintUtil.getStoredUserId();
        if(encryptedPin != null) {
            listener.onFingerprintRequested(encryptedPin);
        } else {
            updateUi();
            WFMLogger.error("Fingerprint button selected without an encrypted PIN available");
        }
    }

    @Override
    public void onDigitPressed(int digit) {
        mPinEntryView.pressKey(digit);
    }

    @Override
    public void onPinEntered(String pin) {
        String salt = applicationModel.getSalt();
        String hash = null;
        try {
            hash = WFMAuthenticationUtil.hashPin(pin, salt);
        } catch (NoSuchAlgorithmException e) {
            // Rethrown unchecked; unlike setup, it isn't logged here.
            throw new RuntimeException(e);
        }
        // Only the hash leaves this method; the raw digits aren't kept.
        verifyPin(hash);
    }

    @Override
    public String getPromptText() {
        switch(step) {
            case STEP_VERIFY:
                return getString(R.string.sign_in_with_your_security_code);
            default:
                // There is no prompt while a check is in flight.
                return null;
        }
    }

    @Override
    public boolean isLogoVisible() {
        return true;
    }

    @Override
    public boolean isLoading() {
        return step == STEP_VERIFYING;
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelPendingRequest();
    }

    public void cancelPendingRequest() {
        subscriptionPool.clear();
        resetVerifyStep();
    }

    public final void resetVerifyStep() {
        subscriptionPool.clear();
        // Goes through setStep, so the UI is redrawn, unlike a direct field write.
        if (step == STEP_VERIFYING) {
            setStep(STEP_VERIFY);
        }
    }

    public void setStep(int step) {
        this.step = step;
        updateUi();
    }

    public void verifyPin(String hashedPin) {
        // Cancels any earlier check, so at most one is pending, and returns a stuck STEP_VERIFYING
        // to STEP_VERIFY.
        cancelPendingRequest();
        clearPinEntry();
        // checkPin runs on the AsyncTask thread pool, and its result comes back on the main
        // thread.
        Single<WFMCheckPin> observable =
                applicationHub.checkPin(hashedPin)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
        WFMSingleSafeObserver<WFMCheckPin> subscription = new WFMSingleSafeObserver<WFMCheckPin>() {
            @Override
            public void handleError(Throwable throwable) {
                // Any error returns to input and shows a generic error dialog.
                setStep(STEP_VERIFY);
                clearPinEntry();
                showErrorDialog(R.string.error_checking_your_code, R.string.unknown_error);
            }

            @Override
            public void handleNext(WFMCheckPin checkPin) {
                // 1: code accepted, 2: code rejected, 3: locked out
                switch (checkPin.getResult()) {
                    // Any code other than 1, 2 or 3 matches no case and leaves the step at
                    // STEP_VERIFYING.
                    case 1:
                        // The listener receives the hash, not the raw PIN, and the step stays
                        // STEP_VERIFYING.
                        listener.onPinVerified(hashedPin);
                        break;
                    case 2:
                        setStep(STEP_VERIFY);
                        clearPinEntry();
                        WFMSnackBarUtil.showInverseSnackBar(getActivity(),
                                getString(R.string.the_code_you_entered_was_incorrect_please_try_again),
                                mCoordinatorLayout, null, null, null);
                        break;
                    case 3:
                        setStep(STEP_VERIFY);
                        // The stored PIN is reset before the listener hears of the lockout.
                        applicationHub.resetPin();
                        listener.onPinLockedOut();
                        break;
                }
            }
        };
        // Results are posted to the main thread, so setStep(STEP_VERIFYING) below runs before
        // either handler and can't overwrite a handler's step change.
        observable.subscribe(subscription);
        subscriptionPool.add(subscription);

        setStep(STEP_VERIFYING);
    }

    /**
     * The dialog is shown through the listener with this fragment as the target; onDialogResult
     * ignores the outcome.
     */
    public final void showErrorDialog(int titleResId, int messageResId) {
        WFMDialogConfig.Builder builder = new WFMDialogConfig.Builder(getActivity());
        builder.setTitleRes(titleResId);
        builder.setMessageRes(messageResId);
        builder.setCancelable(true);
        builder.addOptionWithCallback(3, true);
        listener.showDialog(this, builder.build());
    }

    @Override
    public void onDialogResult(int dialogId, int result, Bundle resultData) {
        // Do nothing
    }
}
