package com.fenvetor.android.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.fenvetor.android.core.WFMApplication;
import com.obvedex.identity.IdentityIntegration;
import com.obvedex.identity.core.android.IdentityLoginActivity;
import com.obvedex.identity.ui.main.IdentityIntegrationActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubs.api.ApiStandIn;
import stubs.identity.SignInStandIn;

/**
 * The host's part for the screens' tests: the stand-ins on 127.0.0.1, the app with its settings
 * pointed at them before it starts, and the browser step of the sign-in.
 */
public final class WFMTestHost {
    /**
     * Shared by the test classes and TestApplication. Until start() has run, onCreate fails on
     * these being null.
     */
    static SignInStandIn signIn;
    static ApiStandIn api;

    public static class TestApplication extends WFMApplication {
        /** The tests of a class share one process: the last test's Application leaves the event bus. */
        private static WFMApplication last;

        @Override
        public void onCreate() {
            // The first Application has no predecessor to unregister.
            if (last != null) last.eventBus.unregister(last);
            last = this;
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("pref_auth_endpoint", signIn.url())
                    .putString("pref_endpoint", api.baseUrl())
                    .commit();
            super.onCreate();
        }
    }

    static void start() throws Exception {
        signIn = SignInStandIn.start(new SignInStandIn.User("user-1", "ann@example.test", "Ann", "Smith", "ann"), 300);
        api = ApiStandIn.start();
        // As the real server, the API accepts only live access tokens that the sign-in service issued.
        api.setTokenCheck(signIn::isLive);
    }

    static void stop() {
        signIn.stop();
        api.stop();
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30_000;
        while (true) {
            // The main looper runs its pending tasks before every check, so the condition sees
            // their effects.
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

    /** Signs in to identity alone (no app session), choosing auto-login. */
    static void signInToIdentity() throws Exception {
        identity(Robolectric.buildActivity(IdentityIntegrationActivity.class,
                IdentityIntegration.Companion.login().createIntent(RuntimeEnvironment.getApplication(), Unit.INSTANCE)).setup());
    }

    /** Signs in from the login screen, which then opens the app's session on the API stand-in. */
    static void signInToApp() throws Exception {
        WFMLoginActivity login = signInFromLoginScreen();
        // Signing in counts as done only when the login screen finishes.
        waitUntil(login::isFinishing);
    }

    /** Opens the login screen and signs in through identity; the screen then asks the API. */
    static WFMLoginActivity signInFromLoginScreen() throws Exception {
        WFMLoginActivity login = Robolectric.buildActivity(WFMLoginActivity.class).setup().get();
        // The login screen starts identity asynchronously, so this waits for its request before
        // playing identity's side.
        waitUntil(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        ActivityController<IdentityIntegrationActivity> integration = Robolectric.buildActivity(IdentityIntegrationActivity.class, request.intent).setup();
        identity(integration);
        // The result goes back under the same request intent, as the host would deliver it.
        shadowOf(login).receiveResult(request.intent, shadowOf(integration.get()).getResultCode(), shadowOf(integration.get()).getResultIntent());
        return login;
    }

    /** Plays the browser for the identity screen's sign-in, then chooses auto-login. */
    private static void identity(ActivityController<IdentityIntegrationActivity> integration) throws Exception {
        Activity caller = integration.get();
        browser(caller);
        // The remember-me button only appears once the browser step has returned.
        waitUntil(() -> caller.findViewById(com.obvedex.identity.integration.R.id.rememberMeButton) != null);
        caller.findViewById(com.obvedex.identity.integration.R.id.rememberMeButton).performClick();
        waitUntil(caller::isFinishing);
    }

    /** Plays the browser for the sign-in that the identity screen caller started, and hands it the result. */
    static void browser(Activity caller) throws Exception {
        waitUntil(() -> shadowOf(caller).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        ActivityController<IdentityLoginActivity> login = Robolectric.buildActivity(IdentityLoginActivity.class, request.intent).setup();
        // The browser is the started activity that carries the authorize URL.
        Intent[] browser = new Intent[1];
        waitUntil(() -> {
            Intent next = shadowOf(login.get()).getNextStartedActivity();
            if (next != null && next.getData() != null) {
                browser[0] = next;
            }
            return browser[0] != null;
        });
        HttpURLConnection authorize = (HttpURLConnection) new URL(browser[0].getDataString()).openConnection();
        // Redirects are not followed, so the Location header can be read and handed back to the
        // login screen as a browser would.
        authorize.setInstanceFollowRedirects(false);
        // The redirect arrives as a new intent while the screen is paused, then the screen
        // resumes.
        login.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(authorize.getHeaderField("Location")))).resume();
        waitUntil(() -> login.get().isFinishing());
        shadowOf(caller).receiveResult(request.intent, shadowOf(login.get()).getResultCode(), shadowOf(login.get()).getResultIntent());
    }

    private WFMTestHost() {
    }
}
