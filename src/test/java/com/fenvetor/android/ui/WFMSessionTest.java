package com.fenvetor.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMTestApplication;
import com.obvedex.identity.IdentityIntegration;
import com.obvedex.identity.core.android.IdentityLoginActivity;
import com.obvedex.identity.integration.R;
import com.obvedex.identity.ui.main.IdentityIntegrationActivity;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.After;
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

import stubs.api.ApiStandIn;
import stubs.identity.SignInStandIn;

/**
 * J1 (signed in), J2 and J3 from the launcher, against the sign-in and API stand-ins; the test
 * plays the browser of the sign-in step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WFMTestApplication.class)
public class WFMSessionTest {
    private static SignInStandIn signIn;
    private static ApiStandIn api;

    @BeforeClass
    public static void startStandIns() throws Exception {
        signIn = SignInStandIn.start(new SignInStandIn.User("user-1", "ann@example.test", "Ann", "Smith", "ann"), 600);
        api = ApiStandIn.start();
        WFMTestApplication.authEndpoint = signIn.url();
        WFMTestApplication.endpoint = api.baseUrl();
    }

    @AfterClass
    public static void stopStandIns() {
        signIn.stop();
        api.stop();
    }

    @After
    public void resetSwitches() {
        api.setNoAccounts(false);
        api.setNoSecondFactor(false);
    }

    private static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > deadline) throw new AssertionError("Timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Launcher → login screen → identity sign-in (remember me) → back on the login screen. */
    private void signInFromLauncher() throws Exception {
        Activity launcher = Robolectric.buildActivity(WFMLaunchActivity.class).setup().get();
        Intent loginIntent = shadowOf(launcher).getNextStartedActivity();
        WFMLoginActivity login = Robolectric.buildActivity(WFMLoginActivity.class, loginIntent).setup().get();

        ShadowActivity.IntentForResult identityRequest = shadowOf(login).getNextStartedActivityForResult();
        ActivityController<IdentityIntegrationActivity> identity =
                Robolectric.buildActivity(IdentityIntegrationActivity.class, identityRequest.intent).setup();
        playBrowser(identity.get());
        shadowOf(Looper.getMainLooper()).idle();
        identity.get().findViewById(R.id.rememberMeButton).performClick();
        waitUntil(() -> identity.get().isFinishing());
        shadowOf(login).receiveResult(identityRequest.intent, shadowOf(identity.get()).getResultCode(),
                shadowOf(identity.get()).getResultIntent());
    }

    private void playBrowser(Activity caller) throws Exception {
        waitUntil(() -> shadowOf(caller).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        ActivityController<IdentityLoginActivity> browserStep =
                Robolectric.buildActivity(IdentityLoginActivity.class, request.intent).setup();
        Intent[] browser = new Intent[1];
        waitUntil(() -> (browser[0] = shadowOf(browserStep.get()).getNextStartedActivity()) != null);
        HttpURLConnection authorize = (HttpURLConnection) new URL(browser[0].getDataString()).openConnection();
        authorize.setInstanceFollowRedirects(false);
        assertEquals(302, authorize.getResponseCode());
        browserStep.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(authorize.getHeaderField("Location")))).resume();
        waitUntil(() -> browserStep.get().isFinishing());
        shadowOf(caller).receiveResult(request.intent, shadowOf(browserStep.get()).getResultCode(),
                shadowOf(browserStep.get()).getResultIntent());
    }

    /** Whether the screen was started since the last look (the started list is drained). */
    private static boolean started(Class<? extends Activity> screen) {
        boolean found = false;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            found |= next.getComponent().getClassName().equals(screen.getName());
        }
        return found;
    }

    private static boolean launcherOpens(Class<? extends Activity> screen) {
        started(Activity.class);
        Robolectric.buildActivity(WFMLaunchActivity.class).setup();
        return started(screen);
    }

    @Test
    public void signInStoresTheDefaultAccountAndOpensMain() throws Exception {
        signInFromLauncher();

        waitUntil(() -> started(WFMMainActivity.class));
        WFMApplication app = WFMApplication.getInstance();
        assertEquals(api.defaultAccountUid(), app.model.getAccountUid());
        assertNotNull(app.model.getAccountSettings());
        assertEquals("ann@example.test", app.model.getEmailAddress());
        // J1, signed in: the launcher now opens the main screen.
        assertTrue(launcherOpens(WFMMainActivity.class));
    }

    @Test
    public void emptyAccountListShowsTheLoginError() throws Exception {
        api.setNoAccounts(true);

        signInFromLauncher();

        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(started(WFMMainActivity.class));
        assertNull(WFMApplication.getInstance().model.getAccountUid());
    }

    @Test
    public void signOutClearsTheSessionAndTheLauncherShowsLogin() throws Exception {
        signInFromLauncher();
        waitUntil(() -> started(WFMMainActivity.class));
        WFMApplication app = WFMApplication.getInstance();
        File document = new File(app.getFilesDir(), "documents/plan.pdf");
        document.getParentFile().mkdirs();
        document.createNewFile();

        app.hub.logout();

        waitUntil(() -> !document.exists());
        assertFalse(app.hub.isSignedIn());
        assertNull(IdentityIntegration.Companion.getRepository().getUserData());
        assertNull(app.model.getAccountUid());
        assertTrue(launcherOpens(WFMLoginActivity.class));
    }
}
