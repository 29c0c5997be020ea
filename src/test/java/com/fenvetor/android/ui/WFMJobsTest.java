/*
 * Exercises the Jobs tab screens under Robolectric against the test host's api: each test signs
 * in, builds the main activity, opens the Jobs tab and drives one area through taps, menu items
 * and typed text. Each test then checks the records the api holds and what the screens show.
 * Navigation is tracked through main.jobsSection.getCurrentScreen(), and waitUntil gates each step
 * that loads or saves asynchronously. Views are found by recursive search over shown TextViews,
 * and row keeps scrolling every shown RecyclerView until the wanted text appears, so rows below
 * the fold or on later pages are reached. Dialogs, drop-downs, swipes and other activities'
 * results are driven through Robolectric shadows and reflection.
 */
package com.fenvetor.android.ui;

import static com.fenvetor.android.ui.WFMTestHost.api;
import static com.fenvetor.android.ui.WFMTestHost.signInToApp;
import static com.fenvetor.android.ui.WFMTestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.section.jobs.WFMAddCommentFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddEditCostFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddEditJobStaffFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddEditTaskFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddEditTaskStaffFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddEditToDoFragment;
import com.fenvetor.android.ui.section.jobs.WFMAddNoteFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobDetailsFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobsSearchFragment;
import com.fenvetor.android.ui.section.jobs.WFMNoteFragment;
import com.fenvetor.android.ui.section.jobs.WFMTaskFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Jobs tab against the API stand-in: jobs list, job details, notes, documents, costs, tasks, staff. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WFMTestHost.TestApplication.class)
public class WFMJobsTest {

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

    /**
     * Set by openJobs; every instance helper reads it, so each test must call openJobs or openJob
     * first.
     */
    private WFMMainActivity main;

    /** Signs in, opens the Jobs tab and waits for the first page of jobs. */
    private WFMJobsSearchFragment openJobs() throws Exception {
        // Builds a fresh main activity each time and selects tab 1, the tab the jobs search screen
        // is expected on.
        signInToApp();
        main = Robolectric.buildActivity(WFMMainActivity.class).setup().get();
        ((com.fenvetor.android.ui.widgets.SectionNavigationBottomBar) main.findViewById(R.id.section_navigation)).getTabAt(1).select();
        waitUntil(() -> main.jobsSection.getCurrentScreen() instanceof WFMJobsSearchFragment);
        WFMJobsSearchFragment search = (WFMJobsSearchFragment) main.jobsSection.getCurrentScreen();
        // Both conditions must hold: a non-empty list alone may still be mid-load, while loadState
        // alone could match before any job arrives.
        waitUntil(() -> !search.jobs.isEmpty() && search.loadState == 5);
        return search;
    }

    /** The first shown text view under root whose text holds text (null when none). */
    private static View find(View root, String text) {
        // Substring match, so text also finds longer labels that contain it.
        return find(root, view -> view.getText().toString().contains(text));
    }

    /** The first shown text view under root that matches (null when none). */
    private static View find(View root, java.util.function.Predicate<TextView> match) {
        // Pre-order depth-first search; a matching TextView is returned only while it is shown,
        // and otherwise its children are not searched.
        if (root instanceof TextView && match.test((TextView) root) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls the shown lists down until a row shows text; returns that row (the recycler view's child). */
    private View row(String text) throws Exception {
        // Each time the text is missing, scroll runs for its side effect and returns false, so
        // every retry scrolls all shown lists another 100 px until the text shows.
        waitUntil(() -> find(main.getWindow().getDecorView(), text) != null || scroll(main.getWindow().getDecorView()));
        View view = find(main.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        // Climbs from the text view to the view whose parent is a RecyclerView, so callers get the
        // whole row for findViewById or performClick.
        return view;
    }

    /**
     * Scrolls every shown RecyclerView under root by 100 px, nested ones included; it always
     * returns false so it can sit after || in a wait condition.
     */
    private static boolean scroll(View root) {
        if (root instanceof RecyclerView && root.isShown()) root.scrollBy(0, 100);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) scroll(((ViewGroup) root).getChildAt(i));
        }
        return false;
    }

    /** Whether a list under root still shows its loading row (a later page is on its way). */
    private static boolean loading(View root) {
        // Any shown ProgressBar counts as loading, wherever it sits under root.
        if (root instanceof android.widget.ProgressBar && root.isShown()) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) if (loading(((ViewGroup) root).getChildAt(i))) return true;
        }
        return false;
    }

    private void clickRow(String text) throws Exception {
        row(text).performClick();
    }

    /**
     * Opens the jobs list, taps the job's row, and returns the details screen once it is current.
     */
    private WFMJobDetailsFragment openJob(String name) throws Exception {
        openJobs();
        clickRow(name);
        waitUntil(() -> main.jobsSection.getCurrentScreen() instanceof WFMJobDetailsFragment);
        return (WFMJobDetailsFragment) main.jobsSection.getCurrentScreen();
    }

    @Test
    public void jobsListSearchesRefreshesAndRemembersTheOpenedJob() throws Exception {
        WFMJobsSearchFragment search = openJobs();
        // The list size matching the api's job count means every job was loaded, not only a first
        // page.
        assertEquals(api.ids("jobs").size(), search.jobs.size());
        View root = main.getWindow().getDecorView();
        assertTrue(find(root, "Cafe refit") != null && find(root, "Site office") != null);

        // A refresh must leave the same count, so reloaded jobs replace the list rather than being
        // appended to it.
        search.onRefresh();
        waitUntil(() -> search.loadState == 5);
        assertEquals(api.ids("jobs").size(), search.jobs.size());

        // The query "menu" narrows the list to the single job with id 31.
        search.search("menu");
        waitUntil(() -> search.loadState == 5);
        assertEquals(1, search.jobs.size());
        assertEquals(31L, search.jobs.get(0).getId());

        clickRow("Menu boards");
        waitUntil(() -> main.jobsSection.getCurrentScreen() instanceof WFMJobDetailsFragment);
        // Opening that job makes it the only entry in the recent jobs list.
        assertEquals(java.util.Collections.singletonList(31L), search.applicationModel.getRecentJobs(null));
    }

    @Test
    public void jobDetailsShowInfoAndTickAMilestoneAndATask() throws Exception {
        openJob("Cafe refit");
        View root = main.getWindow().getDecorView();
        // "Harbour Cafe" appearing means the details have loaded.
        waitUntil(() -> find(root, "Harbour Cafe") != null);
        // Clearing any earlier snackbar first lets the milestone snackbar show at once instead of
        // queueing behind it.
        letSnackbarTimeOut();
        row("Drawings approved").findViewById(R.id.is_completed_checkbox).performClick();
        // Ticking the "Drawings approved" row must mark milestone 60 completed in the api.
        waitUntil(() -> api.find("milestones", 60).get("isCompleted").getAsBoolean());
        waitUntil(() -> find(root, main.getString(R.string.milestone_updated)) != null);
        letSnackbarTimeOut();

        row("Concept drawings").findViewById(R.id.is_completed_checkbox).performClick();
        waitUntil(() -> api.find("tasks", 40).get("isCompleted").getAsBoolean());
        // Task 40 must be stored as completed, with the update snackbar showing and "Concept
        // drawings" gone from the details list.
        waitUntil(() -> find(root, main.getString(R.string.task_updated)) != null && find(root, "Concept drawings") == null);
        row("Alex Ngata");

        // "See all" opens the all-tasks screen, where both "Measure up" and the ticked "Concept
        // drawings" are found.
        find(root, main.getString(R.string.see_all)).performClick();
        waitForScreen(com.fenvetor.android.ui.section.jobs.WFMJobAllTasksFragment.class);
        row("Measure up");
        row("Concept drawings");
    }

    /**
     * Lets a shown snackbar (also an earlier test's) time out. A snackbar shown meanwhile queues
     * behind it, held only weakly, and is lost if it is collected before its turn.
     */
    private static void letSnackbarTimeOut() {
        // Advances the main looper clock by 4 seconds, running whatever falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
    }

    /**
     * Polls until the jobs section's current screen is an instance of screen.
     */
    private void waitForScreen(Class<?> screen) throws Exception {
        waitUntil(() -> screen.isInstance(main.jobsSection.getCurrentScreen()));
    }

    /** Types text into the field, then saves with the screen's save menu item. */
    private void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
        // The save follows straight away, so every other field has to be filled before calling
        // type.
        shadowOf(main).clickMenuItem(R.id.save_menu_item);
    }

    /**
     * Takes the last id the api lists for table, which the tests read as the record just added; an
     * empty list throws.
     */
    private long newest(String table) {
        java.util.List<Long> ids = api.ids(table);
        return ids.get(ids.size() - 1);
    }

    @Test
    public void notesListOpenAddNoteAndComment() throws Exception {
        WFMJobDetailsFragment details = openJob("Cafe refit");
        // Page 1 of the details pager holds the notes list.
        details.mViewPager.setCurrentItem(1);
        clickRow("Kick-off");
        waitForScreen(WFMNoteFragment.class);
        waitUntil(() -> find(main.getWindow().getDecorView(), "Checked with the landlord") != null);
        // Going back must return to the details screen before a new note is added.
        main.onBackPressed();
        waitForScreen(WFMJobDetailsFragment.class);

        main.findViewById(R.id.add_note_button).performClick();
        waitForScreen(WFMAddNoteFragment.class);
        ((EditText) main.findViewById(R.id.note_title_edittext)).setText("Lights");
        // The title is set first because type saves as soon as the text is entered.
        type(R.id.note_text_edittext, "Pendants over the counter.");
        // Waits for three notes in the api, the count expected once this note is saved.
        waitUntil(() -> api.ids("notes").size() == 3);
        assertEquals("Pendants over the counter.", api.find("notes", newest("notes")).get("text").getAsString());
        // After saving, the app lands on the note screen, where the comment is added.
        waitForScreen(WFMNoteFragment.class);

        main.findViewById(R.id.add_comment_button).performClick();
        waitForScreen(WFMAddCommentFragment.class);
        type(R.id.comment_edittext, "Landlord signed.");
        waitUntil(() -> api.ids("comments").size() == 3);
        waitForScreen(WFMNoteFragment.class);
        waitUntil(() -> find(main.getWindow().getDecorView(), "Landlord signed.") != null);
    }

    @Test
    public void costsListAddWithCostTypeSupplierAndDateAndEdit() throws Exception {
        WFMJobDetailsFragment details = openJob("Cafe refit");
        // Page 3 of the details pager holds the costs list.
        details.mViewPager.setCurrentItem(3);
        waitUntil(() -> find(main.getWindow().getDecorView(), "Timber framing") != null);

        main.findViewById(R.id.add_cost_button).performClick();
        waitForScreen(WFMAddEditCostFragment.class);
        android.widget.AutoCompleteTextView description = main.findViewById(R.id.description_auto_complete_text_view);
        // The drop-down only shows for a window marked shown and focused, so showWindow(true)
        // comes before typing and showWindow(false) after completion.
        showWindow(true);
        description.requestFocus();
        description.setText("pow");
        // "pow" must narrow the suggestions to exactly one; completing with row 0 fills
        // description, code and unit cost from it.
        waitUntil(() -> description.isPopupShowing() && description.getAdapter().getCount() == 1);
        description.setListSelection(0);
        description.performCompletion();
        showWindow(false);
        assertEquals("45", ((EditText) main.findViewById(R.id.unit_cost_edittext)).getText().toString());
        main.findViewById(R.id.supplier_layout).performClick();
        // The supplier picked here is stored as supplier id 8.
        inDialog("Timber Yard Ltd").performClick();
        main.findViewById(R.id.date_layout).performClick();
        // Tapping "1" in the date dialog picks the first day of the shown month, checked below
        // against LocalDate.now().withDayOfMonth(1).
        inDialog("1").performClick();
        shadowOf(main).clickMenuItem(R.id.save_menu_item);
        waitUntil(() -> api.ids("costs").size() == 3);
        com.google.gson.JsonObject cost = api.find("costs", newest("costs"));
        assertEquals("Power point install", cost.get("description").getAsString());
        assertEquals("ELE-02", cost.get("code").getAsString());
        assertEquals(45, cost.get("unitCost").getAsDouble(), 0);
        assertEquals(8, cost.getAsJsonObject("supplier").get("id").getAsLong());
        // substring(0, 10) keeps only the yyyy-MM-dd part of the stored date.
        assertEquals(java.time.LocalDate.now().withDayOfMonth(1).toString(), cost.get("date").getAsString().substring(0, 10));

        waitForScreen(WFMJobDetailsFragment.class);
        ((WFMJobDetailsFragment) main.jobsSection.getCurrentScreen()).mViewPager.setCurrentItem(3);
        clickRow("Power point install");
        waitForScreen(WFMAddEditCostFragment.class);
        // The edited cost comes back from a parcel when the screen is recreated, its code with it.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeBundle(main.jobsSection.getCurrentScreen().requireArguments());
        // Rewinds the parcel before reading; readBundle then gets the fragment's class loader so
        // the WFMCost parcelable can be resolved.
        parcel.setDataPosition(0);
        android.os.Bundle restored = parcel.readBundle(WFMAddEditCostFragment.class.getClassLoader());
        assertEquals("ELE-02", ((com.fenvetor.android.model.WFMCost) restored.getParcelable("extra_cost")).getCode());
        parcel.recycle();
        // One tap on add quantity before saving; the wait expects the stored quantity to be 2.
        main.findViewById(R.id.add_quantity_image_button).performClick();
        shadowOf(main).clickMenuItem(R.id.save_menu_item);
        waitUntil(() -> api.find("costs", newest("costs")).get("quantity").getAsDouble() == 2);
    }

    /** Swipes the row left across its list as a finger would, and lets the swipe animation end. */
    private static void swipeLeft(View row) {
        // row must be a direct child of a RecyclerView, as returned by row.
        RecyclerView list = (RecyclerView) row.getParent();
        float y = row.getTop() + row.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        // Four points from right to left, 50 ms apart: for a list 480 px wide, the x values are
        // 470, 420, 240 and 10, all at the row's vertical centre.
        float[] xs = {list.getWidth() - 10, list.getWidth() - 60, list.getWidth() / 2f, 10};
        for (int i = 0; i < xs.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 50, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xs[i], y, 0));
        }
        // The finger lifts at 200 ms at x 10, the last point of the move.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, 10, y, 0));
        // One second of looper time lets the swipe animation finish and the swipe take effect.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The shown view on screen in the newest dialog whose text is exactly text (or its list row), once the sheet has settled. */
    private static View inDialog(String text) throws Exception {
        // A one-slot array lets the wait lambda hand its match back out.
        View[] found = new View[1];
        // The text must equal text exactly and getGlobalVisibleRect must return true, so a "1"
        // scrolled off screen is not picked.
        waitUntil(() -> (found[0] = find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                view -> view.getText().toString().equals(text) && view.getGlobalVisibleRect(new android.graphics.Rect()))) != null);
        // Half a second of idle lets the sheet finish settling before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // Returns the RecyclerView row holding the text view; if no ancestor is a list row, the
        // text view itself is returned.
        for (View view = found[0]; view.getParent() instanceof View; view = (View) view.getParent()) {
            if (view.getParent() instanceof RecyclerView) return view;
        }
        return found[0];
    }

    /** The host's part for a drop-down: the window manager tells main's window it is shown and focused (or no longer). */
    private void showWindow(boolean shown) {
        // The decor view's parent is the window's ViewRootImpl.
        Object root = main.getWindow().getDecorView().getParent();
        // dispatchAppVisibility is called through reflection, marking the window visible or
        // hidden.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(root, "dispatchAppVisibility", org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, shown));
        // The shadow then reports window focus gained or lost, and the idle lets both changes
        // settle.
        org.robolectric.shadow.api.Shadow.<org.robolectric.shadows.ShadowViewRootImpl>extract(root).callWindowFocusChanged(shown);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void taskIsAddedWithATypeThenItsEstimateAndScheduleAreEdited() throws Exception {
        openJob("Site office");
        main.findViewById(R.id.add_task_button).performClick();
        waitForScreen(WFMAddEditTaskFragment.class);
        main.findViewById(R.id.task_type_layout).performClick();
        // The type "Admin" becomes the task's stored name.
        inDialog("Admin").performClick();
        // Each tap on add time adds 60 minutes: one tap here gives 60, and a second tap when
        // editing gives 120.
        main.findViewById(R.id.add_time_image_button).performClick();
        type(R.id.label_edittext, "Wiring");
        // Waits for six tasks in the api, the count expected once this task is added.
        waitUntil(() -> api.ids("tasks").size() == 6);
        long id = newest("tasks");
        assertEquals("Admin", api.find("tasks", id).get("name").getAsString());
        assertEquals(60, api.find("tasks", id).get("estimatedMinutes").getAsInt());

        waitForScreen(WFMJobDetailsFragment.class);
        clickRow("Wiring");
        waitForScreen(WFMTaskFragment.class);
        shadowOf(main).clickMenuItem(R.id.edit_menu_item);
        waitForScreen(WFMAddEditTaskFragment.class);
        main.findViewById(R.id.add_time_image_button).performClick();
        // Turning on scheduling enables the due date, which is set to today's day of the month and
        // checked as LocalDate.now().
        main.findViewById(R.id.scheduled_switch).performClick();
        main.findViewById(R.id.due_textview).performClick();
        inDialog(String.valueOf(java.time.LocalDate.now().getDayOfMonth())).performClick();
        shadowOf(main).clickMenuItem(R.id.save_menu_item);
        waitUntil(() -> api.find("tasks", id).get("estimatedMinutes").getAsInt() == 120);
        com.google.gson.JsonObject schedule = api.find("tasks", id).getAsJsonObject("schedule");
        assertEquals(java.time.LocalDate.now().toString(), schedule.get("dueDate").getAsString().substring(0, 10));
    }

    @Test
    public void taskOpensWithToDosWhichAreTickedAddedAndDeleted() throws Exception {
        openJob("Site office");
        clickRow("Permits");
        waitForScreen(WFMTaskFragment.class);
        waitUntil(() -> find(main.getWindow().getDecorView(), "Lodge the building consent") != null);

        // Ticking "Fill in the forms" must mark to-do 52 done.
        row("Fill in the forms").findViewById(R.id.is_completed_checkbox).performClick();
        waitUntil(() -> api.find("todos", 52).get("isDone").getAsBoolean());

        // row scrolls until the add to-do row shows; the shown text view itself is then found and
        // clicked.
        row(main.getString(R.string.add_to_do));
        find(main.getWindow().getDecorView(), main.getString(R.string.add_to_do)).performClick();
        waitForScreen(WFMAddEditToDoFragment.class);
        type(R.id.name_edittext, "Print the options");
        // Waits for four to-dos in the api, the count expected once this one is added.
        waitUntil(() -> api.ids("todos").size() == 4);
        waitForScreen(WFMTaskFragment.class);
        waitUntil(() -> find(main.getWindow().getDecorView(), "Print the options") != null);

        // Swiping the new to-do left must delete it, bringing the count back to three while the
        // ticked one stays listed.
        swipeLeft(row("Print the options"));
        waitUntil(() -> api.ids("todos").size() == 3 && find(main.getWindow().getDecorView(), "Print the options") == null);
        assertTrue(find(main.getWindow().getDecorView(), "Fill in the forms") != null);
    }

    @Test
    public void documentsBrowseOpenAFileAndAddOneToAFolder() throws Exception {
        // Registers a viewer activity for ACTION_VIEW on text/plain, so opening a text file has an
        // activity to resolve to.
        android.content.ComponentName viewer = new android.content.ComponentName("test.viewer", "test.viewer.ViewActivity");
        org.robolectric.shadows.ShadowPackageManager packages = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(viewer);
        android.content.IntentFilter filter = new android.content.IntentFilter(android.content.Intent.ACTION_VIEW);
        filter.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        packages.addIntentFilterForActivity(viewer, filter);

        WFMJobDetailsFragment details = openJob("Cafe refit");
        // Page 2 of the details pager holds the documents; "Plans" is a folder and
        // "floor-plan.txt" a file inside it.
        details.mViewPager.setCurrentItem(2);
        clickRow("Plans");
        clickRow("floor-plan.txt");
        // The viewer's intent; the main screen's own start, when it lands in the list first, is passed over.
        android.content.Intent[] view = new android.content.Intent[1];
        waitUntil(() -> {
            android.content.Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && android.content.Intent.ACTION_VIEW.equals(next.getAction())) view[0] = next;
            return view[0] != null;
        });
        assertEquals("text/plain", view[0].getType());
        // The file the app saved locally for the first listed document must hold the plan text,
        // read back as UTF-8.
        java.io.File file = com.fenvetor.android.util.WFMDocumentUtil.getLocalDocumentFile(main, details.pagerAdapter.getDocumentsFragment().documents.get(0));
        assertEquals("Floor plan, option B: counter 4.2 m, seating 24.\n", new String(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.charset.StandardCharsets.UTF_8));

        // Going back leaves the open file; the folder listing is back once "brief.txt" shows.
        main.onBackPressed();
        waitUntil(() -> find(main.getWindow().getDecorView(), "brief.txt") != null);
        main.findViewById(R.id.add_document_button).performClick();
        waitForScreen(com.fenvetor.android.ui.section.jobs.WFMAddDocumentFragment.class);
        // The documents button starts a picker for a result; the test writes a file next to the
        // downloaded one and returns its FileProvider uri as that result.
        main.findViewById(R.id.documents_button).performClick();
        java.io.File picked = new java.io.File(file.getParentFile(), "site visit.txt");
        java.nio.file.Files.write(picked.toPath(), "Measured the counter.".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(androidx.core.content.FileProvider.getUriForFile(main, com.fenvetor.android.util.WFMDocumentUtil.getAuthority(), picked)));
        // The folder chosen in the dialog becomes the upload's path prefix, so the stored path is
        // "Plans/site visit.txt".
        main.findViewById(R.id.folder_button).performClick();
        inDialog("Plans").performClick();
        assertEquals("Plans", ((TextView) main.findViewById(R.id.folder_path_textview)).getText().toString());
        shadowOf(main).clickMenuItem(R.id.save_menu_item);
        waitUntil(() -> api.ids("documents").size() == 5);
        com.google.gson.JsonObject document = api.find("documents", newest("documents"));
        assertEquals("Plans/site visit.txt", document.get("path").getAsString());
        assertEquals("site visit.txt", document.getAsJsonObject("description").get("title").getAsString());
        // The uploaded bytes stored for the newest document must be the picked file's contents.
        assertEquals("Measured the counter.", new String(api.contents(newest("documents")), java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Taps a staff row in the shown editor, waits for the stand-in to hold (or drop) the id and the row's check to follow. */
    private void toggleStaff(String name, String table, long id, long staffId, boolean on) throws Exception {
        // Clicking the row toggles the staff member; the api is polled until staffId is in the
        // table's list for id exactly when on is true.
        clickRow(name);
        waitUntil(() -> api.staffOf(table, id).contains(staffId) == on);
        // The row is looked up again after the save, and its check icon must be visible exactly
        // when on is true.
        View row = row(name);
        waitUntil(() -> (row.findViewById(R.id.selected_imageview).getVisibility() == View.VISIBLE) == on);
    }

    @Test
    public void staffAreAssignedToTheJobAndAllocatedToATask() throws Exception {
        openJob("Site office");
        row(main.getString(R.string.reassign_staff));
        find(main.getWindow().getDecorView(), main.getString(R.string.reassign_staff)).performClick();
        waitForScreen(WFMAddEditJobStaffFragment.class);
        // Staff 2 on job 32 is toggled on and then off, so both directions are checked.
        toggleStaff("Alex Ngata", "jobs", 32, 2, true);
        toggleStaff("Alex Ngata", "jobs", 32, 2, false);
        // The available staff run past one page: scrolling lists them all, and one from the second page is assigned.
        for (long id : api.ids("staff")) if (!api.staffOf("jobs", 32).contains(id)) row(api.find("staff", id).get("name").getAsString());
        // Tara Bell, staff 29, is only reachable after the scrolling loop above has listed every
        // unassigned member.
        toggleStaff("Tara Bell", "jobs", 32, 29, true);

        main.onBackPressed();
        waitForScreen(WFMJobDetailsFragment.class);
        clickRow("Layout");
        waitForScreen(WFMTaskFragment.class);
        row(main.getString(R.string.allocate_staff));
        find(main.getWindow().getDecorView(), main.getString(R.string.allocate_staff)).performClick();
        waitForScreen(WFMAddEditTaskStaffFragment.class);
        // Priya Shah is listed before searching, so her absence afterwards shows the search took
        // effect.
        row("Priya Shah");
        android.view.MenuItem search = ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((androidx.appcompat.widget.SearchView) search.getActionView()).setQuery("Sam", true);
        // Waits for Priya Shah to drop out and for every shown ProgressBar to go, so the toggles
        // run against the settled search result.
        waitUntil(() -> find(main.getWindow().getDecorView(), "Priya Shah") == null && !loading(main.getWindow().getDecorView()));
        // Sam Carter, staff 1, is allocated to task 44 and then removed again.
        toggleStaff("Sam Carter", "tasks", 44, 1, true);
        toggleStaff("Sam Carter", "tasks", 44, 1, false);
    }
}
