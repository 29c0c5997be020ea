package com.fenvetor.android.ui;

import static com.fenvetor.android.ui.WFMTestHost.api;
import static com.fenvetor.android.ui.WFMTestHost.signInToApp;
import static com.fenvetor.android.ui.WFMTestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.presenter.WFMTimeEntryPresenter;
import com.fenvetor.android.ui.section.today.WFMTimeEntryListFragment;
import com.fenvetor.android.ui.timeentry.holder.duration.WFMDurationAddViewHolder;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import stubs.api.ApiStandIn;

/** The Today tab against the API stand-in: day (J10), week (J11), add (J12), edit/delete (J13), stopwatch (J14). */
@RunWith(RobolectricTestRunner.class)
@Config(application = WFMTestHost.TestApplication.class)
public class WFMTodayTest {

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
        api.stop();
        api = ApiStandIn.start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("pref_endpoint", api.baseUrl()).commit();
    }

    /** Signs in and opens the main screen on the Today tab, its day loaded. */
    private WFMTimeEntryListFragment today() throws Exception {
        signInToApp();
        main = Robolectric.buildActivity(WFMMainActivity.class).setup().get();
        WFMTimeEntryListFragment list = (WFMTimeEntryListFragment) main.todaySection.getCurrentScreen();
        waitUntil(() -> list.loadState == WFMTimeEntryListFragment.LOAD_STATE_HAS_CONTENT);
        return list;
    }

    private static List<Long> ids(List<WFMTimeEntryPresenter> entries) {
        List<Long> ids = new ArrayList<>();
        entries.forEach(entry -> ids.add(entry.entry.getId()));
        return ids;
    }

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

    private List<String> screen() {
        return texts(main.getWindow().getDecorView(), new ArrayList<>());
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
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
        try {
            waitUntil(() -> find(activity.getWindow().getDecorView(), text) != null);
        } catch (AssertionError e) {
            throw new AssertionError(text + " not in " + texts(activity.getWindow().getDecorView(), new ArrayList<>()));
        }
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen the caller asked for a result from, as the host would. */
    private static <T extends Activity> T opened(Activity caller, Class<T> type) {
        Intent intent = shadowOf(caller).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished screen's result back to its caller. */
    private static void returned(Activity caller, Activity finished) throws Exception {
        waitUntil(finished::isFinishing);
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The stand-in's timer resource at the path for the signed-in account, or null when it answers 404. */
    private static JsonObject timer(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(api.baseUrl() + "/timer/v3/accounts/"
                + api.defaultAccountUid() + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer test");
        if (connection.getResponseCode() == 404) {
            return null;
        }
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The add screen as the Today list's Add menu opens it. */
    private WFMAddEditTimeEntryActivity addScreen() throws Exception {
        shadowOf(main).clickMenuItem(R.id.add_menu_item);
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(WFMAddEditTimeEntryActivity.class, intent).setup().get();
    }

    /** Picks client, job and task through the search screens the add screen starts. */
    private static void pickTask(WFMAddEditTimeEntryActivity add, String client, String job, String task) throws Exception {
        add.fragment.mSelectClientTextView.performClick();
        WFMClientSearchActivity clients = opened(add, WFMClientSearchActivity.class);
        tap(clients, client);
        WFMJobSearchActivity jobs = opened(clients, WFMJobSearchActivity.class);
        tap(jobs, job);
        WFMTaskSearchActivity tasks = opened(jobs, WFMTaskSearchActivity.class);
        tap(tasks, task);
        returned(jobs, tasks);
        returned(clients, jobs);
        returned(add, clients);
    }

    @Test
    public void dayShowsDraftsAndSavedWithTotalAndMovesToPreviousAndNextDay() throws Exception {
        WFMTimeEntryListFragment list = today();
        assertEquals(List.of(119L, 120L), ids(list.draftEntries));
        assertEquals(List.of(110L), ids(list.savedEntries));
        assertEquals("01:30", ((TextView) main.findViewById(R.id.title_textview)).getText().toString());
        JsonObject job = api.find("jobs", 32);
        assertTrue(screen().toString(), screen().contains("Drafts (2)"));
        assertNotNull(find(main.getWindow().getDecorView(), job.get("number").getAsString()));
        assertNotNull(find(main.getWindow().getDecorView(), job.get("name").getAsString()));

        list.topNavigationViewHolder.mPreviousButton.performClick();
        waitUntil(() -> list.loadState == WFMTimeEntryListFragment.LOAD_STATE_HAS_CONTENT);
        assertEquals(LocalDate.now().minusDays(1).getDayOfMonth(), list.getSelectedDate().get(java.util.Calendar.DAY_OF_MONTH));
        assertEquals(List.of(111L), ids(list.savedEntries));
        assertTrue(list.draftEntries.isEmpty());

        list.topNavigationViewHolder.mNextButton.performClick();
        waitUntil(() -> list.loadState == WFMTimeEntryListFragment.LOAD_STATE_HAS_CONTENT);
        assertEquals(List.of(110L), ids(list.savedEntries));
    }

    @Test
    public void addsAnEntryThroughTheSearchScreensAndSubmitsIt() throws Exception {
        today();
        WFMAddEditTimeEntryActivity add = addScreen();
        pickTask(add, "Harbour Cafe", "Cafe refit", "Concept drawings");
        assertEquals("Harbour Cafe", add.fragment.mSelectClientTextView.getText().toString());
        ((WFMDurationAddViewHolder) add.fragment.viewHolder).mDurationEditText.setText("01:15");
        add.fragment.mNoteEditText.setText("Counter sketch");
        add.fragment.mBillableSwitch.setChecked(false);
        List<Long> before = api.ids("time");

        shadowOf(add).clickMenuItem(R.id.save_menu_item);
        waitUntil(add::isFinishing);

        List<Long> added = new ArrayList<>(api.ids("time"));
        added.removeAll(before);
        assertEquals(1, added.size());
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
}
