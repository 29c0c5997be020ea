package com.fenvetor.android.ui;

import static com.fenvetor.android.ui.WFMTestHost.api;
import static com.fenvetor.android.ui.WFMTestHost.signInToApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMNote;
import com.fenvetor.android.network.model.WFMJsonCost;
import com.fenvetor.android.network.model.WFMJsonJob;
import com.fenvetor.android.network.model.WFMJsonNote;
import com.fenvetor.android.network.request.WFMGetJobsRequest;
import com.fenvetor.android.network.request.WFMTimeEntryRequest;
import com.fenvetor.android.network.request.WFMUpdateTimeEntryRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;

/**
 * The network layer's calls as the app's hubs make them, signed in, against the API stand-in:
 * state changes across calls. Costs go without If-Match (WFMNetworkHub.updateJobCost uses the
 * legacy context service); versions are sent on time entries, so the stale refusal is a draft's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WFMTestHost.TestApplication.class)
public class WFMNetworkHubTest {

    @BeforeClass
    public static void startStandIns() throws Exception {
        WFMTestHost.start();
    }

    @AfterClass
    public static void stopStandIns() {
        WFMTestHost.stop();
    }

    @Test
    public void callsSeeTheStateOfEarlierCalls() throws Exception {
        signInToApp();
        WFMApplicationHub hub = WFMApplication.getInstance().hub;
        // Every request below is scoped to the account chosen at sign-in.
        String account = hub.applicationModel.getAccountUid();

        // A job list in two pages: the second asked for with the first's next page index.
        WFMGetJobsRequest.Response first = hub.networkHub.getJobs(new WFMGetJobsRequest.Params(account, null, 3, null, null, true)).blockingGet();
        assertTrue(first.hasNext());
        // The cursor for the second page comes only from the first page's response.
        WFMGetJobsRequest.Response second = hub.networkHub.getJobs(new WFMGetJobsRequest.Params(account, null, 3, first.getNextSince(), null, true)).blockingGet();
        assertFalse(second.hasNext());
        List<Long> jobIds = new ArrayList<>();
        for (WFMJsonJob job : first.getItems()) jobIds.add(job.getId());
        for (WFMJsonJob job : second.getItems()) jobIds.add(job.getId());
        assertEquals(api.ids("jobs"), jobIds);

        // A note added, then listed from the (invalidated) cache.
        int notes = hub.fetchJobNotes(30, null, false).blockingGet().getItems().size();
        WFMNote note = hub.addJobNote(30, "Tiles", "Grey tiles chosen").blockingGet();
        List<WFMJsonNote> listed = hub.fetchJobNotes(30, null, false).blockingGet().getItems();
        assertEquals(notes + 1, listed.size());
        // The new note is listed last, at the old count's index: with 2 notes before, it is at
        // index 2.
        assertEquals("Grey tiles chosen", listed.get(notes).getText());
        assertEquals("Grey tiles chosen", api.find("notes", note.getId()).get("text").getAsString());

        // A cost updated: the stored cost and its version change, and the list shows it.
        String costVersion = api.find("costs", 90).get("version").getAsString();
        WFMJsonCost cost = (WFMJsonCost) hub.updateJobCost(30, 90, "MAT-01", true, "Timber framing", 12.5f, 12f, 8L,
                Calendar.getInstance(), "Counter frame, longer", WFMJsonCost.CostType.ACTUAL).blockingGet();
        assertNotEquals(costVersion, cost.getVersion());
        assertEquals(cost.getVersion(), api.find("costs", 90).get("version").getAsString());
        // The list shows quantity 12, so it is not served from a stale copy. Index 0 assumes cost
        // 90 is listed first for job 30.
        assertEquals(12f, hub.fetchJobCosts(30, null, false).blockingGet().getItems().get(0).getQuantity(), 0f);

        // A draft updated with its version, then refused (412) with the now stale one.
        String draftVersion = hub.fetchTimeEntry(119, 1, true).blockingGet().getVersion();
        WFMTimeEntryRequest.Data data = new WFMTimeEntryRequest.Data(null, null, null, "Finished", true, null, null, Calendar.getInstance(), 50);
        // The version read just above is current, so this update is accepted and the stored
        // version moves on.
        hub.updateTimeEntry(new WFMUpdateTimeEntryRequest.Params(119, draftVersion, 1, data)).blockingGet();
        assertEquals("Finished", api.find("time", 119).get("notes").getAsString());
        WFMTimeEntryRequest.Data stale = new WFMTimeEntryRequest.Data(null, null, null, "Stale", true, null, null, Calendar.getInstance(), 50);
        try {
            // The same draftVersion again, which the previous update has made stale.
            hub.updateTimeEntry(new WFMUpdateTimeEntryRequest.Params(119, draftVersion, 1, stale)).blockingGet();
            fail("A stale version is refused");
        } catch (HttpException refused) {
            // 412 Precondition Failed is the HTTP refusal for a version that no longer matches.
            assertEquals(412, refused.code());
        }
        // The refused write leaves the stored notes unchanged.
        assertEquals("Finished", api.find("time", 119).get("notes").getAsString());
    }
}
