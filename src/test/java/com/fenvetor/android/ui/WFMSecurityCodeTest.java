package com.fenvetor.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.gridlayout.widget.GridLayout;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.util.WFMAuthenticationUtil;
import com.obvedex.identity.IdentityIntegration;
import com.obvedex.identity.core.android.IdentityLoginActivity;
import com.obvedex.identity.ui.main.IdentityIntegrationActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;

import stubs.api.ApiStandIn;
import stubs.identity.SignInStandIn;

/**
 * J7: the security code is set, changed (current code first) and validated, with lock-out after
 * too many wrong tries; fingerprint unlock is enabled and used. Against the sign-in and API
 * stand-ins, with Robolectric's fingerprint sensor and an in-memory key store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WFMSecurityCodeTest.TestApplication.class)
public class WFMSecurityCodeTest {

    private static SignInStandIn signIn;
    private static ApiStandIn api;

    /** The app, with its settings pointed at the stand-ins before it starts. */
    public static class TestApplication extends WFMApplication {
        @Override
        public void onCreate() {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("pref_auth_endpoint", signIn.url())
                    .putString("pref_endpoint", api.baseUrl())
                    .commit();
            super.onCreate();
        }
    }

    @BeforeClass
    public static void startStandIns() throws Exception {
        signIn = SignInStandIn.start(new SignInStandIn.User("user-1", "ann@example.test", "Ann", "Smith", "ann"), 300);
        api = ApiStandIn.start();
    }

    @AfterClass
    public static void stopStandIns() {
        signIn.stop();
        api.stop();
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("Timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Signs in through the identity screens, playing the browser against the sign-in stand-in. */
    private static void signIn() throws Exception {
        ActivityController<IdentityIntegrationActivity> integration = Robolectric.buildActivity(IdentityIntegrationActivity.class,
                IdentityIntegration.Companion.login().createIntent(RuntimeEnvironment.getApplication(), Unit.INSTANCE)).setup();
        Activity caller = integration.get();
        waitUntil(() -> shadowOf(caller).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        ActivityController<IdentityLoginActivity> login = Robolectric.buildActivity(IdentityLoginActivity.class, request.intent).setup();
        waitUntil(() -> shadowOf(login.get()).peekNextStartedActivity() != null);
        HttpURLConnection authorize = (HttpURLConnection) new URL(shadowOf(login.get()).getNextStartedActivity().getDataString()).openConnection();
        authorize.setInstanceFollowRedirects(false);
        login.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(authorize.getHeaderField("Location")))).resume();
        waitUntil(() -> login.get().isFinishing());
        shadowOf(caller).receiveResult(request.intent, shadowOf(login.get()).getResultCode(), shadowOf(login.get()).getResultIntent());
        waitUntil(() -> caller.findViewById(com.obvedex.identity.integration.R.id.rememberMeButton) != null);
        caller.findViewById(com.obvedex.identity.integration.R.id.rememberMeButton).performClick();
        waitUntil(caller::isFinishing);
    }

    /** Types the code on the screen's number pad and lets the PIN view submit it. */
    private static void enter(Activity activity, String code) {
        GridLayout pad = activity.findViewById(R.id.pin_numberpad_layout);
        for (char c : code.toCharArray()) {
            int digit = c - '0';
            // Keys 1-9 come first, then the custom key, then 0.
            pad.getChildAt(digit == 0 ? 10 : digit - 1).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static String hash(WFMApplicationModel model, String pin) throws Exception {
        return WFMAuthenticationUtil.hashPin(pin, model.getSalt());
    }

    @Test
    public void setThenChangeTheSecurityCode() throws Exception {
        signIn();
        WFMAuthSetupActivity setup = Robolectric.buildActivity(WFMAuthSetupActivity.class).setup().get();
        enter(setup, "1234");
        enter(setup, "1234");
        waitUntil(setup::isFinishing);
        WFMApplicationModel model = setup.applicationModel;
        assertEquals(hash(model, "1234"), model.getSaltedHashedPin());

        WFMAuthUpdateValidateActivity current = Robolectric.buildActivity(WFMAuthUpdateValidateActivity.class).setup().get();
        enter(current, "1234");
        waitUntil(() -> shadowOf(current).peekNextStartedActivity() != null);
        WFMAuthUpdateSetupActivity update = Robolectric.buildActivity(WFMAuthUpdateSetupActivity.class,
                shadowOf(current).getNextStartedActivity()).setup().get();
        enter(update, "5678");
        enter(update, "5678");
        waitUntil(update::isFinishing);
        assertEquals(hash(model, "5678"), model.getSaltedHashedPin());
    }

    @Test
    public void tooManyWrongCodesLockOutAndForgetTheCode() throws Exception {
        WFMAuthValidateActivity validate = Robolectric.buildActivity(WFMAuthValidateActivity.class).setup().get();
        WFMApplicationModel model = validate.applicationModel;
        validate.applicationHub.saveSearchTerm(hash(model, "1234")).blockingGet();

        // Six wrong codes are rejected one by one; the next try is locked out, even with the right code.
        for (int i = 0; i < 6; i++) {
            enter(validate, "0000");
            waitUntil(() -> !validate.pinFragment.isLoading());
        }
        enter(validate, "1234");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);

        assertFalse(model.hasSaltedPin());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WFMLoginActivity.class.getName(), shadowOf(validate).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enabledFingerprintUnlocksWithTheSecurityCode() throws Exception {
        InMemoryKeyStoreProvider.install();
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);

        WFMAuthEnableFingerprintActivity enable = Robolectric.buildActivity(WFMAuthEnableFingerprintActivity.class).setup().get();
        WFMApplicationModel model = enable.applicationModel;
        enable.applicationHub.saveSearchTerm(hash(model, "1234")).blockingGet();
        enter(enable, "1234");
        waitUntil(() -> enable.fingerprintDialog != null && enable.fingerprintDialog.isResumed());
        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertTrue(enable.isFinishing());
        assertTrue(model.isFingerprintEnabled());

        // The validate screen opens the fingerprint prompt itself; the scan unlocks the stored code.
        WFMAuthValidateActivity validate = Robolectric.buildActivity(WFMAuthValidateActivity.class).setup().get();
        waitUntil(() -> validate.fingerprintDialog != null && validate.fingerprintDialog.isResumed());
        sensor.authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        waitUntil(validate::isFinishing);
    }
}
