/*
 * Robolectric tests that sign in through signInToApp, open the settings or security settings
 * screen, then check WFMApplicationModel, the identity repository and files under the app files
 * directory. Each test builds a fresh activity with Robolectric.buildActivity(...).setup() and
 * reads state through its applicationModel and applicationHub fields. WFMTestHost is started once
 * before all tests and stopped after them, so every test shares it. Asynchronous effects are
 * awaited with waitUntil or by idling the main looper.
 */
package com.fenvetor.android.ui;

import static com.fenvetor.android.ui.WFMTestHost.signInToApp;
import static com.fenvetor.android.ui.WFMTestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplicationModel;
import com.obvedex.identity.IdentityIntegration;
import com.obvedex.identity.LockMethod;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings, sign out from settings (session, identity user and cached documents cleared,
 * the launcher back on login) and security settings, on a session opened from the login screen
 * against the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WFMTestHost.TestApplication.class)
public class WFMSettingsActivityTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        WFMTestHost.start();
    }

    @AfterClass
    public static void stopStandIns() {
        WFMTestHost.stop();
    }

    /**
     * Casts the found view to TextView, so an id that is missing from the layout or is not a text
     * view fails the test with an exception rather than an assertion.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAccountAndChangesOrganisation() throws Exception {
        signInToApp();
        WFMSettingsActivity settings = Robolectric.buildActivity(WFMSettingsActivity.class).setup().get();
        WFMApplicationModel model = settings.applicationModel;
        assertEquals("ann@example.test", text(settings, R.id.signed_in_account_textview));
        // A security code with fingerprint unlock stays set up across the change.
        settings.applicationHub.saveSaltedHashedPin("hashed").blockingGet();
        model.setEncryptedPin("encrypted");
        model.enableFingerprint();

        LinearLayout organisations = settings.findViewById(R.id.organisation_layout);
        assertEquals(model.getAccounts().size(), organisations.getChildCount());
        // Picks the index of an account that is not the current one. With accounts [A, B] and A
        // current, other is 1 and B is clicked. This needs at least two accounts, or get(other)
        // throws.
        int other = model.getAccounts().get(0).getUid().equals(model.getAccountUid()) ? 1 : 0;
        String otherUid = model.getAccounts().get(other).getUid();
        organisations.getChildAt(other).performClick();

        // Choosing an organisation finishes the screen, so the test waits for that before checking
        // that the account changed and the pin and fingerprint settings survived.
        waitUntil(settings::isFinishing);
        assertEquals(otherUid, model.getAccountUid());
        assertEquals("hashed", model.getSaltedHashedPin());
        assertTrue(model.isFingerprintEnabled());
    }

    @Test
    public void jobCodesSwitchAndDeleteCachedDocuments() throws Exception {
        signInToApp();
        WFMSettingsActivity settings = Robolectric.buildActivity(WFMSettingsActivity.class).setup().get();
        WFMApplicationModel model = settings.applicationModel;
        // Records the starting value so the toggle check holds whatever the default is.
        boolean shown = model.getShowJobCodes();

        settings.findViewById(R.id.job_codes_layout).performClick();
        assertEquals(!shown, model.getShowJobCodes());
        assertEquals(!shown, ((SwitchCompat) settings.findViewById(R.id.job_codes_switch)).isChecked());

        File document = new File(new File(settings.getFilesDir(), "documents"), "quote.pdf");
        // mkdirs returns false if the directory already exists, so this also asserts that no
        // documents directory was there before.
        assertTrue(document.getParentFile().mkdirs());
        try (FileOutputStream out = new FileOutputStream(document)) {
            // Writes one byte so a real file exists for the delete action to remove.
            out.write(1);
        }
        settings.findViewById(R.id.delete_documents).performClick();
        // Polls until the file is gone, so the deletion does not have to finish inside the click.
        waitUntil(() -> !document.exists());
    }

    @Test
    public void signOutAfterConfirmingClearsTheSession() throws Exception {
        signInToApp();
        WFMSettingsActivity settings = Robolectric.buildActivity(WFMSettingsActivity.class).setup().get();
        File document = new File(settings.getFilesDir(), "documents/plan.pdf");
        // The result is not checked here, so an existing directory is accepted.
        document.getParentFile().mkdirs();
        document.createNewFile();

        settings.findViewById(R.id.sign_out_layout).performClick();
        // Runs pending main-thread work so the confirmation dialog is shown before its button is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work queued by the positive button, which starts the next activity.
        shadowOf(Looper.getMainLooper()).idle();

        // Reads the intent that the settings screen started, which must target the login screen.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(WFMLoginActivity.class.getName(), next.getComponent().getClassName());
        // Creates the login activity from that intent, then waits for the cached document to be
        // removed before checking that the session, identity user and account are cleared.
        Robolectric.buildActivity(WFMLoginActivity.class, next).create();
        waitUntil(() -> !document.exists());
        assertFalse(settings.applicationHub.isSignedIn());
        assertNull(IdentityIntegration.Companion.getRepository().getUserData());
        assertNull(settings.applicationModel.getAccountUid());
        // Signed out: the launcher opens the login screen again.
        Activity launcher = Robolectric.buildActivity(WFMLaunchActivity.class).setup().get();
        assertEquals(WFMLoginActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenLockMethodIsStoredAndShown() throws Exception {
        signInToApp();
        WFMSecuritySettingsActivity security = Robolectric.buildActivity(WFMSecuritySettingsActivity.class).setup().get();

        // Picks the password option, which stores the lock method and finishes the screen
        // synchronously, with no wait.
        security.findViewById(R.id.xero_password_layout).performClick();

        assertTrue(security.isFinishing());
        assertEquals(LockMethod.PASSWORD, IdentityIntegration.Companion.getRepository().getLockMethod());
        WFMSettingsActivity settings = Robolectric.buildActivity(WFMSettingsActivity.class).setup().get();
        // A newly built settings screen shows the label for the stored method.
        assertEquals(settings.getString(R.string.auth_method_xero_password), text(settings, R.id.lock_with_value_textview));
    }
}
