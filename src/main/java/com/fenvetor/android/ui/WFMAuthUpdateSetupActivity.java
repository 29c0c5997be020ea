/*
 * Setup flow for changing an existing PIN. It reuses the parent's flow but supplies the update PIN
 * fragment through createPinFragment, and lets back close the screen instead of showing the
 * setup-incomplete dialog.
 */
package com.fenvetor.android.ui;

import android.app.Activity;
import android.content.Intent;

import com.fenvetor.android.ui.authentication.WFMSetupPinFragment;
import com.fenvetor.android.ui.authentication.WFMUpdatePinFragment;

public class WFMAuthUpdateSetupActivity extends WFMAuthSetupActivity {

    /**
     * Starts the activity with a plain Intent that carries no extras.
     */
    public static void start(Activity source) {
        Intent intent = new Intent(source, WFMAuthUpdateSetupActivity.class);
        source.startActivity(intent);
    }

    @Override
    public WFMSetupPinFragment createPinFragment() {
        return WFMUpdatePinFragment.newInstance();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
