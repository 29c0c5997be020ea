/*
 * Base screen for checking a user again with a PIN: it hosts a WFMValidatePinFragment and answers
 * that fragment's callbacks and the fingerprint dialog's callbacks. Depending on the case it
 * either shows a generic result dialog or sends the user back to login. onCreate injects
 * dependencies, inflates the layout, and adds or recovers the PIN fragment. The lockout and
 * key-invalidation callbacks open dialogs through showDialogForResult, and every result comes back
 * to the single dialogListener. That listener routes by request code, either starting
 * WFMLoginActivity or calling the subclass hook onDialogConfirmed, which subclasses must
 * implement; they may also replace createPinFragment.
 */
package com.fenvetor.android.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.ui.authentication.WFMFingerprintBaseDialogFragment;
import com.fenvetor.android.ui.authentication.WFMValidatePinFragment;
import com.fenvetor.android.ui.dialog.WFMDialogConfig;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.util.WFMFingerprintUtil;

import javax.inject.Inject;

public abstract class WFMAuthValidatePinBaseActivity extends WFMBaseActivity
        implements WFMValidatePinFragment.Listener,
        WFMFingerprintBaseDialogFragment.FingerprintDialogListener {

    static {
        // Lets AppCompat load vector drawables from resources on older platforms; runs once, when
        // the class is first loaded, before any instance exists.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Filled by the injection call in onCreate, after the base class has already injected its own
     * fields.
     */
    @Inject
    public WFMFingerprintUtil fingerprintUtil;

    public WFMValidatePinFragment pinFragment;
    /**
     * Nothing in this class assigns this field, so it stays null unless a subclass sets it, and
     * dismissFingerprintDialog checks for that.
     */
    public WFMFingerprintBaseDialogFragment fingerprintDialog;

    /**
     * Static wrapper that lets the anonymous dialogListener call the final navigateToLogin on the
     * enclosing activity.
     */
    public static void forwardToLogin(WFMAuthValidatePinBaseActivity activity) {
        activity.navigateToLogin();
    }

    /**
     * Called when the fingerprint-failed dialog (request code 3) returns result 3, the id of the
     * one option it adds with a callback.
     */
    public abstract void onDialogConfirmed();

    public void dismissFingerprintDialog() {
        if (fingerprintDialog != null) fingerprintDialog.dismiss();
    }

    /**
     * Single listener for every dialog this class opens; getListenerById returns it for any id, so
     * results are told apart only by reqCode inside it.
     */
    public WFMDialogListener dialogListener = new WFMDialogListener() {

        @Override
        public void onDialogResult(int reqCode, int resultCode, Bundle results) {
            // Request codes: 2 = too many attempts, 3 = fingerprint failed, 4 = error dialog
            switch (reqCode) {
                case 2:
                    // Result 3 is the option added with a callback in showTooManyAttemptsDialog;
                    // login is started here, but unlike navigateToLogin this activity is not
                    // finished.
                    if (resultCode == 3) {
                        WFMLoginActivity.start(WFMAuthValidatePinBaseActivity.this);
                    }
                    break;
                case 4:
                    // Result 2 is the id of the log_out option in showErrorDialog, so only a
                    // caller passing reqCode 4 to showErrorDialog reaches this branch.
                    if (resultCode == 2) {
                        forwardToLogin(WFMAuthValidatePinBaseActivity.this);
                    }
                    break;
                case 3:
                    if (resultCode == 3) {
                        onDialogConfirmed();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public WFMDialogListener getListenerById(int id) {
        // Whatever id is asked for, the same listener comes back, and getListenerId always reports
        // 0 for it.
        return dialogListener;
    }

    @Override
    public int getListenerId(WFMDialogListener listener) {
        return 0;
    }

    /**
     * Overridable factory; onCreate calls it only on a fresh start, because a recreated activity
     * reuses the fragment restored by the FragmentManager.
     */
    public WFMValidatePinFragment createPinFragment(){
        return WFMValidatePinFragment.newInstance();
    }

    /**
     * Finishes after starting login, so pressing back does not return to this screen; final so
     * subclasses cannot skip the finish.
     */
    public final void navigateToLogin() {
        WFMLoginActivity.start(this);
        finish();
    }

    /**
     * The reqCode given here decides which branch of dialogListener handles the result; only the
     * log_out option (id 2) is added with the callback flag.
     */
    public void showErrorDialog(int titleId, int messageId, int reqCode) {
        WFMDialogConfig.Builder configBuilder = new WFMDialogConfig.Builder(this);
        configBuilder.setTitleRes(titleId);
        configBuilder.setMessageRes(messageId);
        configBuilder.setCancelable(true);
        configBuilder.addOptionLabelRes(0, R.string.enter_code);
        configBuilder.addOptionLabelResWithCallback(2, R.string.log_out, true);

        WFMDialogConfig config = configBuilder.build();
        showDialogForResult(dialogListener, config, reqCode);
    }

    public void showTooManyAttemptsDialog() {
        WFMDialogConfig.Builder configBuilder = new WFMDialogConfig.Builder(this);
        configBuilder.setTitleRes(R.string.too_many_attempts);
        configBuilder.setMessageRes(R.string.too_many_incorrect_entries_msg);
        configBuilder.setCancelable(true);
        configBuilder.addOptionWithCallback(3, true);

        WFMDialogConfig config = configBuilder.build();
        // Request code 2 sends the result into the too-many-attempts branch of dialogListener.
        showDialogForResult(dialogListener, config, 2);
    }

    public void showFingerprintFailedDialog() {
        WFMDialogConfig.Builder configBuilder = new WFMDialogConfig.Builder(this);
        configBuilder.setTitleRes(R.string.fingerprint_authentication_failed);
        configBuilder.setMessageRes(R.string.fingerprint_authentication_failed_msg);
        configBuilder.setCancelable(true);
        configBuilder.addOptionWithCallback(3, true);

        WFMDialogConfig config = configBuilder.build();
        // Request code 3 sends the result into the branch that calls onDialogConfirmed.
        showDialogForResult(dialogListener, config, 3);
    }

    @Override
    public void onForgotPin() {
        navigateToLogin();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, which injects the base fields and creates subscriptionPool
        // and dialogPresenterHelper.
        WFMApplication.getActivityComponent().injectAuthValidatePinBaseActivity(this);

        setContentView(R.layout.activity_auth_validate);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager has already restored the fragment, so it is looked
        // up by tag; adding a new one would put two PIN fragments in the container.
        if (savedInstanceState != null) {
            pinFragment = (WFMValidatePinFragment) fragmentManager.findFragmentByTag(WFMValidatePinFragment.TAG);
        } else {
            pinFragment = createPinFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, pinFragment, WFMValidatePinFragment.TAG);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Dismissed before super writes the saved state, so the fingerprint prompt is closed by
        // the time state is saved.
        dismissFingerprintDialog();

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the subscriptions on every stop; the base onStart calls subscriptionPool.onStart
        // again when the screen comes back.
        subscriptionPool.clear();
    }

    @Override
    public void onFingerprintKeyInvalidated() {
        // Closes the fingerprint prompt first, so the failure dialog is the only one showing.
        dismissFingerprintDialog();

        showFingerprintFailedDialog();
    }

    @Override
    public void onPinLockedOut() {
        showTooManyAttemptsDialog();
    }
}
