/*
 * Drives sign-in from the login screen while the API server is set to answer with no second
 * factor. It then checks that accepting the resulting alert dialog signs the hub out and leaves
 * the login screen open with its sign-in button shown.
 */
package com.fenvetor.android.ui;

import static com.fenvetor.android.ui.WFMTestHost.signInFromLoginScreen;
import static com.fenvetor.android.ui.WFMTestHost.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;


import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Sign-in's error path on the login screen: the API refuses the accounts (no second factor). */
@RunWith(RobolectricTestRunner.class)
@Config(application = WFMTestHost.TestApplication.class)
public class WFMLoginActivityTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        WFMTestHost.start();
        // Set after start() because start() creates the api object, and it stays on for this
        // class's single test.
        WFMTestHost.api.setNoSecondFactor(true);
    }

    @AfterClass
    public static void stopStandIns() {
        WFMTestHost.stop();
    }

    @Test
    public void refusedAccountsShowTheErrorDialogAndEndTheSession() throws Exception {
        WFMLoginActivity login = signInFromLoginScreen();
        // The dialog comes up only after the asynchronous account call returns, so waitUntil idles
        // the main looper and polls, up to its 30-second limit, instead of checking once.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, so the sign-out has already happened when the assertions
        // run.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(login.hub.isSignedIn());
        assertFalse(login.isFinishing());
        assertTrue(login.mLoginWithXeroButton.getVisibility() == View.VISIBLE);
    }
}
