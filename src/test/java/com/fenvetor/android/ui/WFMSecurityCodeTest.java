/*
 * Exercises the PIN screens through their on-screen number pad. enter() clicks keys found by their
 * label and checks that each lies inside the window. hash() recomputes the expected stored value
 * with the model's salt, so tests can compare it with getSaltedHashedPin. The first test sets the
 * code through the setup screens, while the other two store it directly with saveSaltedHashedPin
 * before they validate. The fingerprint test installs an in-memory key store and sets up
 * Robolectric's fingerprint and keyguard shadows before it builds any screen.
 */
package com.fenvetor.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.fenvetor.android.ui.WFMTestHost.signInToIdentity;
import static com.fenvetor.android.ui.WFMTestHost.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.gridlayout.widget.GridLayout;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.util.WFMAuthenticationUtil;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;


/**
 * The security code is set, changed (current code first) and validated, with lock-out after
 * too many wrong tries; fingerprint unlock is enabled and used. Against the sign-in and API
 * stand-ins, with Robolectric's fingerprint sensor and an in-memory key store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WFMTestHost.TestApplication.class)
public class WFMSecurityCodeTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        WFMTestHost.start();
    }

    @AfterClass
    public static void stopStandIns() {
        WFMTestHost.stop();
    }

    /** Presses the code's keys on the screen's number pad, each found on screen inside the window, and lets the PIN view submit it. */
    private static void enter(Activity activity, String code) {
        // Idles first so that a screen just built or just switched has laid out its pad before
        // keys are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        GridLayout pad = activity.findViewById(R.id.pin_numberpad_layout);
        int windowWidth = activity.getWindow().getDecorView().getWidth();
        for (char c : code.toCharArray()) {
            View key = null;
            // Scans every child and keeps the last one whose text starts with the digit, so a key
            // labelled with extra text after its digit still matches.
            for (int i = 0; i < pad.getChildCount(); i++) {
                View child = pad.getChildAt(i);
                if (child instanceof TextView && ((TextView) child).getText().toString().startsWith(String.valueOf(c))) {
                    key = child;
                }
            }
            int[] at = new int[2];
            key.getLocationOnScreen(at);
            // The position check means a key drawn partly outside the window's width fails the
            // test, even though performClick alone would still work.
            assertTrue("key " + c + " on screen", key.isShown() && at[0] >= 0 && at[0] + key.getWidth() <= windowWidth);
            key.performClick();
        }
        // idleFor advances the looper clock 200 ms rather than only running due tasks, so work the
        // PIN view posts with a delay after the last key also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static String hash(WFMApplicationModel model, String pin) throws Exception {
        // Uses the salt the model stores, so the result equals getSaltedHashedPin only when that
        // same PIN was saved.
        return WFMAuthenticationUtil.hashPin(pin, model.getSalt());
    }

    @Test
    public void setThenChangeTheSecurityCode() throws Exception {
        // Signs in to identity only, with no app session, before the setup screen is used.
        signInToIdentity();
        WFMAuthSetupActivity setup = Robolectric.buildActivity(WFMAuthSetupActivity.class).setup().get();
        // The code goes in twice, once as the entry and once as the confirmation, before the setup
        // screen finishes.
        enter(setup, "1234");
        enter(setup, "1234");
        waitUntil(setup::isFinishing);
        WFMApplicationModel model = setup.applicationModel;
        // The model keeps only the salted hash, so the check recomputes it from the plain code.
        assertEquals(hash(model, "1234"), model.getSaltedHashedPin());

        WFMAuthUpdateValidateActivity current = Robolectric.buildActivity(WFMAuthUpdateValidateActivity.class).setup().get();
        enter(current, "1234");
        // Entering the current code starts the update screen. peek leaves the intent queued for
        // getNextStartedActivity on the next line.
        waitUntil(() -> shadowOf(current).peekNextStartedActivity() != null);
        // Built with the started intent, so the update screen receives whatever extras the
        // validate screen put on it.
        WFMAuthUpdateSetupActivity update = Robolectric.buildActivity(WFMAuthUpdateSetupActivity.class,
                shadowOf(current).getNextStartedActivity()).setup().get();
        enter(update, "5678");
        enter(update, "5678");
        waitUntil(update::isFinishing);
        // Reads the model taken from the setup screen again, showing that the new hash replaced
        // the old one.
        assertEquals(hash(model, "5678"), model.getSaltedHashedPin());
    }

    @Test
    public void tooManyWrongCodesLockOutAndForgetTheCode() throws Exception {
        WFMAuthValidateActivity validate = Robolectric.buildActivity(WFMAuthValidateActivity.class).setup().get();
        WFMApplicationModel model = validate.applicationModel;
        // blockingGet waits for the save, so the stored hash is in place before the first try.
        validate.applicationHub.saveSaltedHashedPin(hash(model, "1234")).blockingGet();

        // Six wrong codes are rejected one by one; the next try is locked out, even with the right code.
        for (int i = 0; i < 6; i++) {
            enter(validate, "0000");
            // Each wrong try is let finish loading before the next code is typed.
            waitUntil(() -> !validate.pinFragment.isLoading());
        }
        enter(validate, "1234");
        // This seventh try uses the right code, yet a lock-out dialog comes up instead.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // The stored PIN is already cleared while the dialog shows, before the user answers it.
        assertFalse(model.hasSaltedPin());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the dialog sends the user to the login screen.
        assertEquals(WFMLoginActivity.class.getName(), shadowOf(validate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enabledFingerprintUnlocksWithTheSecurityCode() throws Exception {
        // Installed before any screen is built, so key creation for fingerprint unlock uses the
        // in-memory store.
        InMemoryKeyStoreProvider.install();
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        // Detected hardware, one enrolled fingerprint and a secure keyguard are all set before the
        // enable screen is built, so it finds a usable sensor.
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);

        WFMAuthEnableFingerprintActivity enable = Robolectric.buildActivity(WFMAuthEnableFingerprintActivity.class).setup().get();
        WFMApplicationModel model = enable.applicationModel;
        // A PIN has to be stored first, because the enable screen asks for it before the
        // fingerprint prompt opens.
        enable.applicationHub.saveSaltedHashedPin(hash(model, "1234")).blockingGet();
        enter(enable, "1234");
        // The sensor events below are sent only once the prompt exists and is resumed.
        waitUntil(() -> enable.fingerprintDialog != null && enable.fingerprintDialog.isResumed());
        // An unrecognised finger first: the scan goes on and takes the next, recognised one.
        sensor.authenticationFails();
        // Idles between the failure and the success, so the failure's handling runs first.
        shadowOf(Looper.getMainLooper()).idle();
        sensor.authenticationSucceeds();
        // Runs tasks posted up to 1400 ms ahead, so the work that follows a successful scan has
        // run before the screen is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertTrue(enable.isFinishing());
        assertTrue(model.isFingerprintEnabled());

        // The validate screen opens the fingerprint prompt itself; the scan unlocks the stored code.
        WFMAuthValidateActivity validate = Robolectric.buildActivity(WFMAuthValidateActivity.class).setup().get();
        waitUntil(() -> validate.fingerprintDialog != null && validate.fingerprintDialog.isResumed());
        sensor.authenticationFails();
        shadowOf(Looper.getMainLooper()).idle();
        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        // Polled rather than asserted at once, so any further posted work before finishing can
        // run.
        waitUntil(validate::isFinishing);
    }
}
