/*
 * Runs a two-entry PIN setup: the first full entry is held in pendingPin, the second must match
 * it, and a match hashes the PIN with the stored salt and saves it through applicationHub on a
 * background thread. The step field drives every UI answer (prompt, logo, custom button, loading),
 * and setStep changes it and redraws. The custom button skips setup on the first entry and
 * restarts it on the second. A save in flight sits in subscriptionPool, which onStop clears, and
 * results go to the attached Context, which must implement Listener.
 */
package com.fenvetor.android.ui.authentication;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.fenvetor.android.R;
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

public class WFMSetupPinFragment extends WFMBasePinFragment implements WFMDialogListener {
    public static final String TAG = WFMSetupPinFragment.class.getName();

    /**
     * Implemented by the host Context; onPinSet receives the salted hash, not the raw digits.
     */
    public interface Listener extends WFMDialogPresenter {
        void onSkipRequested();
        void onPinSet(String pin);
    }

    static final int STEP_ENTER_NEW = 0;
    static final int STEP_VERIFY_NEW = 1;
    static final int STEP_SETTING_PIN_VALUE = 2;

    public Listener listener;

    /**
     * One of STEP_ENTER_NEW, STEP_VERIFY_NEW or STEP_SETTING_PIN_VALUE; other values make
     * onCustomButtonPressed throw.
     */
    public int step = STEP_ENTER_NEW;
    /**
     * Counts wrong second entries in a row; setStep zeroes it whenever it leaves STEP_VERIFY_NEW.
     */
    public int mismatchCount;
    /**
     * Holds the first entry until the second entry is compared against it; it is cleared only when
     * a save fails.
     */
    public String pendingPin;

    public static WFMSetupPinFragment newInstance() {
        return new WFMSetupPinFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host Context doesn't implement Listener.
        listener = (Listener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WFMApplication.getActivityComponent().injectSetupPinFragment(this);
    }

    @Override
    public void onCustomButtonPressed() {
        // There is no case for STEP_SETTING_PIN_VALUE, where isCustomButtonVisible reports the
        // button hidden; reaching the default throws.
        switch (step) {
            case STEP_ENTER_NEW:
                listener.onSkipRequested();
                break;

            case STEP_VERIFY_NEW:
                // Redo drops the digits typed so far and returns to the first entry; pendingPin
                // stays set until the next first entry overwrites it.
                clearPinEntry();
                setStep(STEP_ENTER_NEW);
                break;

            default:
                throw new IllegalStateException("Illegal state: " + step);
        }
    }

    @Override
    public String getCustomButtonText() {
        switch (step) {
            case STEP_ENTER_NEW:
                return getString(R.string.skip);

            case STEP_VERIFY_NEW:
                return getString(R.string.redo);
            default:
                return null;
        }
    }

    @Override
    public boolean isCustomButtonVisible() {
        return step == STEP_ENTER_NEW || step == STEP_VERIFY_NEW;
    }

    @Override
    public void onDigitPressed(int digit) {
        mPinEntryView.pressKey(digit);
    }

    @Override
    public void onPinEntered(String pin) {
        switch(step) {
            case STEP_ENTER_NEW:
                // The first entry is only stored; nothing is saved until the second entry matches
                // it.
                pendingPin = pin;
                clearPinEntry();
                setStep(STEP_VERIFY_NEW);
                break;

            case STEP_VERIFY_NEW:
                // This is an exact string comparison, so entries of different length never match.
                if (pin.equals(pendingPin)) {
                    savePin(pin);
                } else {
                    mismatchCount++;
                    // Example: the sixth mismatch makes mismatchCount 6, so setStep returns to
                    // STEP_ENTER_NEW and, because the old step was STEP_VERIFY_NEW, resets
                    // mismatchCount to 0; the snackbar still shows.
                    if (mismatchCount >= 6) {
                        setStep(STEP_ENTER_NEW);
                    }
                    clearPinEntry();
                    showSnackBar(R.string.your_entered_codes_did_not_match);
                }
                // Entries during STEP_SETTING_PIN_VALUE match no case and are ignored.
                break;
        }
    }

    @Override
    public String getPromptText() {
        switch(step) {
            case STEP_ENTER_NEW:
                return getString(R.string.setup_your_security_code);

            case STEP_VERIFY_NEW:
                return getString(R.string.great_now_enter_it_again_to_confirm);

            default:
                return null;
        }
    }

    @Override
    public boolean isLogoVisible() {
        return step == STEP_ENTER_NEW;
    }

    @Override
    public boolean isLoading() {
        return step == STEP_SETTING_PIN_VALUE;
    }

    /**
     * The old step must be read before it is overwritten, and updateUi runs last so every getter
     * reads the new step.
     */
    public void setStep(int step) {
        if (this.step == STEP_VERIFY_NEW) {
            // Clear any past mismatches when moving away from the re-entry step
            mismatchCount = 0;
        }
        this.step = step;
        updateUi();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposes any save in flight so its result is not delivered after stop.
        cancelPendingRequest();
    }

    @Override
    public void onDialogResult(int dialogId, int result, Bundle resultData) {
        // Do nothing
    }

    public void cancelPendingRequest() {
        subscriptionPool.clear();
        resetConfirmStep();
    }

    /**
     * Writes the field directly, so unlike setStep it neither redraws nor touches mismatchCount;
     * only STEP_SETTING_PIN_VALUE is rolled back.
     */
    public void resetConfirmStep() {
        subscriptionPool.clear();
        if (step == STEP_SETTING_PIN_VALUE) {
            step = STEP_ENTER_NEW;
        }
    }

    @Override
    public boolean isFingerprintAvailable() {
        return false;
    }

    public final void savePin(String pin) {
        // Drops any earlier save first; when called from STEP_VERIFY_NEW the step itself is left
        // unchanged here.
        cancelPendingRequest();
        final String salt = applicationModel.getSalt();
        final String hashed;
        try {
            // A missing hash algorithm is logged and rethrown unchecked, ending the flow instead
            // of continuing.
            hashed = WFMAuthenticationUtil.hashPin(pin, salt);
        } catch (NoSuchAlgorithmException e) {
            WFMLogger.error(e);
            throw new RuntimeException(e);
        }

        // Saving runs on the AsyncTask thread pool, and results are delivered on the main thread,
        // where the handlers make their UI calls.
        Single<Boolean> observable = applicationHub.saveSaltedHashedPin(hashed)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());

        WFMSingleSafeObserver<Boolean> subscription = new WFMSingleSafeObserver<Boolean>() {
            @Override
            public void handleError(Throwable throwable) {
                // A failed save shows a generic error dialog, then restarts from the first entry
                // with no pendingPin.
                showErrorDialog(R.string.error, R.string.unknown_error);
                clearPinEntry();
                pendingPin = null;
                setStep(STEP_ENTER_NEW);
            }

            @Override
            public void handleComplete() {
                // Passes the salted hash computed above; the listener decides what follows.
                listener.onPinSet(hashed);
            }
        };

        // The subscription is pooled so cancelPendingRequest can dispose it. Results are posted to
        // the main thread, so they arrive after setStep below has switched to the loading step.
        observable.subscribe(subscription);
        subscriptionPool.add(subscription);
        // Coming from STEP_VERIFY_NEW, this also zeroes mismatchCount.
        setStep(STEP_SETTING_PIN_VALUE);
    }

    /**
     * The dialog is shown through the listener with this fragment as the result target;
     * onDialogResult ignores the outcome.
     */
    public final void showErrorDialog(int titleResId, int messageResId) {
        WFMDialogConfig.Builder builder = new WFMDialogConfig.Builder(getActivity());
        builder.setTitleRes(titleResId);
        builder.setMessageRes(messageResId);
        builder.setCancelable(true);
        builder.addOption(3);
        listener.showDialog(this, builder.build());
    }

    /**
     * Shown in the inherited coordinator layout with no action.
     */
    public final void showSnackBar(int messageId) {
        WFMSnackBarUtil.showInverseSnackBar(getActivity(), getString(messageId), mCoordinatorLayout,
                null, null, null);
    }
}
