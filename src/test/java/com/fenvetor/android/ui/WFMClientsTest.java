/*
 * Runs the Clients section end to end under Robolectric. openClients signs in, starts the main
 * activity, selects the third bottom tab and waits for the first list rows. Each test then clicks
 * shown text, waits for the expected screen or text, and checks the intents the app started
 * through Robolectric's shadow of the activity. The helpers walk the decor view tree, so text
 * matches the first shown TextView that contains the text anywhere on screen.
 */
package com.fenvetor.android.ui;

import static com.fenvetor.android.ui.WFMTestHost.api;
import static com.fenvetor.android.ui.WFMTestHost.signInToApp;
import static com.fenvetor.android.ui.WFMTestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.section.clients.WFMClientDetailsFragment;
import com.fenvetor.android.ui.section.clients.WFMClientsSearchFragment;
import com.fenvetor.android.ui.section.clients.WFMContactFragment;
import com.fenvetor.android.ui.section.jobs.WFMJobDetailsFragment;
import com.fenvetor.android.ui.widgets.SectionNavigationBottomBar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Clients list, client details, contact: from the Clients tab against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WFMTestHost.TestApplication.class, qualifiers = "h1200dp")
public class WFMClientsTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        // Started once for the class and stopped after its last test, so all three tests share the
        // same host.
        WFMTestHost.start();
    }

    @AfterClass
    public static void stopStandIns() {
        WFMTestHost.stop();
    }

    @Test
    public void clientsListSearchesAndKeepsRecent() throws Exception {
        WFMMainActivity main = openClients();
        WFMClientsSearchFragment search = (WFMClientsSearchFragment) main.clientsSection.getCurrentScreen();
        // The list must hold as many clients as the api has ids before any search.
        assertEquals(api.ids("clients").size(), search.clients.size());

        // The query is upper case and submitted, so the wait expects matching that ignores letter
        // case.
        search.searchView.setQuery("KAURI", true);
        waitUntil(() -> text(main, "Harbour Cafe") == null && text(main, "Kauri Builders") != null);
        assertEquals(1, search.clients.size());

        click(text(main, "Kauri Builders"));
        waitUntil(() -> main.clientsSection.getCurrentScreen() instanceof WFMClientDetailsFragment);
        main.onBackPressed();
        waitUntil(() -> main.clientsSection.getCurrentScreen() instanceof WFMClientsSearchFragment);
        // The screen is read again after going back instead of reusing search.
        WFMClientsSearchFragment back = (WFMClientsSearchFragment) main.clientsSection.getCurrentScreen();
        // The search still shows one client, and the client just opened now heads recent clients
        // with id 21.
        waitUntil(() -> back.clients.size() == 1 && back.recentClients.size() == 1);
        assertEquals(21L, back.recentClients.get(0).getId());
    }

    @Test
    public void clientDetailsOpenContactAppsAndJobs() throws Exception {
        WFMMainActivity main = openClients();
        // The expected contact texts come from client 20's details in the api's data.
        JsonObject details = api.find("clients", 20).getAsJsonObject("details");
        click(text(main, "Harbour Cafe"));
        waitUntil(() -> text(main, details.get("email").getAsString()) != null);

        // Clicking each shown value must start the given action; the dial data keeps the spaces of
        // the shown number.
        assertStarts(main, details.get("email").getAsString(), Intent.ACTION_SENDTO, "mailto:hello@harbourcafe.example");
        assertStarts(main, details.get("phone").getAsString(), Intent.ACTION_DIAL, "tel:09 555 0101");
        assertStarts(main, details.get("website").getAsString(), Intent.ACTION_VIEW, "https://harbourcafe.example");
        // Matched by view id and visibility rather than by text; its click must start a geo intent
        // whose query is percent-encoded.
        View address = find(main.getWindow().getDecorView(), v -> v.getId() == R.id.address_textview && v.isShown());
        address.performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("geo:0,0?q=12%20Quay%20St"));

        TabLayout tabs = main.findViewById(R.id.tablayout);
        // The second tab lists the client's jobs: two job names must appear and a third one from
        // the data must not.
        tabs.getTabAt(1).select();
        waitUntil(() -> text(main, "Menu boards") != null && text(main, "Cafe refit") != null);
        assertNull(text(main, "Site office"));

        click(text(main, "Menu boards"));
        // Opening a job keeps the Clients section in front and shows the job's number and
        // description once loaded.
        waitUntil(() -> main.clientsSection.getCurrentScreen() instanceof WFMJobDetailsFragment);
        waitUntil(() -> text(main, "J0002") != null && text(main, "New menu boards and signage") != null);
    }

    @Test
    public void contactOpensMailAndDialer() throws Exception {
        WFMMainActivity main = openClients();
        click(text(main, "Harbour Cafe"));
        waitUntil(() -> text(main, "Mere Walker") != null);
        click(text(main, "Mere Walker"));
        // Runs the main looper's pending work before waiting for the contact screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitUntil(() -> main.clientsSection.getCurrentScreen() instanceof WFMContactFragment);

        assertStarts(main, "mere@harbourcafe.example", Intent.ACTION_SENDTO, "mailto:mere@harbourcafe.example");
        assertStarts(main, "09 555 0102", Intent.ACTION_DIAL, "tel:09 555 0102");
        assertStarts(main, "021 555 010", Intent.ACTION_DIAL, "tel:021 555 010");
    }

    private static WFMMainActivity openClients() throws Exception {
        signInToApp();
        WFMMainActivity main = Robolectric.buildActivity(WFMMainActivity.class).setup().get();
        ((SectionNavigationBottomBar) main.findViewById(R.id.section_navigation)).getTabAt(2).select();
        waitUntil(() -> text(main, "Harbour Cafe") != null && text(main, "Kauri Builders") != null);
        return main;
    }

    /**
     * A click that starts nothing leaves getNextStartedActivity null, so the next line throws
     * NullPointerException.
     */
    private static void assertStarts(WFMMainActivity main, String shown, String action, String data) {
        click(text(main, shown));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(action, started.getAction());
        // The data is rebuilt from scheme and scheme-specific part, so any fragment is left out of
        // the comparison.
        assertEquals(data, started.getData().getScheme() + ":" + started.getData().getSchemeSpecificPart());
    }

    /** Clicks the view, or the nearest row around it that listens for clicks. */
    private static void click(View view) {
        // Stops at the root when no ancestor listens and clicks the root anyway; a null view
        // throws.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Returns null when nothing matches, which the waits use to test that text is gone; a partial
     * match is enough.
     */
    private static TextView text(WFMMainActivity main, String text) {
        return (TextView) find(main.getWindow().getDecorView(),
                v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text));
    }

    /**
     * Depth first: a matching parent wins over its children, and children are tried in index
     * order.
     */
    private static View find(View view, java.util.function.Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
