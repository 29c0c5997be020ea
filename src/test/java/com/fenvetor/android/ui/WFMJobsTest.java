package com.fenvetor.android.ui;

import static com.fenvetor.android.ui.WFMTestHost.api;
import static com.fenvetor.android.ui.WFMTestHost.signInToApp;
import static com.fenvetor.android.ui.WFMTestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.section.jobs.WFMJobDetailsFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobsSearchFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Jobs tab against the API stand-in: J15 jobs list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WFMTestHost.TestApplication.class)
public class WFMJobsTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        WFMTestHost.start();
    }

    @AfterClass
    public static void stopStandIns() {
        WFMTestHost.stop();
    }

    private WFMMainActivity main;

    /** Signs in, opens the Jobs tab and waits for the first page of jobs. */
    private WFMJobsSearchFragment openJobs() throws Exception {
        signInToApp();
        main = Robolectric.buildActivity(WFMMainActivity.class).setup().get();
        ((com.fenvetor.android.ui.widgets.SectionNavigationBottomBar) main.findViewById(R.id.section_navigation)).getTabAt(1).select();
        waitUntil(() -> main.jobsSection.getCurrentScreen() instanceof WFMJobsSearchFragment);
        WFMJobsSearchFragment search = (WFMJobsSearchFragment) main.jobsSection.getCurrentScreen();
        waitUntil(() -> !search.jobs.isEmpty() && search.loadState == 5);
        return search;
    }

    /** The first shown text view under root whose text holds text (null when none). */
    private static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the list row (the recycler view's child) that shows text. */
    private void clickRow(String text) throws Exception {
        waitUntil(() -> find(main.getWindow().getDecorView(), text) != null);
        View view = find(main.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
    }

    @Test
    public void jobsListSearchesRefreshesAndRemembersTheOpenedJob() throws Exception {
        WFMJobsSearchFragment search = openJobs();
        assertEquals(api.ids("jobs").size(), search.jobs.size());
        View root = main.getWindow().getDecorView();
        assertTrue(find(root, "Cafe refit") != null && find(root, "Site office") != null);

        search.onRefresh();
        waitUntil(() -> search.loadState == 5);
        assertEquals(api.ids("jobs").size(), search.jobs.size());

        search.search("menu");
        waitUntil(() -> search.loadState == 5);
        assertEquals(1, search.jobs.size());
        assertEquals(31L, search.jobs.get(0).getId());

        clickRow("Menu boards");
        waitUntil(() -> main.jobsSection.getCurrentScreen() instanceof WFMJobDetailsFragment);
        assertEquals(java.util.Collections.singletonList(31L), search.applicationModel.getRecentJobs(null));
    }
}
