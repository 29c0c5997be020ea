/*
 * Validation step for changing a PIN. It swaps in the update variant of the PIN fragment and, once
 * the PIN is verified, opens the update setup screen.
 */
package com.fenvetor.android.ui;

import android.app.Activity;
import android.content.Intent;

import com.fenvetor.android.ui.authentication.WFMUpdateAuthValidatePinFragment;
import com.fenvetor.android.ui.authentication.WFMValidatePinFragment;

public class WFMAuthUpdateValidateActivity extends WFMAuthValidateActivity {

    public static void start(Activity source) {
        Intent intent = new Intent(source, WFMAuthUpdateValidateActivity.class);
        source.startActivity(intent);
    }

    @Override
    public WFMValidatePinFragment createPinFragment() {
        return WFMUpdateAuthValidatePinFragment.newInstance();
    }

    /**
     * Opens the update setup screen without finishing this one, so this screen stays on the back
     * stack.
     */
    @Override
    public void onPinVerified(String pin) {
        WFMAuthUpdateSetupActivity.start(this);
    }

    /**
     * Back closes the screen, unlike the parent, where back shows an error dialog.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
