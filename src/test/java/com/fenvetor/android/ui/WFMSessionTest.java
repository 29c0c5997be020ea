/*
 * Runs whole sign-in flows against the servers WFMTestHost starts, reading the screens the app
 * starts from the application's started-activity queue. started and startedWith drain that queue,
 * so each call sees only the starts since the previous one, and tests call started(Activity.class)
 * just to empty it before the step they check. Tests change server switches or token lifetime, and
 * resetSwitches restores them because the servers live for the whole class.
 */
package com.fenvetor.android.ui;

import static com.fenvetor.android.ui.WFMTestHost.api;
import static com.fenvetor.android.ui.WFMTestHost.signIn;
import static com.fenvetor.android.ui.WFMTestHost.signInFromLoginScreen;
import static com.fenvetor.android.ui.WFMTestHost.signInToApp;
import static com.fenvetor.android.ui.WFMTestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.ui.section.jobs.WFMJobsSearchFragment;
import com.fenvetor.android.ui.widgets.SectionNavigationBottomBar;
import com.obvedex.identity.IdentityIntegration;
import com.obvedex.identity.ui.main.IdentityIntegrationActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Start (signed in), sign-in with its empty-accounts error and the identity error screen, from the
 * login screen against the sign-in and API stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WFMTestHost.TestApplication.class)
public class WFMSessionTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        WFMTestHost.start();
    }

    @AfterClass
    public static void stopStandIns() {
        WFMTestHost.stop();
    }

    @After
    public void resetSwitches() {
        // Runs after every test because the servers outlive a single test, so a switch one test
        // sets would otherwise change the next.
        api.setNoAccounts(false);
        api.setNoSecondFactor(false);
        signIn.setTokenLifetime(300);
        // Restores the check that accepts only tokens the sign-in server still counts as live,
        // undoing the refuse-all check a test may set.
        api.setTokenCheck(signIn::isLive);
    }

    /** Whether the screen was started since the last look (the started list is drained). */
    private static boolean started(Class<? extends Activity> screen) {
        return startedWith(screen) != null;
    }

    /** The last intent that started the screen since the last look, or null (the started list is drained). */
    private static Intent startedWith(Class<? extends Activity> screen) {
        Intent next, found = null;
        // Reads the application's queue, so starts from any activity count, and each later match
        // overwrites the earlier one, leaving the last.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(screen.getName())) found = next;
        }
        return found;
    }

    private static boolean launcherOpens(Class<? extends Activity> screen) {
        // The result is ignored: the call only drains the queue, so the launcher's start is the
        // only one seen.
        started(Activity.class);
        Robolectric.buildActivity(WFMLaunchActivity.class).setup();
        return started(screen);
    }

    @Test
    public void signInStoresTheDefaultAccountAndOpensMain() throws Exception {
        signInFromLoginScreen();

        // The main screen is started only after the API call returns, so the check is polled.
        waitUntil(() -> started(WFMMainActivity.class));
        WFMApplication app = WFMApplication.getInstance();
        // The stored account is the one the API server reports as its default.
        assertEquals(api.defaultAccountUid(), app.model.getAccountUid());
        assertNotNull(app.model.getAccountSettings());
        assertEquals("ann@example.test", app.model.getEmailAddress());
        // Signed in: the launcher now opens the main screen.
        assertTrue(launcherOpens(WFMMainActivity.class));
    }

    @Test
    public void emptyAccountListShowsTheLoginError() throws Exception {
        // Set before sign-in so the account list the login screen asks for comes back empty.
        api.setNoAccounts(true);

        signInFromLoginScreen();

        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Draining here also shows that no main screen was started while the dialog came up.
        assertFalse(started(WFMMainActivity.class));
        // No account is stored when the list is empty.
        assertNull(WFMApplication.getInstance().model.getAccountUid());
    }

    @Test
    public void refusedLiveTokenSignsOutToTheLoginScreen() throws Exception {
        signInToApp();
        // From here on every token is refused, including ones the sign-in server still counts as
        // live.
        api.setTokenCheck(token -> false);
        // Drains the starts left over from signing in, so only later ones are checked.
        started(Activity.class);

        // The main screen's Today tab asks the API for the day.
        Robolectric.buildActivity(WFMMainActivity.class).setup();

        // A refused token ends the session and the app starts the login screen.
        waitUntil(() -> started(WFMLoginActivity.class));
        assertFalse(WFMApplication.getInstance().hub.isSignedIn());
    }

    @Test
    public void refusedRefreshOpensTheErrorScreenAndLogInAgainKeepsTheUser() throws Exception {
        // Tokens this short are due for refresh at once: every call refreshes first.
        signIn.setTokenLifetime(3);
        // Signs in with 3-second tokens, then waits for the access token to expire.
        signInToApp();
        // Polls until the sign-in server no longer counts the current access token as live, within
        // waitUntil's 30-second limit.
        waitUntil(() -> !signIn.isLive(IdentityIntegration.Companion.getRepository().getTokenData().getAccessToken()));
        // The next refresh fails, and the identity error screen is looked for below.
        signIn.failNextRefresh();

        WFMMainActivity main = Robolectric.buildActivity(WFMMainActivity.class).setup().get();
        // Drains the queue before the Jobs tab is selected, so the search below sees only later
        // starts.
        started(Activity.class);
        ((SectionNavigationBottomBar) main.findViewById(R.id.section_navigation)).getTabAt(1).select();

        // A one-element array lets the lambda hand the found intent out, since a lambda can assign
        // to no local variable.
        Intent[] error = new Intent[1];
        waitUntil(() -> (error[0] = startedWith(IdentityIntegrationActivity.class)) != null);
        IdentityIntegrationActivity screen = Robolectric.buildActivity(IdentityIntegrationActivity.class, error[0]).setup().get();
        // The failed refresh leaves the app session signed in while the error screen shows.
        assertTrue(WFMApplication.getInstance().hub.isSignedIn());
        // Tokens go back to 300 seconds before logging in again, so the new token does not expire
        // at once.
        signIn.setTokenLifetime(300);
        screen.findViewById(com.obvedex.identity.integration.R.id.errorLoginAgainButton).performClick();
        // The login-again button starts a new browser sign-in, which WFMTestHost.browser plays
        // through.
        WFMTestHost.browser(screen);
        waitUntil(screen::isFinishing);

        // The same user as in the first sign-in is back in the identity repository.
        assertEquals("user-1", IdentityIntegration.Companion.getRepository().getUserData().getUserId());
        WFMJobsSearchFragment jobs = (WFMJobsSearchFragment) main.jobsSection.getCurrentScreen();
        // Refreshes the jobs list on the main screen, which was built before the error screen
        // appeared.
        jobs.onRefresh();
        // The list must end up holding as many jobs as the API server lists, showing that calls
        // work again after the new login.
        waitUntil(() -> jobs.loadState == 5 && jobs.jobs.size() == api.ids("jobs").size());
    }
}
