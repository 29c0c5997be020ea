package com.fenvetor.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * J1: the application starts from the manifest and its launcher sends a signed-out user to the
 * login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WFMLaunchActivityTest {

    @Test
    public void signedOutUserIsSentToTheLoginScreen() {
        WFMLaunchActivity activity = Robolectric.buildActivity(WFMLaunchActivity.class).setup().get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WFMLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
