/*
 * Checks the Gson mapping of request bodies and responses without any network. Bodies are
 * serialised to a JsonObject tree and their nested fields read back; answer JSON strings are
 * parsed into the response classes. An assertion fails if a field name, the date format or the
 * cost type's written form stops matching what these tests expect.
 */
package com.fenvetor.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.fenvetor.android.network.model.WFMJsonCost;
import com.fenvetor.android.network.request.WFMAddJobCostRequest;
import com.fenvetor.android.network.request.WFMGetDailyViewTodayRequest;
import com.fenvetor.android.network.request.WFMStopTimeEntryRequest;
import com.fenvetor.android.network.request.WFMSubmitTimeEntryRequest;
import com.fenvetor.android.network.request.WFMTimeEntryRequest;
import com.fenvetor.android.network.request.body.WFMCostBody;
import com.fenvetor.android.network.request.body.WFMSubmitTimeBody;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Request bodies are written in the shape the API reads, and its answers are read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WFMJsonBodiesTest {

    private final Gson gson = new Gson();

    @Test
    public void submittingADraftSendsTheEntryAndTheDraftItCameFrom() {
        Calendar date = Calendar.getInstance();
        // Hours, minutes and seconds are zeroed so that the serialised date ends in a midnight
        // time part.
        date.set(2026, Calendar.DECEMBER, 7, 0, 0, 0);
        // As the assertions show, the third argument becomes activity.taskId and the last one
        // becomes time.minutes.
        WFMTimeEntryRequest.Data data = new WFMTimeEntryRequest.Data(1L, 2L, 3L, "site visit", true, null, null, date, 90);
        // The first Params argument, 7, comes back as metadata.createFromDraft.
        JsonObject json = gson.toJsonTree(new WFMSubmitTimeBody(new WFMSubmitTimeEntryRequest.Params(7, "v1", 1, data))).getAsJsonObject();

        JsonObject entry = json.getAsJsonObject("data");
        assertEquals(3, entry.getAsJsonObject("activity").get("taskId").getAsLong());
        assertEquals(90, entry.getAsJsonObject("time").get("minutes").getAsInt());
        assertEquals("2026-12-07T00:00:00", entry.getAsJsonObject("time").get("date").getAsString());
        assertEquals(7, json.getAsJsonObject("metadata").get("createFromDraft").getAsLong());
        // Gson leaves null fields out by default, so the stopwatch field is absent rather than
        // written as null.
        assertFalse(json.getAsJsonObject("metadata").has("createFromStopwatch"));
        // With the third to fifth arguments null, hasFullData is false.
        assertFalse(new WFMTimeEntryRequest.Data(1L, 2L, null, null, null, null, null, date, 90).hasFullData());
    }

    @Test
    public void costTypeIsSentAsTheParserReadsIt() {
        WFMAddJobCostRequest.Params params = new WFMAddJobCostRequest.Params.Builder().setAccountUid("a").setJobId(5)
                .setDescription("Cable").setQuantity(2f).setUnitCost(3f).setBillable(true)
                .setType(WFMJsonCost.CostType.ACTUAL).setDate(Calendar.getInstance()).build();
        // The type is read from the serialised body, so this fails if the written form and
        // getTypeForId disagree.
        String type = gson.toJsonTree(new WFMCostBody(params)).getAsJsonObject().getAsJsonObject("data").get("type").getAsString();
        assertEquals(WFMJsonCost.CostType.ACTUAL, WFMJsonCost.CostType.getTypeForId(type));
    }

    @Test
    public void answersAreParsed() {
        WFMStopTimeEntryRequest.Response stopped = gson.fromJson(
                "{\"data\":{\"id\":12,\"isActive\":false},\"metadata\":{\"state\":1}}", WFMStopTimeEntryRequest.Response.class);
        assertEquals(12L, (long) stopped.getData().getId());
        assertEquals(1, stopped.getMetaData().getState());

        WFMGetDailyViewTodayRequest.Response today = gson.fromJson(
                "{\"activeStopwatch\":null,\"time\":[{\"id\":4}],\"drafts\":[{\"id\":5}],\"totalMinutes\":30}",
                WFMGetDailyViewTodayRequest.Response.class);
        // A JSON null for the active stopwatch gives a null entry.
        assertNull(today.getStopwatchTimeEntry());
        assertEquals(5L, (long) today.getDraftTimeEntries().get(0).getId());
        // The JSON gives this entry no state, so the expected 2 has to come from the parsed class
        // itself.
        assertEquals(2, today.getConfirmedTimeEntries().get(0).getState());
    }
}
