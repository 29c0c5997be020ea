/*
 * Checks under Robolectric that tapping an endpoint row in WFMUatSettingsActivity makes that
 * endpoint's path the hub's API base URL and moves the selected mark to that row. The test host is
 * started once for the class and stopped after it.
 */
package com.fenvetor.android.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.LinearLayout;

import com.fenvetor.android.R;
import com.fenvetor.android.hub.WFMApplicationHub;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = WFMTestHost.TestApplication.class)
public class WFMUatSettingsActivityTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        WFMTestHost.start();
    }

    @AfterClass
    public static void stopStandIns() {
        WFMTestHost.stop();
    }

    // Tapping an endpoint row makes it the API base URL and moves the check mark to it.
    @Test
    public void choosingAnEndpointMakesItTheApiBaseUrl() {
        WFMUatSettingsActivity activity = Robolectric.buildActivity(WFMUatSettingsActivity.class).setup().get();
        WFMApplicationHub hub = activity.applicationHub;
        LinearLayout rows = activity.findViewById(R.id.endpoints_layout);

        // Row index 1 is compared with hub.getEndpoints().get(1), so rows must follow the order of
        // the endpoint list.
        rows.getChildAt(1).performClick();

        // The base URL is the endpoint's path itself, unchanged.
        assertEquals(hub.getEndpoints().get(1).getPath(), hub.getApiBaseUrl());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.selected_imageview).getVisibility());
        // Only the tapped row keeps the mark; the first row's mark is hidden.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.selected_imageview).getVisibility());
    }
}
