/*
 * Drives the job filters flow end to end under Robolectric: it signs in, opens the Jobs tab and
 * launches the filters activity from the main screen's filter menu item. It then fills every
 * filter row, saves, and checks both the filter record the test host's api holds and which jobs
 * the list shows, before reopening the filters, resetting and saving again. Robolectric does not
 * start launched activities itself, so the helpers build each one from the intent its parent
 * recorded and hand results back with receiveResult. The text, find and click helpers locate shown
 * TextViews by contained text and tap the nearest clickable ancestor.
 */
package com.fenvetor.android.ui;

import static com.fenvetor.android.ui.WFMTestHost.api;
import static com.fenvetor.android.ui.WFMTestHost.signInToApp;
import static com.fenvetor.android.ui.WFMTestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.section.jobs.WFMJobsSearchFragment;
import com.fenvetor.android.ui.widgets.SectionNavigationBottomBar;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job filters: from the Jobs tab, set a filter, save it on the API stand-in, the list follows it; reset clears it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WFMTestHost.TestApplication.class)
public class WFMJobFiltersTest {

    /**
     * Runs once before any test in the class, so the host is up before signInToApp.
     */
    @BeforeClass
    public static void startStandIns() throws Exception {
        WFMTestHost.start();
    }

    /**
     * Runs once after all tests in the class.
     */
    @AfterClass
    public static void stopStandIns() {
        WFMTestHost.stop();
    }

    @Test
    public void filterIsSavedAndTheJobsListFollowsIt() throws Exception {
        signInToApp();
        ActivityController<WFMMainActivity> mainController = Robolectric.buildActivity(WFMMainActivity.class).setup();
        WFMMainActivity main = mainController.get();
        ((SectionNavigationBottomBar) main.findViewById(R.id.section_navigation)).getTabAt(1).select();
        // Both titles showing means the unfiltered first page has loaded, which the later filtered
        // and reset checks compare against.
        waitUntil(() -> text(main, "Cafe refit") != null && text(main, "Site office") != null);

        // openFilters stops main, so main is only resumed again by save's restart.
        ActivityController<WFMJobFiltersActivity> controller = openFilters(mainController);
        WFMJobFiltersActivity filters = controller.get();
        // Each choice here shows up in the stored record below: "All jobs" as type all, "Overdue"
        // as overdue, "Job name" as field jobName, "Descending" as ascending false.
        sheet(filters, R.id.job_type_layout, "All jobs");
        sheet(filters, R.id.due_date_layout, "Overdue");
        sheet(filters, R.id.sort_by_layout, "Job name");
        sheet(filters, R.id.sort_direction_layout, "Descending");
        // Status is chosen in its own activity, built from the intent the status row started.
        Activity status = started(filters, WFMJobFiltersStatusActivity.class, R.id.status_layout);
        waitUntil(() -> text(status, "Planned") != null);
        text(status, "Planned").performClick();
        // Finishing the status screen and cycling filters through pause and resume is the return
        // path the status row text is checked after.
        status.finish();
        controller.pause().resume();
        assertEquals("Planned", ((TextView) filters.findViewById(R.id.status_text_view)).getText().toString());
        Activity staff = started(filters, WFMJobFiltersStaffActivity.class, R.id.staff_layout);
        staff.findViewById(R.id.assigned_to_layout).performClick();
        // Unlike status, the staff picker is started for a result, so its intent is taken from the
        // for-result queue.
        ShadowActivity.IntentForResult pick = shadowOf(staff).getNextStartedActivityForResult();
        Activity select = Robolectric.buildActivity(WFMJobFiltersStaffSelectActivity.class, pick.intent).setup().get();
        waitUntil(() -> text(select, "Alex Ngata") != null);
        click(text(select, "Alex Ngata"));
        // The select screen's result code is handed back to staff by hand; the assert then checks
        // that both screens finished.
        shadowOf(staff).receiveResult(pick.intent, shadowOf(select).getResultCode(), null);
        assertTrue(select.isFinishing() && staff.isFinishing());
        controller.pause().resume();
        assertEquals("Assigned to Alex Ngata", ((TextView) filters.findViewById(R.id.staff_text_view)).getText().toString());
        ((android.widget.Switch) filters.findViewById(R.id.enable_filters_switch)).setChecked(true);
        save(mainController, controller);

        // Only one filter record is expected; after the reset, the count of one shows the second
        // save overwrote it rather than adding another.
        long id = api.ids("filters").get(0);
        JsonObject stored = api.find("filters", id);
        assertEquals("all", stored.getAsJsonObject("jobFilterType").get("type").getAsString());
        assertEquals("overdue", stored.getAsJsonObject("dueDate").get("type").getAsString());
        assertEquals(1, stored.getAsJsonArray("status").get(0).getAsJsonObject().get("id").getAsInt());
        // Staff id 2 with relationship assignee comes from picking "Alex Ngata" under the
        // assigned-to row.
        assertEquals(2, stored.getAsJsonObject("staff").get("id").getAsInt());
        assertEquals("assignee", stored.getAsJsonObject("staff").get("relationship").getAsString());
        assertEquals("jobName", stored.getAsJsonArray("sort").get(0).getAsJsonObject().get("field").getAsString());
        assertEquals(false, stored.getAsJsonArray("sort").get(0).getAsJsonObject().get("ascending").getAsBoolean());
        assertTrue(((WFMJobsSearchFragment) main.jobsSection.getCurrentScreen()).applicationHub.hasActiveJobFilter());
        // The filtered list must show "Menu boards" and neither of the other two jobs.
        waitUntil(() -> text(main, "Menu boards") != null && text(main, "Cafe refit") == null && text(main, "Warehouse fitout") == null);

        ActivityController<WFMJobFiltersActivity> reopened = openFilters(mainController);
        WFMJobFiltersActivity again = reopened.get();
        // Reset asks for confirmation in an AlertDialog: the first idle shows it, the positive
        // button confirms, and the second idle lets the reset apply before saving.
        again.findViewById(R.id.reset_layout).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        save(mainController, reopened);

        assertEquals(1, api.ids("filters").size());
        // The same record now has a null dueDate and an empty status array.
        assertTrue(api.find("filters", id).get("dueDate").isJsonNull() && api.find("filters", id).getAsJsonArray("status").size() == 0);
        waitUntil(() -> text(main, "Cafe refit") != null && text(main, "Warehouse fitout") != null);
    }

    /**
     * Taps the filter menu item and builds the filters activity from the intent main started for a
     * result; peek leaves that intent queued.
     */
    private static ActivityController<WFMJobFiltersActivity> openFilters(ActivityController<WFMMainActivity> mainController) throws Exception {
        WFMMainActivity main = mainController.get();
        shadowOf(main).clickMenuItem(R.id.filter);
        // Pausing and stopping main mirrors the framework backgrounding it; save later restarts
        // it.
        mainController.pause().stop();
        ActivityController<WFMJobFiltersActivity> filters = Robolectric.buildActivity(WFMJobFiltersActivity.class,
                shadowOf(main).peekNextStartedActivityForResult().intent).setup();
        // The filter layout being shown means the screen has finished setting up its rows.
        waitUntil(() -> filters.get().findViewById(R.id.filter_layout).isShown());
        return filters;
    }

    /** Taps the filter row, then the option in the bottom sheet it opens. */
    private static void sheet(WFMJobFiltersActivity filters, int row, String option) throws Exception {
        filters.findViewById(row).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The sheet is looked up by the tag "fragment_tag" in the filters fragment's parent
        // manager; the idle before it lets the sheet attach.
        DialogFragment sheet = (DialogFragment) filters.filtersFragment.getParentFragmentManager().findFragmentByTag("fragment_tag");
        // The option is searched in the sheet dialog's own window, which the activity's decor view
        // does not contain.
        click(find(sheet.getDialog().getWindow().getDecorView(), option));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Taps row in from, then builds and sets up the activity of type from the next started intent,
     * which this call consumes.
     */
    private static Activity started(Activity from, Class<? extends FragmentActivity> type, int row) throws Exception {
        from.findViewById(row).performClick();
        Activity next = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return next;
    }

    /** Saves from the filters screen, which then returns its result to the jobs list. */
    private static void save(ActivityController<WFMMainActivity> mainController, ActivityController<WFMJobFiltersActivity> filters) throws Exception {
        WFMMainActivity main = mainController.get();
        shadowOf(filters.get()).clickMenuItem(R.id.save_menu_item);
        // Waits until filters finishes, then delivers its result code to main with the intent
        // filters was started from.
        waitUntil(filters.get()::isFinishing);
        shadowOf(main).receiveResult(filters.get().getIntent(), shadowOf(filters.get()).getResultCode(), null);
        mainController.restart().resume();
    }

    /**
     * A row's text view often has no listener of its own, so this climbs to the nearest ancestor
     * that has one; at the root it clicks the root.
     */
    private static void click(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Searches the activity's whole decor view; returns null when no shown TextView contains text.
     */
    private static TextView text(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first in child order, so the first match wins; a substring match means "Planned" also
     * finds longer text holding it, and hidden views never match.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
