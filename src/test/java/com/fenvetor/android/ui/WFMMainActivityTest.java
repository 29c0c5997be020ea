/*
 * Signs in through WFMTestHost, builds the main activity and selects bottom-bar tabs by index.
 * After each selection it checks that the activity's current section is the matching section
 * object. assertSame compares identity, so a new section object equal to the old one would fail.
 */
package com.fenvetor.android.ui;

import static com.fenvetor.android.ui.WFMTestHost.signInToApp;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.widgets.SectionNavigationBottomBar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main screen's bottom tabs switch between the Today, Jobs and Clients sections. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WFMTestHost.TestApplication.class)
public class WFMMainActivityTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        WFMTestHost.start();
    }

    @AfterClass
    public static void stopStandIns() {
        WFMTestHost.stop();
    }

    @Test
    public void tabsSwitchSections() throws Exception {
        // A signed-in session is needed first, and signInToApp returns only once the login screen
        // is finishing.
        signInToApp();
        WFMMainActivity main = Robolectric.buildActivity(WFMMainActivity.class).setup().get();
        SectionNavigationBottomBar bar = main.findViewById(R.id.section_navigation);
        // Before any tab is selected, the Today section is the current one.
        assertSame(main.todaySection, main.currentSection);

        bar.getTabAt(1).select();
        // Idling runs the work the selection posted, so the current section has switched before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(main.jobsSection, main.currentSection);

        bar.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(main.clientsSection, main.currentSection);

        // Index 0 returns to Today, which shows that switching back from the last tab works too.
        bar.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(main.todaySection, main.currentSection);
    }
}
