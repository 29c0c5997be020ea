/*
 * First-time security setup. The PIN fragment reports the new PIN through onPinSet. If fingerprint
 * hardware is available, a dialog then offers enrollment, and its answer arrives in dialogListener
 * under request 1, possibly opening the enrollment dialog. Every end of the flow opens the main
 * screen, except choosing log out from the setup-incomplete dialog shown on back (request 4),
 * which opens login. onStart and onStop both log out a user who is no longer signed in.
 */
package com.fenvetor.android.ui;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.ui.authentication.WFMFingerprintBaseDialogFragment;
import com.fenvetor.android.ui.authentication.WFMSetupFingerprintDialogFragment;
import com.fenvetor.android.ui.authentication.WFMSetupPinFragment;
import com.fenvetor.android.ui.dialog.WFMDialogConfig;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.util.WFMFingerprintUtil;

import javax.inject.Inject;

public class WFMAuthSetupActivity extends WFMBaseActivity implements
        WFMSetupPinFragment.Listener,
        WFMSetupFingerprintDialogFragment.Listener {

    /**
     * Set during onCreate by the activity component, before the PIN fragment is added, so it is
     * ready before any fragment callback uses it.
     */
    @Inject
    public WFMFingerprintUtil fingerprintUtil;

    public WFMSetupPinFragment pinFragment;
    /**
     * Holds the last enrollment dialog shown, so it can be dismissed on cancel, on failure and
     * before state is saved.
     */
    public WFMFingerprintBaseDialogFragment fingerprintDialog;

    // Request 1: add fingerprint prompt, request 4: setup incomplete prompt
    public WFMDialogListener dialogListener = new WFMDialogListener() {
        @Override
        public void onDialogResult(int requestId, int resultCode, Bundle extras) {
            switch (requestId) {
                // Result 0 is the add-fingerprint option. Any other result, including not now,
                // goes straight to the main screen. Availability is checked again here because the
                // dialog may have stayed open for some time.
                case 1:
                    if (resultCode == 0) {
                        if (fingerprintUtil.isFingerprintAvailable()) {
                            // Reads back the PIN that showAddFingerprintDialog stored in the
                            // dialog extras. If it is missing, setup stops with an exception
                            // instead of enrolling with no PIN.
                            String userId = extras.getString("extra_pin");
                            if (userId == null) {
                                throw new IllegalStateException("Null PIN when attempting enroll fingerprint");
                            }
                            showEnrollFingerprint(userId);
                        } else {
                            Toast.makeText(WFMAuthSetupActivity.this,
                                    R.string.fingerprint_authentication_unavailable,
                                    Toast.LENGTH_SHORT)
                                    .show();
                            openMainAndFinish();
                        }
                    } else {
                        openMainAndFinish();
                    }
                    break;
                case 4:
                    // Only result 2, the log out option, leaves the screen. Any other result keeps
                    // the user in PIN setup.
                    if (resultCode == 2) {
                        openLoginAndFinish();
                    }
                    break;
            }
        }
    };

    /**
     * Any listener id resolves to the one dialogListener, which pairs with getListenerId always
     * returning 0.
     */
    @Override
    public WFMDialogListener getListenerById(int listenerId) {
        return dialogListener;
    }

    @Override
    public int getListenerId(WFMDialogListener listener) {
        return 0;
    }

    /**
     * Hook called from onCreate on a first launch only. Subclasses override it to host a different
     * PIN fragment in the same flow.
     */
    public WFMSetupPinFragment createPinFragment() {
        return WFMSetupPinFragment.newInstance();
    }

    @Override
    public void onPinSet(String pin) {
        if (fingerprintUtil.isFingerprintAvailable()) {
            showAddFingerprintDialog(pin);
        } else {
            openMainAndFinish();
        }
    }

    /**
     * Skipping marks security as configured before leaving. onPinSet does not make that call here.
     */
    @Override
    public void onSkipRequested() {
        applicationModel.markSecurityConfigured();
        openMainAndFinish();
    }

    @Override
    public void onFingerprintFailed() {
        dismissFingerprintDialog();
        openMainAndFinish();
    }

    @Override
    public void onFingerprintKeyInvalidated() {
        dismissFingerprintDialog();
        openMainAndFinish();
    }

    @Override
    public void onEnrollmentSuccess() {
        openMainAndFinish();
    }

    @Override
    public void onCancelClicked() {
        dismissFingerprintDialog();
        openMainAndFinish();
    }

    /**
     * Back does not leave setup directly. It asks the user to finish setup or log out.
     */
    @Override
    public void onBackPressed() {
        showSetupIncompleteDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WFMApplication.getActivityComponent().injectAuthSetupActivity(this);
        setContentView(R.layout.activity_auth_setup);
        ButterKnife.bind(this, this);

        FragmentManager fm = getSupportFragmentManager();
        // After recreation the fragment manager restores the PIN fragment, so it is found by tag
        // rather than added a second time.
        if (savedInstanceState != null) {
            pinFragment = (WFMSetupPinFragment) fm.findFragmentByTag(WFMSetupPinFragment.TAG);
        } else {
            pinFragment = createPinFragment();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(
                    R.id.fragment_container,
                    pinFragment,
                    WFMSetupPinFragment.TAG);
            fragmentTransaction.commit();
        }
    }

    /**
     * The fingerprint dialog is dismissed before state is saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        dismissFingerprintDialog();
        super.onSaveInstanceState(outState);
    }

    public final void dismissFingerprintDialog() {
        if (fingerprintDialog != null) {
            fingerprintDialog.dismiss();
        }
    }

    /**
     * A user who is no longer signed in is logged out and sent to login before the setup screen
     * can be used.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!applicationHub.isSignedIn()) {
            applicationHub.logout();
            WFMLoginActivity.start(this);
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Work held in the subscription pool is dropped whenever the screen stops.
        subscriptionPool.clear();

        // If we aren't logged in anymore, don't remember the user
        if (!applicationHub.isSignedIn()) {
            applicationHub.logout();
        }
    }

    public final void openMainAndFinish() {
        WFMMainActivity.start(this);
        finish();
    }

    public final void openLoginAndFinish() {
        WFMLoginActivity.start(this);
        finish();
    }

    /**
     * The PIN goes into the dialog extras so that dialogListener can enroll with it under request
     * 1. Both options have callbacks, so either choice reaches the listener.
     */
    public final void showAddFingerprintDialog(String userId) {
        Bundle extras = new Bundle();
        extras.putString("extra_pin", userId);

        WFMDialogConfig.Builder confirmConfig = new WFMDialogConfig.Builder(this);
        confirmConfig.setTitleRes(R.string.add_fingerprint_question);
        confirmConfig.setMessageRes(R.string.you_can_add_a_fingerprint_msg);
        confirmConfig.setCancelable(true);
        confirmConfig.setExtras(extras);
        confirmConfig.addOptionLabelResWithCallback(0,
                R.string.add_fingerprint,
                true);
        confirmConfig.addOptionLabelResWithCallback(2,
                R.string.not_now,
                true);
        showDialogForResult(dialogListener, confirmConfig.build(), 1);
    }

    /**
     * Shown on back under request 4. Only the log-out option is added with a callback.
     */
    public final void showSetupIncompleteDialog() {
        WFMDialogConfig.Builder confirmConfig = new WFMDialogConfig.Builder(this);
        confirmConfig.setTitleRes(R.string.setup_not_complete);
        confirmConfig.setMessageRes(R.string.set_not_complete_msg);
        confirmConfig.setCancelable(true);
        confirmConfig.addOptionLabelRes(0,
                R.string.enter_code);
        confirmConfig.addOptionLabelResWithCallback(2,
                R.string.log_out,
                true);
        showDialogForResult(dialogListener, confirmConfig.build(), 4);
    }

    /**
     * Reuses an enrollment dialog already attached under its tag, so a repeated call does not
     * stack a second dialog.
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
