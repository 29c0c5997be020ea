/*
 * Drives the Today tab of WFMMainActivity under Robolectric against the server that ApiStandIn
 * starts, checking both what the screens show and what the server has stored afterwards. Before
 * each test a new server is started and its base URL is written into the endpoint preference. Each
 * test then signs in and opens the main screen through today(), or through openToday() alone.
 * Screens started for a result are built by hand with opened() and answered with returned(),
 * because Robolectric only records the intents an activity starts. The server's timer resources
 * are read back over plain HTTP by timer(), so assertions cover the stored data as well as the UI.
 */
package com.fenvetor.android.ui;

import static com.fenvetor.android.ui.WFMTestHost.api;
import static com.fenvetor.android.ui.WFMTestHost.signInToApp;
import static com.fenvetor.android.ui.WFMTestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetor.android.R;
import com.fenvetor.android.model.WFMDayEntry;
import com.fenvetor.android.ui.presenter.WFMTimeEntryPresenter;
import com.fenvetor.android.ui.section.today.WFMDayEntryListFragment;
import com.fenvetor.android.ui.section.today.WFMTimeEntryListFragment;
import com.fenvetor.android.ui.timeentry.holder.duration.WFMDurationAddViewHolder;
import com.fenvetor.android.ui.timeentry.holder.range.WFMRangeAddViewHolder;
import com.fenvetor.android.util.WFMTextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.api.ApiStandIn;

/** The Today tab against the API stand-in: day, week, add, edit/delete, stopwatch. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WFMTestHost.TestApplication.class)
public class WFMTodayTest {

    /**
     * Kept so that a test can pause and stop the main screen while an edit screen is in front,
     * then start and resume it to check the list again.
     */
    private ActivityController<WFMMainActivity> mainController;
    private WFMMainActivity main;

    @BeforeClass
    public static void startStandIns() throws Exception {
        WFMTestHost.start();
    }

    @AfterClass
    public static void stopStandIns() {
        WFMTestHost.stop();
    }

    /** Each test gets an API stand-in fresh from its seed. */
    @Before
    public void freshApi() {
        // The previous server is stopped before a new one replaces the shared api field, so data
        // changed by one test does not carry into the next.
        api.stop();
        api = ApiStandIn.start();
        // Points the endpoint preference at this test's server; commit() writes synchronously, so
        // the value is in place before any screen reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_endpoint", api.baseUrl()).commit();
    }

    /** Signs in and opens the main screen on the Today tab, its day loaded. */
    private WFMTimeEntryListFragment today() throws Exception {
        signInToApp();
        return openToday();
    }

    /**
     * setup() runs the main activity through create, start and resume, then the method blocks
     * until the Today list reports content.
     */
    private WFMTimeEntryListFragment openToday() throws Exception {
        mainController = Robolectric.buildActivity(WFMMainActivity.class).setup();
        main = mainController.get();
        // The cast holds right after launch, when the Today section shows the entry list; the week
        // test later switches the section to WFMDayEntryListFragment.
        WFMTimeEntryListFragment list = (WFMTimeEntryListFragment) main.todaySection.getCurrentScreen();
        waitUntil(() -> list.loadState == WFMTimeEntryListFragment.LOAD_STATE_HAS_CONTENT);
        return list;
    }

    /**
     * Maps presenters to their entry ids in list order, so assertions can compare ordered lists
     * such as [119, 120].
     */
    private static List<Long> ids(List<WFMTimeEntryPresenter> entries) {
        List<Long> ids = new ArrayList<>();
        entries.forEach(entry -> ids.add(entry.entry.getId()));
        return ids;
    }

    /**
     * Depth-first walk that collects the text of each shown TextView, parents before children;
     * isShown() also requires every ancestor to be visible, so texts inside hidden containers are
     * skipped.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /**
     * Snapshot of the visible texts in the main window, used for checks such as "Drafts (2)" and
     * as the message when such a check fails.
     */
    private List<String> screen() {
        return texts(main.getWindow().getDecorView(), new ArrayList<>());
    }

    /**
     * Returns the first shown TextView in depth-first order whose text contains the given text, or
     * null; matching is by substring, so "Cafe" would also match a view reading "Harbour Cafe".
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        // The loop condition doubles as the type check, so a view that is not a ViewGroup goes
        // straight to the null return.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits for a shown text holding the given text on the screen, then clicks it or the nearest clickable view holding it. */
    private static void tap(Activity activity, String text) throws Exception {
        tap(activity.getWindow().getDecorView(), text);
    }

    private static void tap(View root, String text) throws Exception {
        // If waitUntil gives up with an AssertionError, it is rethrown with the texts under the
        // root, so a failed tap shows what could have been tapped instead.
        try {
            waitUntil(() -> find(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + texts(root, new ArrayList<>()));
        }
        // Looked up again because the waiting lambda does not keep the view it found.
        View view = find(root, text);
        // A text inside a list row often has no listener of its own, so the loop climbs through
        // the parents to the first view that has one, usually the row itself.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the main looper so that work posted by the click, such as starting a screen, is
        // done before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen the caller asked for a result from, as the host would. */
    private static <T extends Activity> T opened(Activity caller, Class<T> type) {
        // peek leaves the recorded request in place, because returned() later takes it with
        // getNextStartedActivityForResult to deliver the result against the same intent.
        Intent intent = shadowOf(caller).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished screen's result back to its caller. */
    private static void returned(Activity caller, Activity finished) throws Exception {
        // The finished screen's result code and data are only read once it is finishing.
        waitUntil(finished::isFinishing);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        // receiveResult uses the request intent to find the matching request, then passes the
        // finished screen's result code and data to the caller's onActivityResult.
        shadowOf(caller).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in's timer resource at the path for the signed-in account, or null when it answers 404. */
    private static JsonObject timer(String path) throws Exception {
        // The URL is the base URL, then /timer/v3/accounts/, the default account uid, then the
        // path; a path of /time/110 therefore addresses entry 110 of that account.
        HttpURLConnection connection = (HttpURLConnection) new URL(api.baseUrl() + "/timer/v3/accounts/"
                + api.defaultAccountUid() + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer test");
        // A 404 is the only status turned into null; for any other error status, getInputStream
        // below throws an IOException.
        if (connection.getResponseCode() == 404) {
            return null;
        }
        // The body is decoded as UTF-8 and parsed as a single JSON object, and try-with-resources
        // closes the stream.
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The add screen as the Today list's Add menu opens it. */
    private WFMAddEditTimeEntryActivity addScreen() throws Exception {
        // Clicking the menu item only records the started intent, which is then built into a real
        // activity so the test can drive it.
        shadowOf(main).clickMenuItem(R.id.add_menu_item);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(WFMAddEditTimeEntryActivity.class, intent).setup().get();
    }

    /** The row at an adapter position of a list, laid out. */
    private static View row(RecyclerView list, int position) {
        // Scrolls so that a holder exists for the position, then forces a measure and layout at
        // the list's current size so the scroll takes effect before the holder is looked up.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Idles once so the dialog opened by the preceding click exists, clicks its positive button,
     * then idles again so the confirmed action runs.
     */
    private static void confirmDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks client, job and task through the search screens the add screen starts. */
    private static void pickTask(WFMAddEditTimeEntryActivity add, String client, String job, String task) throws Exception {
        // Tapping the client field starts the client search, and each choice then starts the next
        // search from the screen before it: client, then job, then task.
        add.fragment.mSelectClientTextView.performClick();
        WFMClientSearchActivity clients = opened(add, WFMClientSearchActivity.class);
        tap(clients, client);
        WFMJobSearchActivity jobs = opened(clients, WFMJobSearchActivity.class);
        tap(jobs, job);
        WFMTaskSearchActivity tasks = opened(jobs, WFMTaskSearchActivity.class);
        tap(tasks, task);
        // Results are handed back innermost first, from tasks to jobs, jobs to clients, and
        // clients to the add screen, so each screen has finished before its caller receives the
        // result.
        returned(jobs, tasks);
        returned(clients, jobs);
        returned(add, clients);
    }

    @Test
    public void dayShowsDraftsAndSavedWithTotalAndMovesToPreviousAndNextDay() throws Exception {
        WFMTimeEntryListFragment list = today();
        // Today's seed holds drafts 119 and 120 in that order and a single saved entry, 110.
        assertEquals(List.of(119L, 120L), ids(list.draftEntries));
        assertEquals(List.of(110L), ids(list.savedEntries));
        // The title shows the day's total as hours and minutes; 01:30 is 90 minutes, the same
        // total the week view reports for today.
        assertEquals("01:30", ((TextView) main.findViewById(R.id.title_textview)).getText().toString());
        // Job 32 is read from the seed so that its number and name can be looked for on screen
        // without writing them into the test.
        JsonObject job = api.find("jobs", 32);
        assertTrue(screen().toString(), screen().contains("Drafts (2)"));
        assertNotNull(find(main.getWindow().getDecorView(), job.get("number").getAsString()));
        assertNotNull(find(main.getWindow().getDecorView(), job.get("name").getAsString()));

        // Going back one day reloads the list; the date check compares only the day of the month
        // with yesterday's.
        list.topNavigationViewHolder.mPreviousButton.performClick();
        waitUntil(() -> list.loadState == WFMTimeEntryListFragment.LOAD_STATE_HAS_CONTENT);
        assertEquals(LocalDate.now().minusDays(1).getDayOfMonth(), list.getSelectedDate().get(java.util.Calendar.DAY_OF_MONTH));
        assertEquals(List.of(111L), ids(list.savedEntries));
        assertTrue(list.draftEntries.isEmpty());

        // Going forward again returns to today and its saved entry 110.
        list.topNavigationViewHolder.mNextButton.performClick();
        waitUntil(() -> list.loadState == WFMTimeEntryListFragment.LOAD_STATE_HAS_CONTENT);
        assertEquals(List.of(110L), ids(list.savedEntries));
    }

    @Test
    public void addsAnEntryThroughTheSearchScreensAndSubmitsIt() throws Exception {
        today();
        WFMAddEditTimeEntryActivity add = addScreen();
        // The chosen task, Concept drawings, is stored on the server as task id 40, as the
        // assertion below checks.
        pickTask(add, "Harbour Cafe", "Cafe refit", "Concept drawings");
        assertEquals("Harbour Cafe", add.fragment.mSelectClientTextView.getText().toString());
        ((WFMDurationAddViewHolder) add.fragment.viewHolder).mDurationEditText.setText("01:15");
        add.fragment.mNoteEditText.setText("Counter sketch");
        add.fragment.mBillableSwitch.setChecked(false);
        // Ids taken before saving, so the difference afterwards isolates the single new entry.
        List<Long> before = api.ids("time");

        shadowOf(add).clickMenuItem(R.id.save_menu_item);
        // The server is read only after the add screen is finishing.
        waitUntil(add::isFinishing);

        List<Long> added = new ArrayList<>(api.ids("time"));
        added.removeAll(before);
        assertEquals(1, added.size());
        // A task was picked, so the new entry is looked up among saved time entries under /time/.
        JsonObject entry = timer("/time/" + added.get(0));
        assertNotNull(entry);
        assertEquals(40, entry.getAsJsonObject("activity").getAsJsonObject("task").get("id").getAsLong());
        assertEquals(75, entry.getAsJsonObject("time").get("minutes").getAsLong());
        assertEquals("Counter sketch", entry.get("notes").getAsString());
        assertEquals(false, entry.get("isBillable").getAsBoolean());
    }

    @Test
    public void anEntryWithoutATaskIsSavedAsADraft() throws Exception {
        today();
        // No client, job or task is picked; the new id still shows up in api.ids("time"), but the
        // entry is read from /drafts/.
        WFMAddEditTimeEntryActivity add = addScreen();
        ((WFMDurationAddViewHolder) add.fragment.viewHolder).mDurationEditText.setText("00:20");
        add.fragment.mNoteEditText.setText("Phone calls");
        List<Long> before = api.ids("time");

        shadowOf(add).clickMenuItem(R.id.save_menu_item);
        waitUntil(add::isFinishing);

        List<Long> added = new ArrayList<>(api.ids("time"));
        added.removeAll(before);
        JsonObject draft = timer("/drafts/" + added.get(0));
        assertEquals("Phone calls", draft.get("notes").getAsString());
        assertEquals(20, draft.getAsJsonObject("time").get("minutes").getAsLong());
    }

    @Test
    public void weekShowsDaysAndTotalsMovesBetweenWeeksSubmitsAndUnlocks() throws Exception {
        today();
        // The Week menu item switches the Today section's current screen to the list of day
        // entries.
        shadowOf(main).clickMenuItem(R.id.week_menu_item);
        WFMDayEntryListFragment week = (WFMDayEntryListFragment) main.todaySection.getCurrentScreen();
        waitUntil(week::isContentLoaded);
        // The server's current week supplies the expected total, so the title check needs no fixed
        // value.
        JsonObject current = timer("/weeks/current");
        assertEquals(7, week.dayEntries.size());
        // The expected title is built with the app's own formatter from the server's totalMinutes.
        assertEquals(WFMTextUtils.formatClockMinutes(current.get("totalMinutes").getAsInt()),
                ((TextView) main.findViewById(R.id.title_textview)).getText().toString());
        // Day entries start on Monday: getDayOfWeek().getValue() runs from 1 for Monday to 7 for
        // Sunday, so subtracting 1 gives the index, and a Wednesday maps to index 2.
        WFMDayEntry today = week.dayEntries.get(LocalDate.now().getDayOfWeek().getValue() - 1);
        // Today in the week matches the day list: two drafts and 90 minutes.
        assertEquals(Integer.valueOf(2), today.getDraftsCount());
        assertEquals(Integer.valueOf(90), today.getTimeMinutes());

        // Row 0 carries the week navigation buttons and row 8 the submit button.
        row(week.mRecyclerView, 0).findViewById(R.id.previous_button).performClick();
        waitUntil(week::isContentLoaded);
        // Path of the week now shown, built from year, "W" and week number; year Y and week 5 give
        // /weeks/YW5.
        String previous = "/weeks/" + week.year + "W" + week.weekNumber;
        TextView submit = row(week.mRecyclerView, 8).findViewById(R.id.submit_button);
        // The previous week is already submitted in the seed, so its button offers to unlock it.
        assertEquals(main.getString(R.string.submitted_unlock), submit.getText().toString());
        submit.performClick();
        // Unlocking, like submitting, asks for confirmation in a dialog first.
        confirmDialog();
        // A loaded week alone is not enough, since it was loaded before the click too; the
        // condition also requires the reloaded response to show the week as not submitted.
        waitUntil(() -> week.isContentLoaded() && week.weeklyResponse != null && !week.weeklyResponse.getData().isSubmitted());
        assertFalse(timer(previous).getAsJsonObject("data").get("isSubmitted").getAsBoolean());

        // The current week starts unsubmitted, so its button offers to submit and lock.
        row(week.mRecyclerView, 0).findViewById(R.id.current_button).performClick();
        waitUntil(week::isContentLoaded);
        submit = row(week.mRecyclerView, 8).findViewById(R.id.submit_button);
        assertEquals(main.getString(R.string.submit_and_lock_this_time_sheet), submit.getText().toString());
        submit.performClick();
        confirmDialog();
        // The week was loaded before the submit too: wait for the reload that follows it (as after the unlock).
        waitUntil(() -> week.isContentLoaded() && week.weeklyResponse != null && week.weeklyResponse.getData().isSubmitted());
        assertTrue(timer("/weeks/current").getAsJsonObject("data").get("isSubmitted").getAsBoolean());
        // After the reload the button offers to unlock again.
        assertEquals(main.getString(R.string.submitted_unlock),
                ((TextView) row(week.mRecyclerView, 8).findViewById(R.id.submit_button)).getText().toString());
    }

    @Test
    public void editsASavedEntryAndDeletesADraft() throws Exception {
        WFMTimeEntryListFragment list = today();
        // Version of entry 110 before editing; the save must change it.
        String version = api.find("time", 110).get("version").getAsString();
        // The main screen is paused and stopped while the edit screen is in front, and is started
        // and resumed after the save.
        mainController.pause().stop();
        // Saved rows start at position 3 plus the drafts adapter's item count, so a count of 2
        // puts entry 110, whose task is Concept drawings, at position 5.
        tap(row(list.mRecyclerView, 3 + list.draftsAdapter.getItemCount()), "Concept drawings");
        WFMAddEditTimeEntryActivity edit = Robolectric.buildActivity(WFMAddEditTimeEntryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The edit screen loads the entry asynchronously, and timeEntry stays null until it has
        // arrived.
        waitUntil(() -> edit.fragment.timeEntry != null);
        assertEquals(110L, (long) edit.fragment.timeEntry.getId());
        assertEquals("Layout options", edit.fragment.mNoteEditText.getText().toString());
        edit.fragment.mNoteEditText.setText("Layout options B");
        shadowOf(edit).clickMenuItem(R.id.save_menu_item);
        waitUntil(edit::isFinishing);
        JsonObject saved = timer("/time/110");
        assertEquals("Layout options B", saved.get("notes").getAsString());
        // The version must differ after the save, which shows that the write reached the server.
        assertNotEquals(version, saved.get("version").getAsString());

        mainController.start().resume();
        waitUntil(() -> list.loadState == WFMTimeEntryListFragment.LOAD_STATE_HAS_CONTENT);
        // Position 3 is the first draft row, entry 119.
        RecyclerView.ViewHolder draft = list.mRecyclerView.getChildViewHolder(row(list.mRecyclerView, 3));
        assertEquals(119L, (long) list.getEntry(draft).getId());
        // The swipe callback is called directly instead of dragging; a left swipe on the draft
        // opens it in the add and edit screen, whose recorded intent is built next.
        list.new SwipeCallback().onSwiped(draft, ItemTouchHelper.LEFT);
        WFMAddEditTimeEntryActivity view = Robolectric.buildActivity(WFMAddEditTimeEntryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> view.fragment.timeEntry != null);
        shadowOf(view).clickMenuItem(R.id.delete_menu_item);
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(view::isFinishing);
        // api.find returns null once the draft is gone from the server.
        assertNull(api.find("time", 119));
    }

    @Test
    public void startsAStopwatchThenStopsAndSubmitsItFromItsCard() throws Exception {
        WFMTimeEntryListFragment list = today();
        WFMAddEditTimeEntryActivity add = addScreen();
        // The main screen is stopped while the add screen and its search screens are in front.
        mainController.pause().stop();
        pickTask(add, "Harbour Cafe", "Cafe refit", "Concept drawings");
        // Starting the stopwatch finishes the add screen; the running stopwatch then carries the
        // chosen task, 40.
        add.findViewById(R.id.start_textiew).performClick();
        waitUntil(add::isFinishing);
        JsonObject running = timer("/stopwatches/current").getAsJsonObject("activeStopwatch");
        assertEquals(40, running.getAsJsonObject("activity").getAsJsonObject("task").get("id").getAsLong());

        mainController.start().resume();
        waitUntil(() -> list.loadState == WFMTimeEntryListFragment.LOAD_STATE_HAS_CONTENT);
        // After the resume, the list shows the running stopwatch card, and its entry id matches
        // the server's.
        assertEquals(View.VISIBLE, list.activeStopwatchView.getVisibility());
        assertEquals(running.get("id").getAsLong(), (long) list.dailyResponse.getStopwatchTimeEntry().getId());

        // Clicking the card's duration stops the stopwatch; the wait needs both a loaded list and
        // a hidden card.
        list.activeStopwatchView.mActiveDurationTextview.performClick();
        waitUntil(() -> list.loadState == WFMTimeEntryListFragment.LOAD_STATE_HAS_CONTENT
                && list.activeStopwatchView.getVisibility() == View.GONE);
        // The server keeps activeStopwatch as a JSON null rather than dropping the field, so
        // isJsonNull is checked.
        assertTrue(timer("/stopwatches/current").get("activeStopwatch").isJsonNull());
        // Under a minute long, the stand-in keeps the stopped stopwatch as a draft.
        assertNotNull(timer("/drafts/" + running.get("id").getAsLong()));
    }

    @Test
    public void aStartEndAccountSendsTheStartAndEndTimes() throws Exception {
        // The seed's second organisation enters time by start and end: chosen in Settings.
        signInToApp();
        WFMSettingsActivity settings = Robolectric.buildActivity(WFMSettingsActivity.class).setup().get();
        // The other organisation is the account whose uid differs from the default: index 1 when
        // the first account is the default, otherwise index 0.
        int second = settings.applicationModel.getAccounts().get(0).getUid().equals(api.defaultAccountUid()) ? 1 : 0;
        ((ViewGroup) settings.findViewById(R.id.organisation_layout)).getChildAt(second).performClick();
        // Choosing an organisation finishes Settings.
        waitUntil(settings::isFinishing);
        // Sign-in already happened above, so only the main screen is opened.
        openToday();
        WFMAddEditTimeEntryActivity add = addScreen();
        // For this organisation the add screen uses the range holder, so the cast holds.
        WFMRangeAddViewHolder range = (WFMRangeAddViewHolder) add.fragment.viewHolder;
        range.mStartTimeEditText.setText("09:00");
        range.mEndTimeEditText.setText("10:30");
        List<Long> before = api.ids("time");

        shadowOf(add).clickMenuItem(R.id.save_menu_item);
        waitUntil(add::isFinishing);

        List<Long> added = new ArrayList<>(api.ids("time"));
        added.removeAll(before);
        // No task was picked, so the entry is a draft; the times are stored as today's date with
        // seconds, and 09:00 to 10:30 gives 90 minutes.
        JsonObject time = timer("/drafts/" + added.get(0)).getAsJsonObject("time");
        assertEquals(LocalDate.now() + "T09:00:00", time.get("startTime").getAsString());
        assertEquals(LocalDate.now() + "T10:30:00", time.get("endTime").getAsString());
        assertEquals(90, time.get("minutes").getAsLong());
    }

    @Test
    public void anEntryThatFailsToLoadOffersNoSave() throws Exception {
        today();
        // An entry deleted elsewhere is opened for editing: its load fails.
        WFMAddEditTimeEntryActivity.startEditEntry(main, 999L, 2);
        // Id 999 is not in the seed, so the load fails and an error dialog appears.
        WFMAddEditTimeEntryActivity edit = Robolectric.buildActivity(WFMAddEditTimeEntryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits for the dialog and for loading to end, so the menu state checked below is final.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && !edit.fragment.loading);
        assertNull(edit.fragment.timeEntry);
        // With no entry loaded, the save item stays hidden.
        assertFalse(shadowOf(edit).getOptionsMenu().findItem(R.id.save_menu_item).isVisible());
    }

    @Test
    public void savingOverAnotherChangeIsRefusedAndKeepsTheStoredEntry() throws Exception {
        WFMTimeEntryListFragment list = today();
        // Opens entry 110 from its row, found as in the edit test.
        tap(row(list.mRecyclerView, 3 + list.draftsAdapter.getItemCount()), "Concept drawings");
        WFMAddEditTimeEntryActivity edit = Robolectric.buildActivity(WFMAddEditTimeEntryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        waitUntil(() -> edit.fragment.timeEntry != null);
        // Another device changes the entry first.
        HttpURLConnection put = (HttpURLConnection) new URL(api.baseUrl() + "/timer/v3/accounts/"
                + api.defaultAccountUid() + "/time/110").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.setRequestProperty("Authorization", "Bearer test");
        // If-Match carries the version the edit screen loaded, so this write is accepted and
        // leaves that version outdated.
        put.setRequestProperty("If-Match", edit.fragment.timeEntry.getVersion());
        // Only the notes are sent, wrapped in a data object.
        put.getOutputStream().write("{\"data\":{\"notes\":\"Changed elsewhere\"}}".getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the request and waits for the answer.
        assertEquals(200, put.getResponseCode());

        edit.fragment.mNoteEditText.setText("Mine");
        // This save still carries the outdated version and is refused.
        shadowOf(edit).clickMenuItem(R.id.save_menu_item);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && !edit.fragment.loading);
        // The edit screen stays open after the refusal, and the server keeps the other device's
        // notes.
        assertFalse(edit.isFinishing());
        assertEquals("Changed elsewhere", timer("/time/110").get("notes").getAsString());
    }
}
