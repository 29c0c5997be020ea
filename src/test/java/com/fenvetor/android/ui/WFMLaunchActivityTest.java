/*
 * Builds the launcher activity under Robolectric with WFMTestHost's test application and no
 * session, then checks that it starts the login activity and finishes itself.
 */
package com.fenvetor.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The application starts from the manifest and its launcher sends a signed-out user to the
 * login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WFMTestHost.TestApplication.class)
public class WFMLaunchActivityTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        // The servers must be up before any Application is created, because
        // TestApplication.onCreate reads their URLs into the preferences.
        WFMTestHost.start();
    }

    @AfterClass
    public static void stopStandIns() {
        WFMTestHost.stop();
    }

    @Test
    public void signedOutUserIsSentToTheLoginScreen() {
        WFMLaunchActivity activity = Robolectric.buildActivity(WFMLaunchActivity.class).setup().get();

        // Robolectric only records the started intent and does not build the login activity, so
        // the test reads it from the shadow.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WFMLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
