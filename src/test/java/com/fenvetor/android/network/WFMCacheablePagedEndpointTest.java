/*
 * Drives a WFMCacheablePagedEndpoint subclass. Its network hook builds a JSON body from a counter,
 * so each real fetch returns one item whose id is the fetch count. Its cache hooks read and write
 * a WFMNetworkCache keyed by the since value. The tests read the item id to tell a cached page
 * from a fresh one, and read fetches to see how often the network hook ran.
 */
package com.fenvetor.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenvetor.android.network.cache.WFMNetworkCache;
import com.fenvetor.android.network.endpoint.WFMCacheablePagedEndpoint;
import com.fenvetor.android.network.request.WFMGetJobsRequest;
import com.google.gson.Gson;

import io.reactivex.Single;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Paged endpoints answer pages from the network cache by page index until a refresh or an
 * invalidation, and derive the next page index and whether there is one from the page body.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WFMCacheablePagedEndpointTest {

    private final WFMNetworkCache cache = new WFMNetworkCache(true);
    private int fetches;
    /**
     * Sent as the body's next link; a test sets it to null to build a last page.
     */
    private String next = "/mobile/v3/accounts/a/jobs?since=2";

    private final WFMCacheablePagedEndpoint<WFMGetJobsRequest.Params, WFMGetJobsRequest.Response.Body, WFMGetJobsRequest.Response> endpoint =
            new WFMCacheablePagedEndpoint<WFMGetJobsRequest.Params, WFMGetJobsRequest.Response.Body, WFMGetJobsRequest.Response>() {
                @Override
                public WFMGetJobsRequest.Response onGetCacheEntry(WFMGetJobsRequest.Params params) {
                    return cache.getJobs(params.getSince());
                }

                @Override
                public Single<WFMGetJobsRequest.Response.Body> onGetSingle(WFMGetJobsRequest.Params params) {
                    // Counts network fetches and numbers the item with the count, so the third
                    // fetch answers with an item of id 3.
                    fetches++;
                    // maxId is always 9; next is the quoted link, or a JSON null when next is
                    // null.
                    String json = "{\"items\":[{\"id\":" + fetches + ",\"name\":\"Job\"}],\"maxId\":9,\"next\":"
                            + (next == null ? "null" : "\"" + next + "\"") + "}";
                    return Single.just(new Gson().fromJson(json, WFMGetJobsRequest.Response.Body.class));
                }

                @Override
                public void onStoreCacheEntry(WFMGetJobsRequest.Response result, WFMGetJobsRequest.Params params) {
                    cache.putJobs(result, params.getSince());
                }

                @Override
                public WFMGetJobsRequest.Response buildResponse(WFMGetJobsRequest.Response.Body body, int nextSince, boolean hasNext) {
                    return new WFMGetJobsRequest.Response(body, nextSince, hasNext);
                }
            };

    private WFMGetJobsRequest.Response page(Integer since, boolean refresh) {
        // Only the since index and the refresh flag vary between calls; blockingGet waits for the
        // Single's result.
        return endpoint.getSingle(new WFMGetJobsRequest.Params("a", null, null, since, null, refresh)).blockingGet();
    }

    @Test
    public void pagesAreCachedUntilRefreshedOrInvalidated() {
        WFMGetJobsRequest.Response first = page(1, false);
        assertEquals(1, first.getItems().get(0).getId());
        // The expected next index equals the since value carried in the body's next link.
        assertEquals(2, first.getNextSince());
        assertTrue(first.hasNext());

        // The same request again gives item id 1 while fetches stays 1, so the page came from the
        // cache.
        assertEquals(1, page(1, false).getItems().get(0).getId());
        assertEquals(1, fetches);

        // A refresh fetches even though page 1 is cached (id 2); after the invalidation a plain
        // request fetches too (id 3).
        assertEquals(2, page(1, true).getItems().get(0).getId());
        cache.invalidateJobRelatedData();
        assertEquals(3, page(1, false).getItems().get(0).getId());
        assertEquals(3, fetches);
    }

    @Test
    public void lastPageHasNoNextAndIsCachedUnderItsOwnIndex() {
        page(1, false);
        next = null;
        WFMGetJobsRequest.Response last = page(2, false);
        assertFalse(last.hasNext());
        // With no next link the expected next index is 3, one past the requested index 2.
        assertEquals(3, last.getNextSince());
        // Page 1 still comes from the cache after page 2 was stored, so pages stored under
        // different indexes don't replace each other.
        assertEquals(1, page(1, false).getItems().get(0).getId());
        assertEquals(2, fetches);
    }
}
