package com.fenvetor.android.ui;

import static com.fenvetor.android.ui.WFMTestHost.api;
import static com.fenvetor.android.ui.WFMTestHost.signInFromLoginScreen;
import static com.fenvetor.android.ui.WFMTestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fenvetor.android.core.WFMApplication;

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
 * J1 (signed in) and J2 with its empty-accounts error, from the login screen against the sign-in
 * and API stand-ins.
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
        api.setNoAccounts(false);
        api.setNoSecondFactor(false);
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
        signInFromLoginScreen();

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

        signInFromLoginScreen();

        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(started(WFMMainActivity.class));
        assertNull(WFMApplication.getInstance().model.getAccountUid());
    }
}
