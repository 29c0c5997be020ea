package com.fenvetor.android.hub;

import com.fenvetor.android.app.model.WFMStatefulTimeEntry;
import com.fenvetor.android.app.rx.WFMResult;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.model.WFMAccount;
import com.fenvetor.android.model.WFMComment;
import com.fenvetor.android.model.WFMCost;
import com.fenvetor.android.model.WFMFilter;
import com.fenvetor.android.model.WFMMilestone;
import com.fenvetor.android.model.WFMNote;
import com.fenvetor.android.model.WFMSettings;
import com.fenvetor.android.model.WFMTask;
import com.fenvetor.android.model.WFMTimeEntry;
import com.fenvetor.android.model.WFMTodo;
import com.fenvetor.android.model.WFMWeekData;
import com.fenvetor.android.network.WFMApiServiceFactory;
import com.fenvetor.android.network.WFMAuthToken;
import com.fenvetor.android.network.WFMAuthTokenProvider;
import com.fenvetor.android.network.WFMHttpClientFactory;
import com.fenvetor.android.network.cache.WFMNetworkCache;
import com.fenvetor.android.network.endpoint.WFMCacheableEndpoint;
import com.fenvetor.android.network.endpoint.WFMCacheablePagedEndpoint;
import com.fenvetor.android.network.model.WFMJsonComment;
import com.fenvetor.android.network.model.WFMJsonCost;
import com.fenvetor.android.network.model.WFMJsonCurrentStopwatch;
import com.fenvetor.android.network.model.WFMJsonFilter;
import com.fenvetor.android.network.model.WFMJsonMilestone;
import com.fenvetor.android.network.model.WFMJsonNote;
import com.fenvetor.android.network.model.WFMJsonTask;
import com.fenvetor.android.network.model.WFMJsonTimeEntry;
import com.fenvetor.android.network.model.WFMJsonTodo;
import com.fenvetor.android.network.model.WFMJsonWeekData;
import com.fenvetor.android.network.request.WFMActivitiesListClientsRequest;
import com.fenvetor.android.network.request.WFMActivitiesListJobsOfClientRequest;
import com.fenvetor.android.network.request.WFMActivitiesListJobsRequest;
import com.fenvetor.android.network.request.WFMActivitiesListTasksOfJobAndClientRequest;
import com.fenvetor.android.network.request.WFMAddFilterRequest;
import com.fenvetor.android.network.request.WFMAddJobCostRequest;
import com.fenvetor.android.network.request.WFMAddJobDocumentRequest;
import com.fenvetor.android.network.request.WFMAddJobNoteCommentRequest;
import com.fenvetor.android.network.request.WFMAddJobNoteRequest;
import com.fenvetor.android.network.request.WFMAddJobTaskRequest;
import com.fenvetor.android.network.request.WFMAddJobTaskTodoRequest;
import com.fenvetor.android.network.request.WFMAllocateTaskStaffRequest;
import com.fenvetor.android.network.request.WFMAssignJobStaffRequest;
import com.fenvetor.android.network.request.WFMDeallocateTaskStaffRequest;
import com.fenvetor.android.network.request.WFMDeleteJobTaskTodoRequest;
import com.fenvetor.android.network.request.WFMDeleteTimeEntryRequest;
import com.fenvetor.android.network.request.WFMGetAccountConfigurationRequest;
import com.fenvetor.android.network.request.WFMGetAccountStaffRequest;
import com.fenvetor.android.network.request.WFMGetAvailableAllocatedJobTaskStaffRequest;
import com.fenvetor.android.network.request.WFMGetAvailableAssignedJobStaffRequest;
import com.fenvetor.android.network.request.WFMGetClientDetailsRequest;
import com.fenvetor.android.network.request.WFMGetClientJobsRequest;
import com.fenvetor.android.network.request.WFMGetClientsRequest;
import com.fenvetor.android.network.request.WFMGetDailyViewRequest;
import com.fenvetor.android.network.request.WFMGetDailyViewTodayRequest;
import com.fenvetor.android.network.request.WFMGetFilterRequest;
import com.fenvetor.android.network.request.WFMGetJobCostsRequest;
import com.fenvetor.android.network.request.WFMGetJobDetailsRequest;
import com.fenvetor.android.network.request.WFMGetJobDocumentsRequest;
import com.fenvetor.android.network.request.WFMGetJobFilterTypesRequest;
import com.fenvetor.android.network.request.WFMGetJobMilestonesRequest;
import com.fenvetor.android.network.request.WFMGetJobNoteRequest;
import com.fenvetor.android.network.request.WFMGetJobNotesRequest;
import com.fenvetor.android.network.request.WFMGetJobStaffRequest;
import com.fenvetor.android.network.request.WFMGetJobStatusCodesRequest;
import com.fenvetor.android.network.request.WFMGetJobTaskRequest;
import com.fenvetor.android.network.request.WFMGetJobTasksRequest;
import com.fenvetor.android.network.request.WFMGetJobsRequest;
import com.fenvetor.android.network.request.WFMGetSuppliersRequest;
import com.fenvetor.android.network.request.WFMGetTaskTypesRequest;
import com.fenvetor.android.network.request.WFMGetTimeEntryRequest;
import com.fenvetor.android.network.request.WFMGetWeeklyViewCurrentRequest;
import com.fenvetor.android.network.request.WFMGetWeeklyViewRequest;
import com.fenvetor.android.network.request.WFMPartiallyUpdateJobTaskRequest;
import com.fenvetor.android.network.request.WFMQueryCostTypesRequest;
import com.fenvetor.android.network.request.WFMStartTimeEntryRequest;
import com.fenvetor.android.network.request.WFMStopTimeEntryRequest;
import com.fenvetor.android.network.request.WFMSubmitTimeEntryRequest;
import com.fenvetor.android.network.request.WFMTimeEntryNetworkRequest;
import com.fenvetor.android.network.request.WFMUnassignJobStaffRequest;
import com.fenvetor.android.network.request.WFMUpdateFilterRequest;
import com.fenvetor.android.network.request.WFMUpdateJobCostRequest;
import com.fenvetor.android.network.request.WFMUpdateJobMilestoneRequest;
import com.fenvetor.android.network.request.WFMUpdateJobTaskRequest;
import com.fenvetor.android.network.request.WFMUpdateJobTaskTodoRequest;
import com.fenvetor.android.network.request.WFMUpdateTimeEntryRequest;
import com.fenvetor.android.network.request.WFMUpdateWeekSubmittedStatusRequest;
import com.fenvetor.android.network.request.body.WFMAddTaskBody;
import com.fenvetor.android.network.request.body.WFMCommentBody;
import com.fenvetor.android.network.request.body.WFMCostBody;
import com.fenvetor.android.network.request.body.WFMFilterBody;
import com.fenvetor.android.network.request.body.WFMMilestoneBody;
import com.fenvetor.android.network.request.body.WFMNoteBody;
import com.fenvetor.android.network.request.body.WFMPartialUpdateTaskBody;
import com.fenvetor.android.network.request.body.WFMSubmitTimeBody;
import com.fenvetor.android.network.request.body.WFMTimeEntryDataBody;
import com.fenvetor.android.network.request.body.WFMTodoBody;
import com.fenvetor.android.network.request.body.WFMUpdateCostBody;
import com.fenvetor.android.network.request.body.WFMUpdateTaskBody;
import com.fenvetor.android.network.request.body.WFMUpdateTodoBody;
import com.fenvetor.android.network.request.body.WFMWeekSubmittedStatusBody;
import com.fenvetor.android.util.WFMTextUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WFMNetworkHub {

    /**
     * Read and written by the endpoint hooks and by the inline cache paths of getClientDetails,
     * getJobDetails, getJobDocuments, getJobNote and getJobTask. The write methods outside the
     * endpoint fields only call its invalidate methods, and clearNetworkCache empties it.
     */
    @Inject
    public WFMNetworkCache networkCache;
    /**
     * Builds the service object for every API call here, asked anew on each call rather than kept.
     * Most calls use createLegacyContextApiService. Time-entry updates and deletes use
     * createIfMatchApiService with the entry version, uploads use createDocumentApiService with
     * the filename, and account configuration and settings use createLegacyAccessService with the
     * access context id. getAccounts uses createBasicApiService.
     */
    @Inject
    public WFMApiServiceFactory apiServiceFactory;
    /**
     * Used only by downloadFile, which runs its request on a client built by this factory instead
     * of through a generated API service.
     */
    @Inject
    public WFMHttpClientFactory httpClientFactory;
    @Inject
    public WFMAuthTokenProvider authTokenProvider;
    /**
     * Cacheable endpoint for one stopwatch entry, used by getStopwatch through get(). The state
     * value 0 is passed to the cache lookup and to the WFMStatefulTimeEntry built from the
     * response. startTimeEntry, deleteStopwatch, updateStopwatch and getCurrentTimeEntry build
     * entries with the same 0, so those results and this endpoint's results carry one state.
     */
    public WFMCacheableEndpoint<WFMGetTimeEntryRequest.Params, WFMTimeEntry> stopwatchEndpoint = new WFMCacheableEndpoint<WFMGetTimeEntryRequest.Params, WFMTimeEntry>() {

        @Override
        public WFMTimeEntry onGetCacheEntry(WFMGetTimeEntryRequest.Params params) {
            // The third argument is the state value. The three time-entry endpoints differ only in
            // this value (stopwatch 0, draft 1, saved 2) and in the API method they call, so the
            // same account and entry id can be looked up as three separate kinds of entry.
            return networkCache.getTimeEntry(params.getAccountUid(), params.getTimeEntryId(), 0);
        }

        @Override
        public Single<WFMTimeEntry> onGetSingle(WFMGetTimeEntryRequest.Params params) {
            // Fetches through getStopwatch and wraps the JSON with state 0 so a freshly fetched
            // entry matches what onGetCacheEntry passes to the cache for the same params.
            return apiServiceFactory.createLegacyContextApiService().getStopwatch(params.getAccountUid(), params.getTimeEntryId())
                    .map(new Function<WFMJsonTimeEntry, WFMTimeEntry>() {

                        @Override
                        public WFMTimeEntry apply(WFMJsonTimeEntry jsonTimeEntry) {
                            return new WFMStatefulTimeEntry(jsonTimeEntry, 0);
                        }
                    });
        }

        @Override
        public void onStoreCacheEntry(WFMTimeEntry result, WFMGetTimeEntryRequest.Params params) {
            // Only the account uid goes in as a key argument; the entry's state is not passed
            // here, it travels inside the WFMStatefulTimeEntry built in onGetSingle.
            networkCache.putTimeEntry(result, params.getAccountUid());
        }
    };
    /**
     * Saved-entry counterpart of stopwatchEndpoint, used by getSavedTimeEntry. It uses state 2 for
     * both the cache lookup and the fetched entry, the same value submitTimeEntry, updateTimeEntry
     * and deleteTimeEntry wrap their results with.
     */
    public WFMCacheableEndpoint<WFMGetTimeEntryRequest.Params, WFMTimeEntry> savedTimeEntryEndpoint = new WFMCacheableEndpoint<WFMGetTimeEntryRequest.Params, WFMTimeEntry>() {

        @Override
        public WFMTimeEntry onGetCacheEntry(WFMGetTimeEntryRequest.Params params) {
            // Passing 2 asks the cache for the saved kind of entry, separate from a stopwatch (0)
            // or draft (1) lookup with the same id.
            return networkCache.getTimeEntry(params.getAccountUid(), params.getTimeEntryId(), 2);
        }

        @Override
        public Single<WFMTimeEntry> onGetSingle(WFMGetTimeEntryRequest.Params params) {
            // Calls getTimeEntry rather than getStopwatch or getTimeEntryDraft. The API method
            // here and the state value in onGetCacheEntry and apply must change together, or a
            // cached result and a fetched result for the same params would carry different states.
            return apiServiceFactory.createLegacyContextApiService().getTimeEntry(params.getAccountUid(), params.getTimeEntryId())
                    .map(new Function<WFMJsonTimeEntry, WFMTimeEntry>() {

                        @Override
                        public WFMTimeEntry apply(WFMJsonTimeEntry jsonTimeEntry) {
                            return new WFMStatefulTimeEntry(jsonTimeEntry, 2);
                        }
                    });
        }

        @Override
        public void onStoreCacheEntry(WFMTimeEntry result, WFMGetTimeEntryRequest.Params params) {
            networkCache.putTimeEntry(result, params.getAccountUid());
        }
    };
    /**
     * Draft counterpart of stopwatchEndpoint, used by getTimeEntryDraft. It uses state 1
     * throughout, the same value createTimeEntryDraft, updateTimeEntryDraft and
     * deleteTimeEntryDraft wrap their results with.
     */
    public WFMCacheableEndpoint<WFMGetTimeEntryRequest.Params, WFMTimeEntry> timeEntryDraftEndpoint = new WFMCacheableEndpoint<WFMGetTimeEntryRequest.Params, WFMTimeEntry>() {

        @Override
        public WFMTimeEntry onGetCacheEntry(WFMGetTimeEntryRequest.Params params) {
            return networkCache.getTimeEntry(params.getAccountUid(), params.getTimeEntryId(), 1);
        }

        @Override
        public Single<WFMTimeEntry> onGetSingle(WFMGetTimeEntryRequest.Params params) {
            // Fetches through getTimeEntryDraft and wraps the result with state 1, matching the
            // lookup above.
            return apiServiceFactory.createLegacyContextApiService().getTimeEntryDraft(params.getAccountUid(), params.getTimeEntryId())
                    .map(new Function<WFMJsonTimeEntry, WFMTimeEntry>() {

                        @Override
                        public WFMTimeEntry apply(WFMJsonTimeEntry jsonTimeEntry) {
                            return new WFMStatefulTimeEntry(jsonTimeEntry, 1);
                        }
                    });
        }

        @Override
        public void onStoreCacheEntry(WFMTimeEntry result, WFMGetTimeEntryRequest.Params params) {
            networkCache.putTimeEntry(result, params.getAccountUid());
        }
    };
    /**
     * Caches one daily view per account and date; getDailyView reaches it through get(). The
     * time-entry write methods and updateWeekSubmittedStatus call
     * networkCache.invalidateDailyViews() after success, and that is the cache call this file
     * makes for daily views outside this endpoint.
     */
    public WFMCacheableEndpoint<WFMGetDailyViewRequest.Params, WFMGetDailyViewRequest.Response> dailyViewEndpoint = new WFMCacheableEndpoint<WFMGetDailyViewRequest.Params, WFMGetDailyViewRequest.Response>() {

        @Override
        public WFMGetDailyViewRequest.Response onGetCacheEntry(WFMGetDailyViewRequest.Params params) {
            // The key is the date object from params itself, not the formatted string the API
            // receives in onGetSingle.
            return networkCache.getDailyView(params.getAccountUid(), params.getDate());
        }

        @Override
        public Single<WFMGetDailyViewRequest.Response> onGetSingle(WFMGetDailyViewRequest.Params params) {
            // getDate().getTime() supplies the value DATE_FORMAT turns into the string the API
            // expects; only the request uses the string, while the cache lookup and store keep
            // using params.getDate().
            String date = WFMGetDailyViewRequest.DATE_FORMAT.format(params.getDate().getTime());
            return apiServiceFactory.createLegacyContextApiService().getDailyView(params.getAccountUid(), date);
        }

        @Override
        public void onStoreCacheEntry(WFMGetDailyViewRequest.Response result, WFMGetDailyViewRequest.Params params) {
            networkCache.putDailyView(result, params.getAccountUid(), params.getDate());
        }
    };
    /**
     * Kept apart from dailyViewEndpoint: it reads and writes through getDailyViewToday and
     * putDailyViewToday, keyed by account uid alone with no date.
     */
    public WFMCacheableEndpoint<WFMGetDailyViewTodayRequest.Params, WFMGetDailyViewTodayRequest.Response> dailyViewTodayEndpoint = new WFMCacheableEndpoint<WFMGetDailyViewTodayRequest.Params, WFMGetDailyViewTodayRequest.Response>() {

        @Override
        public WFMGetDailyViewTodayRequest.Response onGetCacheEntry(WFMGetDailyViewTodayRequest.Params params) {
            return networkCache.getDailyViewToday(params.getAccountUid());
        }

        @Override
        public Single<WFMGetDailyViewTodayRequest.Response> onGetSingle(WFMGetDailyViewTodayRequest.Params params) {
            // The request carries no date, so which day is returned is decided by the server.
            return apiServiceFactory.createLegacyContextApiService().getDailyViewToday(params.getAccountUid());
        }

        @Override
        public void onStoreCacheEntry(WFMGetDailyViewTodayRequest.Response result, WFMGetDailyViewTodayRequest.Params params) {
            networkCache.putDailyViewToday(result, params.getAccountUid());
        }
    };
    /**
     * Paged endpoint for the client list. buildResponse combines a page body with the maxId and
     * endOfList values it is handed into the Response type that the cache stores and that
     * getClients returns.
     */
    public WFMCacheablePagedEndpoint<WFMGetClientsRequest.Params, WFMGetClientsRequest.Response.Body, WFMGetClientsRequest.Response> clientsEndpoint = new WFMCacheablePagedEndpoint<WFMGetClientsRequest.Params, WFMGetClientsRequest.Response.Body, WFMGetClientsRequest.Response>() {
        @Override
        public WFMGetClientsRequest.Response buildResponse(WFMGetClientsRequest.Response.Body body, int maxId, boolean endOfList) {
            return new WFMGetClientsRequest.Response(body, maxId, endOfList);
        }

        @Override
        public WFMGetClientsRequest.Response onGetCacheEntry(WFMGetClientsRequest.Params params) {
            // The cache is keyed by since alone.
            return networkCache.getClients(params.getSince());
        }

        @Override
        public Single<WFMGetClientsRequest.Response.Body> onGetSingle(WFMGetClientsRequest.Params params) {
            // maxId, perPage and contains shape the page the server returns; since is the one
            // value here that is also the cache key.
            return apiServiceFactory.createLegacyContextApiService().getClients(params.getAccountUid(), params.getMaxId(),
                    params.getPerPage(), params.getContains(), params.getSince());
        }

        @Override
        public void onStoreCacheEntry(WFMGetClientsRequest.Response result, WFMGetClientsRequest.Params params) {
            // Stored under the same since key the lookup uses, so a later lookup with equal since
            // can find it.
            networkCache.putClients(result, params.getSince());
        }
    };
    /**
     * Paged endpoint for the jobs of one client, cached by client id and since; getClientJobs
     * reaches it through getSingle.
     */
    public WFMCacheablePagedEndpoint<WFMGetClientJobsRequest.Params, WFMGetClientJobsRequest.Response.Body, WFMGetClientJobsRequest.Response> clientJobsEndpoint = new WFMCacheablePagedEndpoint<WFMGetClientJobsRequest.Params, WFMGetClientJobsRequest.Response.Body, WFMGetClientJobsRequest.Response>() {

        @Override
        public WFMGetClientJobsRequest.Response buildResponse(WFMGetClientJobsRequest.Response.Body body, int maxId, boolean endOfList) {
            return new WFMGetClientJobsRequest.Response(body, maxId, endOfList);
        }

        @Override
        public WFMGetClientJobsRequest.Response onGetCacheEntry(WFMGetClientJobsRequest.Params params) {
            return networkCache.getClientJobs(params.getClientId(), params.getSince());
        }

        @Override
        public Single<WFMGetClientJobsRequest.Response.Body> onGetSingle(WFMGetClientJobsRequest.Params params) {
            // The client id appears both in the URL arguments and in the cache key, so pages for
            // different clients are stored apart.
            return apiServiceFactory.createLegacyContextApiService().getClientJobs(params.getAccountUid(), params.getClientId(),
                    params.getMaxId(), params.getPerPage(), params.getContains(), params.getSince());
        }

        @Override
        public void onStoreCacheEntry(WFMGetClientJobsRequest.Response result, WFMGetClientJobsRequest.Params params) {
            networkCache.putClientJobs(result, params.getClientId(), params.getSince());
        }
    };
    /**
     * Paged endpoint for the job list, cached by since alone; getJobs reaches it through
     * getSingle.
     */
    public WFMCacheablePagedEndpoint<WFMGetJobsRequest.Params, WFMGetJobsRequest.Response.Body, WFMGetJobsRequest.Response> jobsEndpoint = new WFMCacheablePagedEndpoint<WFMGetJobsRequest.Params, WFMGetJobsRequest.Response.Body, WFMGetJobsRequest.Response>() {

        @Override
        public WFMGetJobsRequest.Response buildResponse(WFMGetJobsRequest.Response.Body body, int maxId, boolean endOfList) {
            return new WFMGetJobsRequest.Response(body, maxId, endOfList);
        }

        @Override
        public WFMGetJobsRequest.Response onGetCacheEntry(WFMGetJobsRequest.Params params) {
            return networkCache.getJobs(params.getSince());
        }

        @Override
        public Single<WFMGetJobsRequest.Response.Body> onGetSingle(WFMGetJobsRequest.Params params) {
            // The filterId sent here is not part of the cache key. addFilterEndpoint,
            // updateFilterEndpoint and getFilterEndpoint each call invalidateJobs before storing a
            // filter.
            return apiServiceFactory.createLegacyContextApiService().getJobs(params.getAccountUid(),
                    params.getMaxId(), params.getPerPage(), params.getSince(), params.getFilterId());
        }

        @Override
        public void onStoreCacheEntry(WFMGetJobsRequest.Response result, WFMGetJobsRequest.Params params) {
            networkCache.putJobs(result, params.getSince());
        }
    };
    /**
     * Paged endpoint for one job's milestones, cached by job id and since. updateJobMilestone
     * calls invalidateJobRelatedData after a successful update.
     */
    public WFMCacheablePagedEndpoint<WFMGetJobMilestonesRequest.Params, WFMGetJobMilestonesRequest.Response.Body, WFMGetJobMilestonesRequest.Response> jobMilestonesEndpoint = new WFMCacheablePagedEndpoint<WFMGetJobMilestonesRequest.Params, WFMGetJobMilestonesRequest.Response.Body, WFMGetJobMilestonesRequest.Response>() {

        @Override
        public WFMGetJobMilestonesRequest.Response buildResponse(WFMGetJobMilestonesRequest.Response.Body body, int maxId, boolean endOfList) {
            return new WFMGetJobMilestonesRequest.Response(body, maxId, endOfList);
        }

        @Override
        public WFMGetJobMilestonesRequest.Response onGetCacheEntry(WFMGetJobMilestonesRequest.Params params) {
            // Keyed by job id and since, so milestones of different jobs are cached separately.
            return networkCache.getJobMilestones(params.getJobId(), params.getSince());
        }

        @Override
        public Single<WFMGetJobMilestonesRequest.Response.Body> onGetSingle(WFMGetJobMilestonesRequest.Params params) {
            return apiServiceFactory.createLegacyContextApiService().getJobMilestones(params.getAccountUid(), params.getJobId(),
                    params.getMaxId(), params.getPerPage(), params.getSince());
        }

        @Override
        public void onStoreCacheEntry(WFMGetJobMilestonesRequest.Response result, WFMGetJobMilestonesRequest.Params params) {
            networkCache.putJobMilestones(result, params.getJobId(), params.getSince());
        }
    };
    /**
     * Paged endpoint for one job's notes, cached by job id and since. addJobNote and
     * addJobNoteComment call invalidateJobRelatedData after success.
     */
    public WFMCacheablePagedEndpoint<WFMGetJobNotesRequest.Params, WFMGetJobNotesRequest.Response.Body, WFMGetJobNotesRequest.Response> jobNotesEndpoint = new WFMCacheablePagedEndpoint<WFMGetJobNotesRequest.Params, WFMGetJobNotesRequest.Response.Body, WFMGetJobNotesRequest.Response>() {

        @Override
        public WFMGetJobNotesRequest.Response buildResponse(WFMGetJobNotesRequest.Response.Body body, int maxId, boolean endOfList) {
            return new WFMGetJobNotesRequest.Response(body, maxId, endOfList);
        }

        @Override
        public WFMGetJobNotesRequest.Response onGetCacheEntry(WFMGetJobNotesRequest.Params params) {
            return networkCache.getJobNotes(params.getJobId(), params.getSince());
        }

        @Override
        public Single<WFMGetJobNotesRequest.Response.Body> onGetSingle(WFMGetJobNotesRequest.Params params) {
            return apiServiceFactory.createLegacyContextApiService().getJobNotes(params.getAccountUid(), params.getJobId(),
                    params.getMaxId(), params.getPerPage(), params.getSince());
        }

        @Override
        public void onStoreCacheEntry(WFMGetJobNotesRequest.Response result, WFMGetJobNotesRequest.Params params) {
            networkCache.putJobNotes(result, params.getJobId(), params.getSince());
        }
    };
    /**
     * Non-paged endpoint for job filter types, cached per account; getJobFilterTypes reaches it
     * through get() rather than getSingle.
     */
    public WFMCacheableEndpoint<WFMGetJobFilterTypesRequest.Params, WFMGetJobFilterTypesRequest.Response> jobFilterTypesEndpoint = new WFMCacheableEndpoint<WFMGetJobFilterTypesRequest.Params, WFMGetJobFilterTypesRequest.Response>() {

        @Override
        public WFMGetJobFilterTypesRequest.Response onGetCacheEntry(WFMGetJobFilterTypesRequest.Params params) {
            return networkCache.getJobFilterTypes(params.getAccountUid());
        }

        @Override
        public Single<WFMGetJobFilterTypesRequest.Response> onGetSingle(WFMGetJobFilterTypesRequest.Params params) {
            return apiServiceFactory.createLegacyContextApiService().getJobFilterTypes(params.getAccountUid());
        }

        @Override
        public void onStoreCacheEntry(WFMGetJobFilterTypesRequest.Response result, WFMGetJobFilterTypesRequest.Params params) {
            networkCache.putJobFilterTypes(result, params.getAccountUid());
        }
    };
    /**
     * Non-paged endpoint for job status codes, cached per account and reached through get() by
     * getJobStatusCodes.
     */
    public WFMCacheableEndpoint<WFMGetJobStatusCodesRequest.Params, WFMGetJobStatusCodesRequest.Response> jobStatusCodesEndpoint = new WFMCacheableEndpoint<WFMGetJobStatusCodesRequest.Params, WFMGetJobStatusCodesRequest.Response>() {

        @Override
        public WFMGetJobStatusCodesRequest.Response onGetCacheEntry(WFMGetJobStatusCodesRequest.Params params) {
            return networkCache.getJobStatusCodes(params.getAccountUid());
        }

        @Override
        public Single<WFMGetJobStatusCodesRequest.Response> onGetSingle(WFMGetJobStatusCodesRequest.Params params) {
            // The service method is getJobStatuses while the cache methods use the StatusCodes
            // naming; both refer to the same response type.
            return apiServiceFactory.createLegacyContextApiService().getJobStatuses(params.getAccountUid());
        }

        @Override
        public void onStoreCacheEntry(WFMGetJobStatusCodesRequest.Response result, WFMGetJobStatusCodesRequest.Params params) {
            networkCache.putJobStatusCodes(result, params.getAccountUid());
        }
    };
    /**
     * Paged endpoint for the account's staff list, cached by since alone and reached by
     * getAccountStaff.
     */
    public WFMCacheablePagedEndpoint<WFMGetAccountStaffRequest.Params, WFMGetAccountStaffRequest.Response.Body, WFMGetAccountStaffRequest.Response> accountStaffEndpoint = new
            WFMCacheablePagedEndpoint<WFMGetAccountStaffRequest.Params, WFMGetAccountStaffRequest.Response.Body, WFMGetAccountStaffRequest.Response>() {

                @Override
                public WFMGetAccountStaffRequest.Response buildResponse(WFMGetAccountStaffRequest.Response.Body body, int maxId, boolean endOfList) {
                    return new WFMGetAccountStaffRequest.Response(body, maxId, endOfList);
                }

                @Override
                public WFMGetAccountStaffRequest.Response onGetCacheEntry(WFMGetAccountStaffRequest.Params params) {
                    return networkCache.getAccountStaff(params.getSince());
                }

                @Override
                public Single<WFMGetAccountStaffRequest.Response.Body> onGetSingle(WFMGetAccountStaffRequest.Params params) {
                    // Sends accountUid, maxId, perPage and since; the list has no text filter
                    // here.
                    return apiServiceFactory.createLegacyContextApiService().getAccountStaff(params.getAccountUid(), params.getMaxId(), params.getPerPage(),
                            params.getSince());
                }

                @Override
                public void onStoreCacheEntry(WFMGetAccountStaffRequest.Response result, WFMGetAccountStaffRequest.Params params) {
                    networkCache.putAccountStaff(result, params.getSince());
                }
            };
    /**
     * Private paged endpoint for one job's staff, cached by job id and since, fetching through
     * getJobStaffList.
     */
    private WFMCacheablePagedEndpoint<WFMGetJobStaffRequest.Params, WFMGetJobStaffRequest.Response.Body, WFMGetJobStaffRequest.Response> jobStaffEndpoint = new WFMCacheablePagedEndpoint<WFMGetJobStaffRequest.Params, WFMGetJobStaffRequest.Response.Body, WFMGetJobStaffRequest.Response>() {

        @Override
        public WFMGetJobStaffRequest.Response buildResponse(WFMGetJobStaffRequest.Response.Body body, int maxId, boolean endOfList) {
            return new WFMGetJobStaffRequest.Response(body, maxId, endOfList);
        }

        @Override
        public WFMGetJobStaffRequest.Response onGetCacheEntry(WFMGetJobStaffRequest.Params params) {
            return networkCache.getJobStaff(params.getJobId(), params.getSince());
        }

        @Override
        public Single<WFMGetJobStaffRequest.Response.Body> onGetSingle(WFMGetJobStaffRequest.Params params) {
            return apiServiceFactory.createLegacyContextApiService().getJobStaffList(params.getAccountUid(), params.getJobId(),
                    params.getMaxId(), params.getPerPage(), params.getSince());
        }

        @Override
        public void onStoreCacheEntry(WFMGetJobStaffRequest.Response result, WFMGetJobStaffRequest.Params params) {
            networkCache.putJobStaff(result, params.getJobId(), params.getSince());
        }
    };
    /**
     * Paged endpoint for one job's costs, cached by job id and since. addJobCost and updateJobCost
     * call invalidateJobRelatedData after success.
     */
    public WFMCacheablePagedEndpoint<WFMGetJobCostsRequest.Params, WFMGetJobCostsRequest.Response.Body, WFMGetJobCostsRequest.Response> jobCostsEndpoint = new WFMCacheablePagedEndpoint<WFMGetJobCostsRequest.Params, WFMGetJobCostsRequest.Response.Body, WFMGetJobCostsRequest.Response>() {
        @Override
        public WFMGetJobCostsRequest.Response buildResponse(WFMGetJobCostsRequest.Response.Body body, int maxId, boolean endOfList) {
            return new WFMGetJobCostsRequest.Response(body, maxId, endOfList);
        }

        @Override
        public WFMGetJobCostsRequest.Response onGetCacheEntry(WFMGetJobCostsRequest.Params params) {
            return networkCache.getJobCosts(params.getJobId(), params.getSince());
        }

        @Override
        public Single<WFMGetJobCostsRequest.Response.Body> onGetSingle(WFMGetJobCostsRequest.Params params) {
            // Unlike jobTasksEndpoint, this endpoint reads and stores the cache even when contains
            // is set.
            return apiServiceFactory.createLegacyContextApiService().getJobCosts(params.getAccountUid(), params.getJobId(),
                    params.getMaxId(), params.getPerPage(), params.getContains(), params.getSince());
        }

        @Override
        public void onStoreCacheEntry(WFMGetJobCostsRequest.Response result, WFMGetJobCostsRequest.Params params) {
            networkCache.putJobCosts(result, params.getJobId(), params.getSince());
        }
    };
    /**
     * Paged endpoint for task types, cached by since alone and reached by getTaskTypes.
     */
    public WFMCacheablePagedEndpoint<WFMGetTaskTypesRequest.Params, WFMGetTaskTypesRequest.Response.Body, WFMGetTaskTypesRequest.Response> taskTypesEndpoint = new
            WFMCacheablePagedEndpoint<WFMGetTaskTypesRequest.Params, WFMGetTaskTypesRequest.Response.Body, WFMGetTaskTypesRequest.Response>() {

                @Override
                public WFMGetTaskTypesRequest.Response buildResponse(WFMGetTaskTypesRequest.Response.Body body, int maxId, boolean endOfList) {
                    return new WFMGetTaskTypesRequest.Response(body, maxId, endOfList);
                }

                @Override
                public WFMGetTaskTypesRequest.Response onGetCacheEntry(WFMGetTaskTypesRequest.Params params) {
                    return networkCache.getTaskTypes(params.getSince());
                }

                @Override
                public Single<WFMGetTaskTypesRequest.Response.Body> onGetSingle(WFMGetTaskTypesRequest.Params params) {
                    return apiServiceFactory.createLegacyContextApiService().getTaskTypes(params.getAccountUid(), params.getMaxId(), params.getPerPage(),
                            params.getSince());
                }

                @Override
                public void onStoreCacheEntry(WFMGetTaskTypesRequest.Response result, WFMGetTaskTypesRequest.Params params) {
                    networkCache.putTaskTypes(result, params.getSince());
                }
            };
    /**
     * Paged endpoint for one job's tasks, cached by job id and since. getJobTask with refresh set
     * calls networkCache.invalidateJobTasks().
     */
    public WFMCacheablePagedEndpoint<WFMGetJobTasksRequest.Params, WFMGetJobTasksRequest.Response.Body, WFMGetJobTasksRequest.Response> jobTasksEndpoint = new WFMCacheablePagedEndpoint<WFMGetJobTasksRequest.Params, WFMGetJobTasksRequest.Response.Body, WFMGetJobTasksRequest.Response>() {

        @Override
        public WFMGetJobTasksRequest.Response buildResponse(WFMGetJobTasksRequest.Response.Body body, int maxId, boolean endOfList) {
            return new WFMGetJobTasksRequest.Response(body, maxId, endOfList);
        }

        @Override
        public WFMGetJobTasksRequest.Response onGetCacheEntry(WFMGetJobTasksRequest.Params params) {
            // Keyed by job id and since. The contains filter is not part of the key, so a filtered
            // page is neither read from nor stored in the cache.
            if (!WFMTextUtils.isNullOrEmpty(params.getContains())) {
                return null;
            }
            return networkCache.getJobTasks(params.getJobId(), params.getSince());
        }

        @Override
        public Single<WFMGetJobTasksRequest.Response.Body> onGetSingle(WFMGetJobTasksRequest.Params params) {
            return apiServiceFactory.createLegacyContextApiService().getJobTasks(params.getAccountUid(), params.getJobId(),
                    params.getMaxId(), params.getPerPage(), params.getContains(), params.getSince());
        }

        @Override
        public void onStoreCacheEntry(WFMGetJobTasksRequest.Response result, WFMGetJobTasksRequest.Params params) {
            // Mirrors the lookup guard: storing a filtered page under the plain job id and since
            // would hand that filtered page to a later unfiltered request with the same job and
            // since.
            if (!WFMTextUtils.isNullOrEmpty(params.getContains())) {
                return;
            }
            networkCache.putJobTasks(result, params.getJobId(), params.getSince());
        }
    };
    /**
     * Uncached paged endpoint for staff that can be allocated to a task: onGetCacheEntry returns
     * null for every request, the same value jobTasksEndpoint returns when it skips the cache, and
     * onStoreCacheEntry does nothing.
     */
    public WFMCacheablePagedEndpoint<WFMGetAvailableAllocatedJobTaskStaffRequest.Params, WFMGetAvailableAllocatedJobTaskStaffRequest.Response.Body,
            WFMGetAvailableAllocatedJobTaskStaffRequest.Response> availableTaskStaffEndpoint = new WFMCacheablePagedEndpoint<WFMGetAvailableAllocatedJobTaskStaffRequest
            .Params, WFMGetAvailableAllocatedJobTaskStaffRequest.Response.Body, WFMGetAvailableAllocatedJobTaskStaffRequest.Response>() {

        @Override
        public WFMGetAvailableAllocatedJobTaskStaffRequest.Response buildResponse(WFMGetAvailableAllocatedJobTaskStaffRequest.Response.Body body, int maxId,
                                                                                  boolean endOfList) {
            return new WFMGetAvailableAllocatedJobTaskStaffRequest.Response(body, maxId, endOfList);
        }

        @Override
        public WFMGetAvailableAllocatedJobTaskStaffRequest.Response onGetCacheEntry(WFMGetAvailableAllocatedJobTaskStaffRequest.Params params) {
            return null;
        }

        @Override
        public void onStoreCacheEntry(WFMGetAvailableAllocatedJobTaskStaffRequest.Response result, WFMGetAvailableAllocatedJobTaskStaffRequest.Params params) {
        }

        @Override
        public Single<WFMGetAvailableAllocatedJobTaskStaffRequest.Response.Body> onGetSingle(WFMGetAvailableAllocatedJobTaskStaffRequest.Params params) {
            // Fetches through getAvailableTaskStaff; the three task-staff endpoints share one
            // Params type and differ in the API method and in whether they cache.
            return apiServiceFactory.createLegacyContextApiService().getAvailableTaskStaff(params.getAccountUid(), params.getJobId(), params.getTaskId(), params.getMaxId(), params
                    .getPerPage(), params.getSince());
        }
    };
    public WFMCacheablePagedEndpoint<WFMGetAvailableAllocatedJobTaskStaffRequest.Params, WFMGetAvailableAllocatedJobTaskStaffRequest.Response.Body,
            WFMGetAvailableAllocatedJobTaskStaffRequest.Response> cachedAllocatedJobTaskStaffEndpoint = new WFMCacheablePagedEndpoint<WFMGetAvailableAllocatedJobTaskStaffRequest
            .Params, WFMGetAvailableAllocatedJobTaskStaffRequest.Response.Body, WFMGetAvailableAllocatedJobTaskStaffRequest.Response>() {

        @Override
        public WFMGetAvailableAllocatedJobTaskStaffRequest.Response buildResponse(WFMGetAvailableAllocatedJobTaskStaffRequest.Response.Body body, int maxId,
                                                                                  boolean endOfList) {
            return new WFMGetAvailableAllocatedJobTaskStaffRequest.Response(body, maxId, endOfList);
        }

        @Override
        public WFMGetAvailableAllocatedJobTaskStaffRequest.Response onGetCacheEntry(WFMGetAvailableAllocatedJobTaskStaffRequest.Params params) {
            // Same request type and parameters as availableTaskStaffEndpoint, but this one
            // caches. It keys on job, task and since, and calls the assigned-staff API instead of
            // the available-staff API.
            return networkCache.getAssignedTaskStaff(params.getJobId(), params.getTaskId(), params.getSince());
        }

        @Override
        public void onStoreCacheEntry(WFMGetAvailableAllocatedJobTaskStaffRequest.Response result, WFMGetAvailableAllocatedJobTaskStaffRequest.Params params) {
            // The stored entry carries job, task and since as its key. allocateTaskStaff and
            // deallocateTaskStaff call invalidateJobRelatedData when their call returns status
            // 200.
            networkCache.putAssignedTaskStaff(result, params.getJobId(), params.getTaskId(), params.getSince());
        }

        @Override
        public Single<WFMGetAvailableAllocatedJobTaskStaffRequest.Response.Body> onGetSingle(WFMGetAvailableAllocatedJobTaskStaffRequest.Params params) {
            // The fetch goes through getTaskAllocatedStaff; allocatedJobTaskStaffListEndpoint
            // below sends the same arguments to getAllocatedJobTaskStaff and stores nothing.
            return apiServiceFactory.createLegacyContextApiService().getTaskAllocatedStaff(params.getAccountUid(), params.getJobId(), params.getTaskId(), params.getMaxId(), params
                    .getPerPage(), params.getSince());
        }
    };
    /**
     * Uncached paged endpoint behind getAllocatedJobTaskStaff; onGetCacheEntry returns null and
     * onStoreCacheEntry is empty. getCachedAllocatedJobTaskStaff is the cached path for the same
     * Params type.
     */
    public WFMCacheablePagedEndpoint<WFMGetAvailableAllocatedJobTaskStaffRequest.Params, WFMGetAvailableAllocatedJobTaskStaffRequest.Response.Body,
            WFMGetAvailableAllocatedJobTaskStaffRequest.Response> allocatedJobTaskStaffListEndpoint = new WFMCacheablePagedEndpoint<WFMGetAvailableAllocatedJobTaskStaffRequest
            .Params, WFMGetAvailableAllocatedJobTaskStaffRequest.Response.Body, WFMGetAvailableAllocatedJobTaskStaffRequest.Response>() {

        @Override
        public WFMGetAvailableAllocatedJobTaskStaffRequest.Response buildResponse(WFMGetAvailableAllocatedJobTaskStaffRequest.Response.Body body, int maxId,
                                                                                  boolean endOfList) {
            return new WFMGetAvailableAllocatedJobTaskStaffRequest.Response(body, maxId, endOfList);
        }

        @Override
        public WFMGetAvailableAllocatedJobTaskStaffRequest.Response onGetCacheEntry(WFMGetAvailableAllocatedJobTaskStaffRequest.Params params) {
            return null;
        }

        @Override
        public void onStoreCacheEntry(WFMGetAvailableAllocatedJobTaskStaffRequest.Response result, WFMGetAvailableAllocatedJobTaskStaffRequest.Params params) {
        }

        @Override
        public Single<WFMGetAvailableAllocatedJobTaskStaffRequest.Response.Body> onGetSingle(WFMGetAvailableAllocatedJobTaskStaffRequest.Params params) {
            return apiServiceFactory.createLegacyContextApiService().getAllocatedJobTaskStaff(params.getAccountUid(), params.getJobId(), params.getTaskId(), params.getMaxId(), params
                    .getPerPage(), params.getSince());
        }
    };
    /**
     * Uncached paged endpoint for staff that can be assigned to a job, behind
     * getAvailableJobStaff; onGetCacheEntry returns null and onStoreCacheEntry is empty.
     */
    public WFMCacheablePagedEndpoint<WFMGetAvailableAssignedJobStaffRequest.Params, WFMGetAvailableAssignedJobStaffRequest.Response.Body,
            WFMGetAvailableAssignedJobStaffRequest.Response> availableJobStaffEndpoint = new WFMCacheablePagedEndpoint<WFMGetAvailableAssignedJobStaffRequest.Params,
            WFMGetAvailableAssignedJobStaffRequest.Response.Body, WFMGetAvailableAssignedJobStaffRequest.Response>() {

        @Override
        public WFMGetAvailableAssignedJobStaffRequest.Response buildResponse(WFMGetAvailableAssignedJobStaffRequest.Response.Body body, int maxId,
                                                                             boolean endOfList) {
            return new WFMGetAvailableAssignedJobStaffRequest.Response(body, maxId, endOfList);
        }

        @Override
        public WFMGetAvailableAssignedJobStaffRequest.Response onGetCacheEntry(WFMGetAvailableAssignedJobStaffRequest.Params params) {
            return null;
        }

        @Override
        public void onStoreCacheEntry(WFMGetAvailableAssignedJobStaffRequest.Response result, WFMGetAvailableAssignedJobStaffRequest.Params params) {
        }

        @Override
        public Single<WFMGetAvailableAssignedJobStaffRequest.Response.Body> onGetSingle(WFMGetAvailableAssignedJobStaffRequest.Params params) {
            return apiServiceFactory.createLegacyContextApiService().getAvailableJobStaff(params.getAccountUid(), params.getJobId(), params.getMaxId(), params.getPerPage(), params
                    .getSince());
        }
    };
    /**
     * Cached paged endpoint for staff assigned to a job, keyed by job id and since and reached by
     * getAssignedJobStaff. assignJobStaff and unassignJobStaff call invalidateJobRelatedData when
     * their call returns status 200.
     */
    public WFMCacheablePagedEndpoint<WFMGetAvailableAssignedJobStaffRequest.Params, WFMGetAvailableAssignedJobStaffRequest.Response.Body,
            WFMGetAvailableAssignedJobStaffRequest.Response> assignedJobStaffEndpoint = new WFMCacheablePagedEndpoint<WFMGetAvailableAssignedJobStaffRequest.Params,
            WFMGetAvailableAssignedJobStaffRequest.Response.Body, WFMGetAvailableAssignedJobStaffRequest.Response>() {

        @Override
        public WFMGetAvailableAssignedJobStaffRequest.Response buildResponse(WFMGetAvailableAssignedJobStaffRequest.Response.Body body, int maxId,
                                                                             boolean endOfList) {
            return new WFMGetAvailableAssignedJobStaffRequest.Response(body, maxId, endOfList);
        }

        @Override
        public WFMGetAvailableAssignedJobStaffRequest.Response onGetCacheEntry(WFMGetAvailableAssignedJobStaffRequest.Params params) {
            return networkCache.getAssignedJobStaff(params.getJobId(), params.getSince());
        }

        @Override
        public void onStoreCacheEntry(WFMGetAvailableAssignedJobStaffRequest.Response result, WFMGetAvailableAssignedJobStaffRequest.Params params) {
            networkCache.putAssignedJobStaff(result, params.getJobId(), params.getSince());
        }

        @Override
        public Single<WFMGetAvailableAssignedJobStaffRequest.Response.Body> onGetSingle(WFMGetAvailableAssignedJobStaffRequest.Params params) {
            return apiServiceFactory.createLegacyContextApiService().getAssignedJobStaff(params.getAccountUid(), params.getJobId(), params.getMaxId(), params.getPerPage(), params
                    .getSince());
        }
    };
    /**
     * Uncached paged endpoint behind getJobStaffOverview, sharing the Params and Response types of
     * the assigned-staff endpoints but calling getJobStaffOverview on the service.
     */
    public WFMCacheablePagedEndpoint<WFMGetAvailableAssignedJobStaffRequest.Params, WFMGetAvailableAssignedJobStaffRequest.Response.Body,
            WFMGetAvailableAssignedJobStaffRequest.Response> jobStaffOverviewEndpoint = new WFMCacheablePagedEndpoint<WFMGetAvailableAssignedJobStaffRequest.Params,
            WFMGetAvailableAssignedJobStaffRequest.Response.Body, WFMGetAvailableAssignedJobStaffRequest.Response>() {

        @Override
        public WFMGetAvailableAssignedJobStaffRequest.Response buildResponse(WFMGetAvailableAssignedJobStaffRequest.Response.Body body, int maxId,
                                                                             boolean endOfList) {
            return new WFMGetAvailableAssignedJobStaffRequest.Response(body, maxId, endOfList);
        }

        @Override
        public WFMGetAvailableAssignedJobStaffRequest.Response onGetCacheEntry(WFMGetAvailableAssignedJobStaffRequest.Params params) {
            return null;
        }

        @Override
        public void onStoreCacheEntry(WFMGetAvailableAssignedJobStaffRequest.Response result, WFMGetAvailableAssignedJobStaffRequest.Params params) {
        }

        @Override
        public Single<WFMGetAvailableAssignedJobStaffRequest.Response.Body> onGetSingle(WFMGetAvailableAssignedJobStaffRequest.Params params) {
            return apiServiceFactory.createLegacyContextApiService().getJobStaffOverview(params.getAccountUid(), params.getJobId(), params.getMaxId(), params.getPerPage(), params
                    .getSince());
        }
    };
    /**
     * Paged endpoint for suppliers, cached by since alone and reached by getSuppliers.
     */
    public WFMCacheablePagedEndpoint<WFMGetSuppliersRequest.Params, WFMGetSuppliersRequest.Response.Body, WFMGetSuppliersRequest.Response> suppliersEndpoint = new
            WFMCacheablePagedEndpoint<WFMGetSuppliersRequest.Params, WFMGetSuppliersRequest.Response.Body, WFMGetSuppliersRequest.Response>() {

                @Override
                public WFMGetSuppliersRequest.Response buildResponse(WFMGetSuppliersRequest.Response.Body body, int maxId, boolean endOfList) {
                    return new WFMGetSuppliersRequest.Response(body, maxId, endOfList);
                }

                @Override
                public WFMGetSuppliersRequest.Response onGetCacheEntry(WFMGetSuppliersRequest.Params params) {
                    return networkCache.getSuppliers(params.getSince());
                }

                @Override
                public Single<WFMGetSuppliersRequest.Response.Body> onGetSingle(WFMGetSuppliersRequest.Params params) {
                    return apiServiceFactory.createLegacyContextApiService().getSuppliers(params.getAccountUid(), params.getMaxId(), params.getPerPage(), params
                            .getContains(), params.getSince());
                }

                @Override
                public void onStoreCacheEntry(WFMGetSuppliersRequest.Response result, WFMGetSuppliersRequest.Params params) {
                    networkCache.putSuppliers(result, params.getSince());
                }
            };
    /**
     * Paged endpoint for the client list of the activities flow, cached by since through its own
     * getActivityClients and putActivityClients entries, separate from clientsEndpoint.
     */
    public WFMCacheablePagedEndpoint<WFMActivitiesListClientsRequest.Params, WFMActivitiesListClientsRequest.Response.Body, WFMActivitiesListClientsRequest.Response>
            activityClientsEndpoint = new WFMCacheablePagedEndpoint<WFMActivitiesListClientsRequest.Params, WFMActivitiesListClientsRequest.Response.Body,
            WFMActivitiesListClientsRequest.Response>() {

        @Override
        public WFMActivitiesListClientsRequest.Response buildResponse(WFMActivitiesListClientsRequest.Response.Body body, int maxId, boolean endOfList) {
            return new WFMActivitiesListClientsRequest.Response(body, maxId, endOfList);
        }

        @Override
        public WFMActivitiesListClientsRequest.Response onGetCacheEntry(WFMActivitiesListClientsRequest.Params params) {
            return networkCache.getActivityClients(params.getSince());
        }

        @Override
        public Single<WFMActivitiesListClientsRequest.Response.Body> onGetSingle(WFMActivitiesListClientsRequest.Params params) {
            return apiServiceFactory.createLegacyContextApiService().getActivityClients(params.getAccountUid(), params.getMaxId(), params.getPerPage(), params.getSince());
        }

        @Override
        public void onStoreCacheEntry(WFMActivitiesListClientsRequest.Response result, WFMActivitiesListClientsRequest.Params params) {
            networkCache.putActivityClients(result, params.getSince());
        }
    };
    /**
     * Paged endpoint for the job list of the activities flow, cached by since through
     * getActivityJobs and putActivityJobs, separate from jobsEndpoint.
     */
    public WFMCacheablePagedEndpoint<WFMActivitiesListJobsRequest.Params, WFMActivitiesListJobsRequest.Response.Body, WFMActivitiesListJobsRequest.Response>
            activityJobsEndpoint = new WFMCacheablePagedEndpoint<WFMActivitiesListJobsRequest.Params, WFMActivitiesListJobsRequest.Response.Body,
            WFMActivitiesListJobsRequest.Response>() {

        @Override
        public WFMActivitiesListJobsRequest.Response buildResponse(WFMActivitiesListJobsRequest.Response.Body body, int maxId, boolean endOfList) {
            return new WFMActivitiesListJobsRequest.Response(body, maxId, endOfList);
        }

        @Override
        public WFMActivitiesListJobsRequest.Response onGetCacheEntry(WFMActivitiesListJobsRequest.Params params) {
            return networkCache.getActivityJobs(params.getSince());
        }

        @Override
        public Single<WFMActivitiesListJobsRequest.Response.Body> onGetSingle(WFMActivitiesListJobsRequest.Params params) {
            return apiServiceFactory.createLegacyContextApiService().getActivityJobs(params.getAccountUid(), params.getMaxId(), params.getPerPage(), params.getSince());
        }

        @Override
        public void onStoreCacheEntry(WFMActivitiesListJobsRequest.Response result, WFMActivitiesListJobsRequest.Params params) {
            networkCache.putActivityJobs(result, params.getSince());
        }
    };
    /**
     * Paged endpoint for one client's jobs in the activities flow, cached by client id and since.
     */
    public WFMCacheablePagedEndpoint<WFMActivitiesListJobsOfClientRequest.Params, WFMActivitiesListJobsOfClientRequest.Response.Body,
            WFMActivitiesListJobsOfClientRequest.Response> activityClientJobsEndpoint = new WFMCacheablePagedEndpoint<WFMActivitiesListJobsOfClientRequest.Params,
            WFMActivitiesListJobsOfClientRequest.Response.Body, WFMActivitiesListJobsOfClientRequest.Response>() {

        @Override
        public WFMActivitiesListJobsOfClientRequest.Response buildResponse(WFMActivitiesListJobsOfClientRequest.Response.Body body, int maxId, boolean
                endOfList) {
            return new WFMActivitiesListJobsOfClientRequest.Response(body, maxId, endOfList);
        }

        @Override
        public WFMActivitiesListJobsOfClientRequest.Response onGetCacheEntry(WFMActivitiesListJobsOfClientRequest.Params params) {
            return networkCache.getActivityClientJobs(params.getClientId(), params.getSince());
        }

        @Override
        public Single<WFMActivitiesListJobsOfClientRequest.Response.Body> onGetSingle(WFMActivitiesListJobsOfClientRequest.Params params) {
            return apiServiceFactory.createLegacyContextApiService().getActivityClientJobs(params.getAccountUid(), params.getClientId(), params.getMaxId(), params.getPerPage(),
                    params.getSince());
        }

        @Override
        public void onStoreCacheEntry(WFMActivitiesListJobsOfClientRequest.Response result, WFMActivitiesListJobsOfClientRequest.Params params) {
            networkCache.putActivityClientJobs(result, params.getClientId(), params.getSince());
        }
    };

    /**
     * Unlike the other endpoint fields, its behaviour is not defined inline; it is an instance of
     * the Endpoint class that belongs to the request type, and getActivityTasks calls getSingle on
     * it.
     */
    public WFMActivitiesListTasksOfJobAndClientRequest.Endpoint activityTasksEndpoint = new WFMActivitiesListTasksOfJobAndClientRequest.Endpoint();

    /**
     * A create call shaped as a cacheable endpoint: onGetCacheEntry returns null for every
     * request, so nothing is answered from the cache, while onStoreCacheEntry keeps the created
     * filter. addFilter reaches it through get().
     */
    public WFMCacheableEndpoint<WFMAddFilterRequest.Params, WFMJsonFilter> addFilterEndpoint = new WFMCacheableEndpoint<WFMAddFilterRequest.Params, WFMJsonFilter>() {

        @Override
        public WFMJsonFilter onGetCacheEntry(WFMAddFilterRequest.Params params) {
            return null;
        }

        @Override
        public Single<WFMJsonFilter> onGetSingle(WFMAddFilterRequest.Params params) {
            // The whole Params object is handed to WFMFilterBody, which builds the request body;
            // the update endpoint builds its body the same way.
            return apiServiceFactory.createLegacyContextApiService().createJobFilter(params.getAccountUid(), new WFMFilterBody(params));
        }

        @Override
        public void onStoreCacheEntry(WFMJsonFilter result, WFMAddFilterRequest.Params params) {
            // Drops cached job lists first; jobsEndpoint caches pages by since alone though it
            // sends a filterId to the server.
            networkCache.invalidateJobs();
            // A new filter's id is only known from the server's reply, so the key comes from
            // result.getID(); the update and read endpoints key by params.getFilterId() instead.
            networkCache.putFilter(result, result.getID());
        }
    };
    /**
     * Update counterpart of addFilterEndpoint: it reads nothing from the cache, sends the filter
     * id with the body, and stores the reply under that id after dropping cached job lists.
     */
    public WFMCacheableEndpoint<WFMUpdateFilterRequest.Params, WFMJsonFilter> updateFilterEndpoint = new WFMCacheableEndpoint<WFMUpdateFilterRequest.Params,
            WFMJsonFilter>() {

        @Override
        public WFMJsonFilter onGetCacheEntry(WFMUpdateFilterRequest.Params params) {
            return null;
        }

        @Override
        public Single<WFMJsonFilter> onGetSingle(WFMUpdateFilterRequest.Params params) {
            return apiServiceFactory.createLegacyContextApiService().updateJobFilter(params.getAccountUid(), params.getFilterId(), new WFMFilterBody(params));
        }

        @Override
        public void onStoreCacheEntry(WFMJsonFilter result, WFMUpdateFilterRequest.Params params) {
            networkCache.invalidateJobs();
            networkCache.putFilter(result, params.getFilterId());
        }
    };
    /**
     * Read endpoint for one filter, cached by filter id and reached by getFilter through get().
     */
    public WFMCacheableEndpoint<WFMGetFilterRequest.Params, WFMJsonFilter> getFilterEndpoint = new WFMCacheableEndpoint<WFMGetFilterRequest.Params, WFMJsonFilter>() {

        @Override
        public WFMJsonFilter onGetCacheEntry(WFMGetFilterRequest.Params params) {
            return networkCache.getFilter(params.getFilterId());
        }

        @Override
        public Single<WFMJsonFilter> onGetSingle(WFMGetFilterRequest.Params params) {
            return apiServiceFactory.createLegacyContextApiService().getJobFilter(params.getAccountUid(), params.getFilterId());
        }

        @Override
        public void onStoreCacheEntry(WFMJsonFilter result, WFMGetFilterRequest.Params params) {
            // Even this read path calls invalidateJobs before storing, as the add and update
            // endpoints do.
            networkCache.invalidateJobs();
            networkCache.putFilter(result, params.getFilterId());
        }
    };

    /**
     * Field initializers, including the anonymous endpoints, run before this body, so the four
     * injected fields are still null while the endpoints are created. The endpoint hooks read
     * those fields only when they run, so they see the injected values.
     * WFMApplication.getAppComponent() must already be available when the hub is constructed.
     */
    public WFMNetworkHub() {
        WFMApplication.getAppComponent().injectNetworkHub(this);
    }

    /**
     * Unboxes a nullable Integer, substituting 200 for null: null gives 200 and 50 gives 50.
     * Unboxing null directly would throw NullPointerException.
     */
    public static int orDefault200(Integer value) {
        return value == null ? 200 : value;
    }

    /**
     * Same pattern with a default of 1: null gives 1 and 3 gives 3.
     */
    public static int orDefault1(Integer value) {
        return value == null ? 1 : value;
    }

    /**
     * Goes through the cached assigned-staff endpoint, so results may come from networkCache under
     * job id and since.
     */
    public Single<? extends WFMGetAvailableAssignedJobStaffRequest.Response> getAssignedJobStaff(
            WFMGetAvailableAssignedJobStaffRequest.Params params) {
        return assignedJobStaffEndpoint.getSingle(params);
    }

    /**
     * Uncached path for allocated task staff; getCachedAllocatedJobTaskStaff at the end of the
     * class is the cached one for the same Params.
     */
    public Single<? extends WFMGetAvailableAllocatedJobTaskStaffRequest.Response> getAllocatedJobTaskStaff(
            WFMGetAvailableAllocatedJobTaskStaffRequest.Params params) {
        return allocatedJobTaskStaffListEndpoint.getSingle(params);
    }

    /**
     * Uncached; each result comes from the service's getJobStaffOverview.
     */
    public Single<? extends WFMGetAvailableAssignedJobStaffRequest.Response> getJobStaffOverview(
            WFMGetAvailableAssignedJobStaffRequest.Params params) {
        return jobStaffOverviewEndpoint.getSingle(params);
    }

    /**
     * Uncached; results come from getAvailableJobStaff on the service.
     */
    public Single<? extends WFMGetAvailableAssignedJobStaffRequest.Response> getAvailableJobStaff(
            WFMGetAvailableAssignedJobStaffRequest.Params params) {
        return availableJobStaffEndpoint.getSingle(params);
    }

    /**
     * Uncached; results come from getAvailableTaskStaff on the service.
     */
    public Single<? extends WFMGetAvailableAllocatedJobTaskStaffRequest.Response> getAvailableTaskStaff(
            WFMGetAvailableAllocatedJobTaskStaffRequest.Params params) {
        return availableTaskStaffEndpoint.getSingle(params);
    }

    /**
     * Inline cache-then-network read. Without refresh, a cached response for the client id is
     * returned as a Single that emits it without a request. With refresh, or on a cache miss, the
     * network Single is returned and stores its result on success.
     */
    public Single<? extends WFMGetClientDetailsRequest.Response> getClientDetails(
            final WFMGetClientDetailsRequest.Params params) {
        if (!params.isRefresh()) {
            // The lookup runs when this method is called, not when the Single is subscribed, so a
            // Single built now and subscribed later emits whatever was cached at build time.
            WFMGetClientDetailsRequest.Response cachedResponse = networkCache.getClientDetails(params.getClientId());
            if (cachedResponse != null) {
                final WFMGetClientDetailsRequest.Response finalResponse = cachedResponse;
                // The Single emits the cached object to each subscriber; no request is made on
                // this path.
                return Single.create(new SingleOnSubscribe<WFMGetClientDetailsRequest.Response>() {

                    @Override
                    public void subscribe(SingleEmitter<WFMGetClientDetailsRequest.Response> emitter) {
                        emitter.onSuccess(finalResponse);
                    }
                });
            }
        } else {
            // With refresh, only this client's entry is invalidated, keyed by the client id,
            // before the new request is built.
            networkCache.invalidateClientDetails(params.getClientId());
        }


        // Reached on a refresh or a cache miss; both paths end up storing the fresh response
        // below.
        Single<WFMGetClientDetailsRequest.Response> single = apiServiceFactory.createLegacyContextApiService().getClientDetails(params.getAccountUid(), params.getClientId());
        // doOnSuccess stores the response under the client id before the subscriber receives it; a
        // failed request leaves the cache untouched.
        return single.doOnSuccess(new Consumer<WFMGetClientDetailsRequest.Response>() {

            @Override
            public void accept(WFMGetClientDetailsRequest.Response response) {
                networkCache.putClientDetails(response, params.getClientId());
            }
        });
    }

    public Single<? extends WFMGetClientJobsRequest.Response> getClientJobs(
            WFMGetClientJobsRequest.Params params) {
        return clientJobsEndpoint.getSingle(params);
    }

    /**
     * Paged and cached by since through clientsEndpoint.
     */
    public Single<? extends WFMGetClientsRequest.Response> getClients(WFMGetClientsRequest.Params params) {
        return clientsEndpoint.getSingle(params);
    }

    /**
     * Reads whether a stopwatch is running, without touching the cache. The result is wrapped in
     * WFMResult because an RxJava 2 Single cannot emit null, so no running stopwatch is a success
     * holding null rather than an error.
     */
    public Single<WFMResult<WFMTimeEntry>> getCurrentTimeEntry(final WFMTimeEntryNetworkRequest
                                                                       .Params params) {
        return apiServiceFactory.createLegacyContextApiService().getCurrentStopwatch(params.getAccountUid())
                .map(new Function<WFMJsonCurrentStopwatch, WFMResult<WFMTimeEntry>>() {
                    @Override
                    public WFMResult<WFMTimeEntry> apply(WFMJsonCurrentStopwatch jsonCurrentStopwatch) {
                        // getTimeEntry on the reply is null when no stopwatch is running; that
                        // case becomes an empty WFMResult.
                        WFMJsonTimeEntry jsonTimeEntry = jsonCurrentStopwatch.getTimeEntry();
                        if(jsonTimeEntry == null) {
                            return new WFMResult(null);
                        } else {
                            // A running stopwatch is wrapped with state 0, the same value
                            // stopwatchEndpoint uses.
                            return new WFMResult(new WFMStatefulTimeEntry(jsonTimeEntry, 0));
                        }
                    }
                });
    }

    /**
     * dailyViewEndpoint is a non-paged endpoint, so it is reached through get() rather than
     * getSingle.
     */
    public Single<? extends WFMGetDailyViewRequest.Response> getDailyView(
            WFMGetDailyViewRequest.Params params) {
        return dailyViewEndpoint.get(params);
    }

    public Single<? extends WFMGetDailyViewTodayRequest.Response> getDailyViewToday(
            WFMGetDailyViewTodayRequest.Params params) {
        // Cached per account through dailyViewTodayEndpoint.
        return dailyViewTodayEndpoint.get(params);
    }

    /**
     * Downloads a file with OkHttp directly and emits the raw Response once, then completes. The
     * request is built once here and reused; each subscription creates its own Call, so
     * subscribing twice downloads twice. The subscriber receives the open Response and is the one
     * that must read and close its body.
     */
    public Flowable<Response> downloadFile(final String url, final WFMAuthToken authToken) {
        final Request.Builder builder = new Request.Builder();
        builder.url(url);
        // The Authorization value is the token's refresh token and access token joined by one
        // space, in that order.
        builder.header("Authorization", authToken.getRefreshToken() + " " + authToken.getAccessToken());
        builder.header("Accept", "application/json");

        // The built Request is immutable and shared by every subscription to the Flowable below.
        final Request request = builder.build();

        // The work runs inside subscribe, so nothing is sent until subscription and the call
        // blocks the subscribing thread. BackpressureStrategy.LATEST applies to at most one item
        // here.
        Flowable<Response> downloadFlowable = Flowable.create(new FlowableOnSubscribe<Response>() {

            @Override
            public void subscribe(FlowableEmitter<Response> emitter) {
                // A new client and Call are made per subscription; a Call can be executed only
                // once.
                final Call call = httpClientFactory.buildHttpClient(false).newCall(request);

                // Disposing the subscription cancels the Call, which makes the blocking execute
                // below throw an IOException.
                emitter.setCancellable(new Cancellable() {

                    @Override
                    public void cancel() {
                        call.cancel();
                    }
                });
                try {
                    // Blocks until headers arrive or the call fails.
                    Response response = call.execute();
                    // A successful status is in the 200 to 299 range; anything else, for example
                    // 404, becomes an error carrying the code and message.
                    if (response.isSuccessful()) {
                        // Successful response, no error codes
                        emitter.onNext(response);
                        emitter.onComplete();
                    } else {
                        emitter.onError(new Exception("Error downloading file: " + response.code() + " " + response.message()));
                    }

                } catch (IOException e) {
                    // After a cancel, the IOException is expected and the emitter is already
                    // disposed, so the error is not emitted; emitting it then would be routed to
                    // RxJava's global error handler instead of a subscriber.
                    if (!emitter.isCancelled()) {
                        emitter.onError(e);
                    }
                    e.printStackTrace();
                }
            }
        }, BackpressureStrategy.LATEST);

        return downloadFlowable;
    }

    public Single<? extends WFMFilter> getFilter(
            WFMGetFilterRequest.Params params) {
        // getFilterEndpoint is non-paged and reached through get(); its store step also drops
        // cached job lists.
        return getFilterEndpoint.get(params);
    }

    public Single<? extends WFMGetJobCostsRequest.Response> getJobCosts(
            WFMGetJobCostsRequest.Params params) {
        // Paged and cached by job id and since through jobCostsEndpoint.
        return jobCostsEndpoint.getSingle(params);
    }

    /**
     * Same cache-then-network shape as getClientDetails, keyed by job id.
     */
    public Single<? extends WFMGetJobDetailsRequest.Response> getJobDetails(
            final WFMGetJobDetailsRequest.Params params) {
        if (!params.isRefresh()) {
            // Looked up when this method is called, not at subscription.
            WFMGetJobDetailsRequest.Response cachedResponse = networkCache.getJobDetails(params.getJobId());
            if (cachedResponse != null) {
                final WFMGetJobDetailsRequest.Response finalResponse = cachedResponse;
                return Single.create(new SingleOnSubscribe<WFMGetJobDetailsRequest.Response>() {

                    @Override
                    public void subscribe(SingleEmitter<WFMGetJobDetailsRequest.Response> emitter) {
                        emitter.onSuccess(finalResponse);
                    }
                });
            }
        } else {
            // Unlike getClientDetails, the refresh invalidation takes no id.
            networkCache.invalidateJobDetails();
        }

        Single<WFMGetJobDetailsRequest.Response> single = apiServiceFactory.createLegacyContextApiService().getJobDetails(params.getAccountUid(), params.getJobId());
        return single.doOnSuccess(new Consumer<WFMGetJobDetailsRequest.Response>() {

            @Override
            public void accept(WFMGetJobDetailsRequest.Response response) {
                // Stored under the job id once the request succeeds, before the subscriber
                // receives it.
                networkCache.putJobDetails(response, params.getJobId());
            }
        });
    }

    /**
     * Same cache-then-network shape as getClientDetails, keyed by job id and path, so each folder
     * of a job's document tree is cached separately.
     */
    public Single<? extends WFMGetJobDocumentsRequest.Response> getJobDocuments(
            final WFMGetJobDocumentsRequest.Params params) {
        if (!params.isRefresh()) {
            WFMGetJobDocumentsRequest.Response cachedResponse = networkCache.getJobDocuments(params.getJobId(), params.getPath());
            if (cachedResponse != null) {
                final WFMGetJobDocumentsRequest.Response finalResponse = cachedResponse;
                return Single.create(new SingleOnSubscribe<WFMGetJobDocumentsRequest.Response>() {

                    @Override
                    public void subscribe(SingleEmitter<WFMGetJobDocumentsRequest.Response> emitter) {
                        emitter.onSuccess(finalResponse);
                    }
                });
            }
        } else {
            // With refresh, invalidateJobDocuments is called with no job or path.
            networkCache.invalidateJobDocuments();
        }

        // The service method is getJobDocumentTree; path selects which level of the tree is
        // returned.
        Single<WFMGetJobDocumentsRequest.Response> single = apiServiceFactory.createLegacyContextApiService().getJobDocumentTree(params.getAccountUid(), params.getJobId(), params.getPath());
        return single.doOnSuccess(new Consumer<WFMGetJobDocumentsRequest.Response>() {

            @Override
            public void accept(WFMGetJobDocumentsRequest.Response response) {
                networkCache.putJobDocuments(response, params.getJobId(), params.getPath());
            }
        });
    }

    public Single<? extends WFMGetJobFilterTypesRequest.Response> getJobFilterTypes(
            WFMGetJobFilterTypesRequest.Params params) {
        // Non-paged, reached through get(), cached per account.
        return jobFilterTypesEndpoint.get(params);
    }

    public Single<? extends WFMGetJobMilestonesRequest.Response> getJobMilestones(
            WFMGetJobMilestonesRequest.Params params) {
        // Paged and cached by job id and since through jobMilestonesEndpoint.
        return jobMilestonesEndpoint.getSingle(params);
    }

    /**
     * Same cache-then-network shape as getClientDetails for one note, keyed by job id and note id.
     */
    public Single<? extends WFMGetJobNoteRequest.Response> getJobNote(
            final WFMGetJobNoteRequest.Params params) {
        if (!params.isRefresh()) {
            WFMGetJobNoteRequest.Response cachedResponse = networkCache.getJobNote(params.getJobId(), params.getNoteId());
            if (cachedResponse != null) {
                final WFMGetJobNoteRequest.Response finalResponse = cachedResponse;
                return Single.create(new SingleOnSubscribe<WFMGetJobNoteRequest.Response>() {

                    @Override
                    public void subscribe(SingleEmitter<WFMGetJobNoteRequest.Response> emitter) {
                        emitter.onSuccess(finalResponse);
                    }
                });
            }
        } else {
            // With refresh, invalidateJobNoteDetails is called with no job or note id.
            networkCache.invalidateJobNoteDetails();
        }

        Single<WFMGetJobNoteRequest.Response> single = apiServiceFactory.createLegacyContextApiService().getJobNote(params.getAccountUid(), params.getJobId(), params.getNoteId());
        return single.doOnSuccess(new Consumer<WFMGetJobNoteRequest.Response>() {

            @Override
            public void accept(WFMGetJobNoteRequest.Response response) {
                // Stored through putJobNoteDetails, the counterpart of the getJobNote lookup
                // above, under job id and note id.
                networkCache.putJobNoteDetails(response, params.getJobId(), params.getNoteId());
            }
        });
    }

    public Single<? extends WFMGetJobNotesRequest.Response> getJobNotes(WFMGetJobNotesRequest.Params params) {
        // Paged and cached by job id and since through jobNotesEndpoint.
        return jobNotesEndpoint.getSingle(params);
    }

    public Single<? extends WFMGetJobStatusCodesRequest.Response> getJobStatusCodes(
            WFMGetJobStatusCodesRequest.Params params) {
        return jobStatusCodesEndpoint.get(params);
    }

    /**
     * Cache-then-network read for one task, with two request shapes depending on whether staff is
     * included.
     */
    public Single<? extends WFMTask> getJobTask(final WFMGetJobTaskRequest.Params params) {


        if (!params.isRefresh()) {
            // includeStaff is part of the key, so a task cached without staff is not returned for
            // a request that asks for staff, and the reverse.
            WFMTask cachedResponse = networkCache.getJobTaskDetails(params.getJobId(), params.getTaskId(), params.getIncludeStaff());
            if (cachedResponse != null) {
                final WFMTask finalResponse = cachedResponse;
                return Single.create(new SingleOnSubscribe<WFMTask>() {

                    @Override
                    public void subscribe(SingleEmitter<WFMTask> emitter) {
                        emitter.onSuccess(finalResponse);
                    }
                });
            }
        } else {
            // With refresh, invalidateJobTasks is called, the same cache region jobTasksEndpoint
            // reads and writes.
            networkCache.invalidateJobTasks();
        }

        // Picks the service method; both branches store under job id, task id and includeStaff.
        if (params.getIncludeStaff()) {
            Single<WFMGetJobTaskRequest.ResponseWithStaff> single = apiServiceFactory.createLegacyContextApiService().getJobTaskWithStaff(params.getAccountUid(), params.getJobId(), params
                    .getTaskId());

            return single
                    .map(new Function<WFMGetJobTaskRequest.ResponseWithStaff, WFMTask>() {

                        @Override
                        public WFMTask apply(WFMGetJobTaskRequest.ResponseWithStaff staffResponse) {
                            // Copies the staff items into the task before returning it, so the
                            // caller and the cache get one object holding both. An exception
                            // thrown here, such as a null staff field, surfaces as the Single's
                            // error.
                            staffResponse.getTask().setStaff(staffResponse.getStaff().getItems());
                            return staffResponse.getTask();
                        }
                    })
                    .doOnSuccess(new Consumer<WFMTask>() {

                        @Override
                        public void accept(WFMTask response) {
                            // Stores the task that already holds the staff list.
                            networkCache.putJobTaskDetails(response, params.getJobId(), params.getTaskId(), params
                                    .getIncludeStaff());
                        }
                    });

        } else {
            // The response type is returned as the method's WFMTask result, so ResponseWithoutTask
            // is a WFMTask subtype and needs no mapping.
            Single<WFMGetJobTaskRequest.ResponseWithoutTask> single = apiServiceFactory.createLegacyContextApiService().getJobTask(params.getAccountUid(), params.getJobId(),
                    params
                            .getTaskId());
            return single
                    .doOnSuccess(new Consumer<WFMGetJobTaskRequest.ResponseWithoutTask>() {

                        @Override
                        public void accept(WFMGetJobTaskRequest.ResponseWithoutTask response) {
                            networkCache.putJobTaskDetails(response, params.getJobId(), params.getTaskId(), params
                                    .getIncludeStaff());
                        }
                    });

        }
    }

    public Single<? extends WFMGetJobTasksRequest.Response> getJobTasks(
            WFMGetJobTasksRequest.Params params) {
        // Paged through jobTasksEndpoint; a non-empty contains bypasses the cache in both
        // directions.
        return jobTasksEndpoint.getSingle(params);

    }

    public Single<? extends WFMGetJobsRequest.Response> getJobs(WFMGetJobsRequest.Params params) {
        // Paged and cached by since through jobsEndpoint; the filterId in params goes only to the
        // request.
        return jobsEndpoint.getSingle(params);
    }

    public Single<? extends WFMActivitiesListClientsRequest.Response> getActivityClients(
            WFMActivitiesListClientsRequest.Params params) {
        return activityClientsEndpoint.getSingle(params);
    }

    public Single<? extends WFMGetSuppliersRequest.Response> getSuppliers(
            WFMGetSuppliersRequest.Params params) {
        return suppliersEndpoint.getSingle(params);
    }

    public Single<? extends WFMActivitiesListJobsRequest.Response> getActivityJobs(
            WFMActivitiesListJobsRequest.Params params) {
        return activityJobsEndpoint.getSingle(params);
    }

    public Single<? extends WFMGetTaskTypesRequest.Response> getTaskTypes(
            WFMGetTaskTypesRequest.Params params) {
        return taskTypesEndpoint.getSingle(params);
    }

    public Single<? extends WFMActivitiesListJobsOfClientRequest.Response> getActivityClientJobs(
            WFMActivitiesListJobsOfClientRequest.Params params) {
        return activityClientJobsEndpoint.getSingle(params);
    }

    public Single<? extends WFMTimeEntry> getSavedTimeEntry(
            WFMGetTimeEntryRequest.Params params) {
        // Non-paged, reached through get(), with saved entries tagged state 2.
        return savedTimeEntryEndpoint.get(params);
    }

    public Single<? extends WFMActivitiesListTasksOfJobAndClientRequest.Response> getActivityTasks(
            WFMActivitiesListTasksOfJobAndClientRequest.Params params) {
        // Delegates to the Endpoint instance built from the request class.
        return activityTasksEndpoint.getSingle(params);
    }

    public Single<? extends WFMTimeEntry> getTimeEntryDraft(
            WFMGetTimeEntryRequest.Params params) {
        // Non-paged, reached through get(), with drafts tagged state 1.
        return timeEntryDraftEndpoint.get(params);
    }

    public Single<? extends WFMFilter> addFilter(
            WFMAddFilterRequest.Params params) {
        // Uses the create endpoint, whose store step drops job lists and saves the new filter
        // under its server-assigned id.
        return addFilterEndpoint.get(params);
    }

    public Single<? extends WFMTimeEntry> getStopwatch(
            WFMGetTimeEntryRequest.Params params) {
        // Non-paged, reached through get(), with stopwatches tagged state 0.
        return stopwatchEndpoint.get(params);
    }

    /**
     * Creates a cost, then calls invalidateJobRelatedData in doOnSuccess, before the subscriber
     * sees the new cost; a failed call leaves the cache as it was. The job-scoped write methods
     * that follow use the same pattern.
     */
    public Single<? extends WFMCost> addJobCost(final WFMAddJobCostRequest.Params params) {
        Single<WFMJsonCost> single = apiServiceFactory.createLegacyContextApiService().createJobCost(params.getAccountUid(), params.getJobId(), new WFMCostBody(params));
        return single.doOnSuccess(new Consumer<WFMJsonCost>() {

            @Override
            public void accept(WFMJsonCost response) {
                networkCache.invalidateJobRelatedData();
            }
        });
    }

    /**
     * Not cached: each call goes to the API with the year and week number.
     */
    public Single<? extends WFMGetWeeklyViewRequest.Response> getWeeklyView(
            WFMGetWeeklyViewRequest.Params params) {
        return apiServiceFactory.createLegacyContextApiService().getWeeklyView(params.getAccountUid(), params.getYear(), params
                .getWeekNumber());
    }

    /**
     * Uploads one file's bytes as the request body. The reply carries nothing the caller needs,
     * and an RxJava 2 Single cannot emit null, so success is reported as a WFMResult holding null.
     */
    public Single<WFMResult<Void>> uploadJobDocument(
            final WFMAddJobDocumentRequest.Params params) {

        MediaType octetStream = MediaType.get("application/octet-stream");
        // The whole file is held in memory as a byte array and sent with the generic octet-stream
        // type.
        final RequestBody body = RequestBody.create(octetStream, params.getFileBytes());

        // The filename goes to the service factory, not to the call; account, job and path select
        // where the document is stored. No cache entry is invalidated, including cached document
        // trees.
        return apiServiceFactory.createDocumentApiService(params.getFilename()).uploadDocumentContent(params.getAccountUid(), params.getJobId(),
                params.getPath(), body)
                .map(voidResponse -> new WFMResult<Void>(null));
    }

    public Single<? extends WFMGetWeeklyViewCurrentRequest.Response> getWeeklyViewCurrent(
            WFMGetWeeklyViewCurrentRequest.Params params) {
        // Not cached; the current week is picked by the server from the account uid alone.
        return apiServiceFactory.createLegacyContextApiService().getCurrentWeekView(params.getAccountUid());
    }

    public Single<? extends WFMNote> addJobNote(
            final WFMAddJobNoteRequest.Params params) {
        // Creates a note and then invalidates job-related data, which covers the note lists cached
        // by jobNotesEndpoint.
        Single<WFMJsonNote> single = apiServiceFactory.createLegacyContextApiService().createJobNote(params.getAccountUid(), params.getJobId(), new WFMNoteBody(params));
        return single.doOnSuccess(new Consumer<WFMJsonNote>() {

            @Override
            public void accept(WFMJsonNote response) {
                networkCache.invalidateJobRelatedData();
            }
        });
    }

    public Single<? extends WFMComment> addJobNoteComment(
            final WFMAddJobNoteCommentRequest.Params params) {
        // The comment is posted under a job id and note id; the cached note detail is not
        // invalidated by key, only through invalidateJobRelatedData on success.
        Single<WFMJsonComment> single = apiServiceFactory.createLegacyContextApiService().createNoteComment(params.getAccountUid(), params.getJobId(), params.getNoteId(),
                new WFMCommentBody(params));
        return single.doOnSuccess(new Consumer<WFMJsonComment>() {

            @Override
            public void accept(WFMJsonComment response) {
                networkCache.invalidateJobRelatedData();
            }
        });
    }

    public Single<? extends WFMTask> partiallyUpdateJobTask(final WFMPartiallyUpdateJobTaskRequest
                                                                    .Params params) {
        // Sends only the fields WFMPartialUpdateTaskBody takes from params; the literal false is
        // passed as a fixed argument to partialUpdateTask.
        Single<WFMJsonTask> single = apiServiceFactory.createLegacyContextApiService().partialUpdateTask(params.getAccountUid(), params.getJobId(), params.getTaskId(), false,
                new
                        WFMPartialUpdateTaskBody(params));
        return single.doOnSuccess(new Consumer<WFMJsonTask>() {

            @Override
            public void accept(WFMJsonTask response) {
                networkCache.invalidateJobRelatedData();
            }
        });
    }

    public Single<? extends WFMTask> addJobTask(final WFMAddJobTaskRequest.Params params) {
        // Creates a task and then invalidates job-related data on success.
        Single<WFMJsonTask> single = apiServiceFactory.createLegacyContextApiService().createJobTask(params.getAccountUid(), params.getJobId(), new WFMAddTaskBody(params));
        return single.doOnSuccess(new Consumer<WFMJsonTask>() {

            @Override
            public void accept(WFMJsonTask response) {
                networkCache.invalidateJobRelatedData();
            }
        });
    }

    /**
     * Not cached and not wrapped in a Response with paging values; the raw body type is returned
     * for perPage and contains.
     */
    public Single<WFMQueryCostTypesRequest.Response.Body> queryCostTypes(final WFMQueryCostTypesRequest.Params params) {

        return apiServiceFactory.createLegacyContextApiService().queryCostTypes(params.getAccountUid(), params.getPerPage(), params.getContains());
    }

    public Single<? extends WFMTodo> addJobTaskTodo(
            final WFMAddJobTaskTodoRequest.Params params) {
        Single<WFMJsonTodo> single = apiServiceFactory.createLegacyContextApiService().createTodo(params.getAccountUid(), params.getJobId(), params.getTaskId(), new
                WFMTodoBody(params));
        return single.doOnSuccess(new Consumer<WFMJsonTodo>() {

            @Override
            public void accept(WFMJsonTodo response) {
                networkCache.invalidateJobRelatedData();
            }
        });
    }

    /**
     * Starts a stopwatch. The reply is wrapped with state 0 to match stopwatchEndpoint, then
     * cached daily views are invalidated before the subscriber receives the entry.
     */
    public Single<? extends WFMTimeEntry> startTimeEntry(
            final WFMTimeEntryNetworkRequest.Params<WFMStartTimeEntryRequest.Params> params) {
        // The time-entry data sits one level down in the generic Params: getParams() yields the
        // start-specific params, and the body is built from their time-entry data.
        WFMTimeEntryDataBody timeEntryDataBody = new WFMTimeEntryDataBody(params.getParams().getTimeEntryData());
        return apiServiceFactory.createLegacyContextApiService().createStopwatch(params.getAccountUid(), timeEntryDataBody)
                .map(new Function<WFMJsonTimeEntry, WFMTimeEntry>() {
                    @Override
                    public WFMTimeEntry apply(WFMJsonTimeEntry jsonTimeEntry) {
                        return new WFMStatefulTimeEntry(jsonTimeEntry, 0);
                    }
                }).doOnSuccess(new Consumer<WFMTimeEntry>() {
                    @Override
                    public void accept(WFMTimeEntry response) {
                        networkCache.invalidateDailyViews();
                    }
                });
    }

    /**
     * Allocates a staff member to a task and reports whether the server replied with status 200.
     */
    public Single<? extends Boolean> allocateTaskStaff(
            final WFMAllocateTaskStaffRequest.Params params) {
        // The literal "{}" is sent as the request body, an empty JSON object.
        return apiServiceFactory.createLegacyContextApiService().addTaskStaff(params.getAccountUid(), params.getJobId(), params.getTaskId(), params.getStaffId(), "{}")
                .map(new Function<retrofit2.Response, Boolean>() {

                    @Override
                    public Boolean apply(retrofit2.Response response) {
                        // Only 200 counts as success: 201 or 204, for example, give false. Calls
                        // that error rather than return a response never reach this map.
                        return response.code() == 200;
                    }
                }).doOnSuccess(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean response) {
                        // Cache invalidation runs only for true; a false result leaves cached
                        // staff lists as they were.
                        if (response) {
                            networkCache.invalidateJobRelatedData();
                        }
                    }
                });
    }

    /**
     * Stops a running stopwatch. Unlike the other time-entry writes, the resulting state comes
     * from the response metadata instead of a fixed value, so the returned entry can carry
     * whatever state the server reports.
     */
    public Single<? extends WFMTimeEntry> stopTimeEntry(
            final WFMTimeEntryNetworkRequest.Params<WFMStopTimeEntryRequest.Params> params) {
        WFMTimeEntryDataBody timeEntryDataBody = new WFMTimeEntryDataBody(params.getParams()
                .getTimeEntryData());
        // The stop request targets the entry id from the inner params and carries the same data
        // body shape that startTimeEntry sends.
        return apiServiceFactory.createLegacyContextApiService().stopAndSubmitStopwatch(params.getAccountUid(), params.getParams().getTimeEntryId(), timeEntryDataBody)
                .map(new Function<WFMStopTimeEntryRequest.Response, WFMTimeEntry>() {
                    @Override
                    public WFMTimeEntry apply(
                            WFMStopTimeEntryRequest.Response stopTimeEntryResponse) {
                        return new WFMStatefulTimeEntry(stopTimeEntryResponse.getData(),
                                stopTimeEntryResponse.getMetaData().getState());
                    }
                }).doOnSuccess(new Consumer<WFMTimeEntry>() {
                    @Override
                    public void accept(WFMTimeEntry response) {
                        networkCache.invalidateDailyViews();
                    }
                });
    }

    /**
     * Same status-200 rule and conditional invalidation as allocateTaskStaff, for assigning staff
     * to a job.
     */
    public Single<? extends Boolean> assignJobStaff(
            final WFMAssignJobStaffRequest.Params params) {
        return apiServiceFactory.createLegacyContextApiService().addJobStaff(params.getAccountUid(), params.getJobId(), params.getStaffId(), "{}")
                .map(new Function<retrofit2.Response, Boolean>() {

                    @Override
                    public Boolean apply(retrofit2.Response response) {
                        return response.code() == 200;
                    }
                }).doOnSuccess(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean response) {
                        if (response) {
                            networkCache.invalidateJobRelatedData();
                        }
                    }
                });
    }

    /**
     * Same status-200 rule and conditional invalidation as allocateTaskStaff; no body is sent for
     * the removal.
     */
    public Single<? extends Boolean> unassignJobStaff(final WFMUnassignJobStaffRequest.Params params) {
        return apiServiceFactory.createLegacyContextApiService().removeJobStaff(params.getAccountUid(), params.getJobId(), params.getStaffId())
                .map(new Function<retrofit2.Response, Boolean>() {

                    @Override
                    public Boolean apply(retrofit2.Response response) {
                        return response.code() == 200;
                    }
                }).doOnSuccess(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean response) {
                        if (response) {
                            networkCache.invalidateJobRelatedData();
                        }
                    }
                });
    }

    public void clearNetworkCache() {
        // Empties every cache region at once, unlike the targeted invalidate calls used after
        // writes.
        networkCache.clearAll();
    }

    public Single<? extends WFMFilter> updateFilter(WFMUpdateFilterRequest.Params params) {
        // Reached through get(); the store step drops job lists and saves the returned filter
        // under the id in params.
        return updateFilterEndpoint.get(params);
    }

    /**
     * Submits a time entry. The reply is wrapped with state 2, matching savedTimeEntryEndpoint,
     * and cached daily views are invalidated on success.
     */
    public Single<? extends WFMTimeEntry> submitTimeEntry(
            final WFMTimeEntryNetworkRequest.Params<WFMSubmitTimeEntryRequest.Params> params) {
        // The body is built from the whole inner params object, not from their time-entry data as
        // the start and stop bodies are.
        WFMSubmitTimeBody body = new WFMSubmitTimeBody(params.getParams());

        return apiServiceFactory.createLegacyContextApiService().submitTimeEntry(params.getAccountUid(), body)
                .map(new Function<WFMJsonTimeEntry, WFMTimeEntry>() {
                    @Override
                    public WFMTimeEntry apply(WFMJsonTimeEntry jsonTimeEntry) {
                        return new WFMStatefulTimeEntry(jsonTimeEntry, 2);
                    }
                }).doOnSuccess(new Consumer<WFMTimeEntry>() {
                    @Override
                    public void accept(WFMTimeEntry response) {
                        networkCache.invalidateDailyViews();
                    }
                });
    }

    public Single<? extends WFMCost> updateJobCost(
            final WFMUpdateJobCostRequest.Params params) {

        // Updates one cost by job id and cost id, then invalidates job-related data on success.
        Single<WFMJsonCost> single = apiServiceFactory.createLegacyContextApiService().updateJobCost(params.getAccountUid(), params.getJobId(), params.getCostId(), new
                WFMUpdateCostBody(params));
        return single.doOnSuccess(new Consumer<WFMJsonCost>() {

            @Override
            public void accept(WFMJsonCost response) {
                networkCache.invalidateJobRelatedData();
            }
        });
    }

    /**
     * Creates a draft from the same Params type that submitTimeEntry takes. The reply is wrapped
     * with state 1, matching timeEntryDraftEndpoint, and daily views are invalidated on success.
     */
    public Single<? extends WFMTimeEntry> createTimeEntryDraft(
            final WFMTimeEntryNetworkRequest.Params<WFMSubmitTimeEntryRequest.Params> params) {
        WFMTimeEntryDataBody timeEntryDataBody = new WFMTimeEntryDataBody(params.getParams()
                .getTimeEntryData());
        return apiServiceFactory.createLegacyContextApiService().createTimeEntryDraft(params.getAccountUid(), timeEntryDataBody)
                .map(new Function<WFMJsonTimeEntry, WFMTimeEntry>() {
                    @Override
                    public WFMTimeEntry apply(WFMJsonTimeEntry jsonTimeEntry) {
                        return new WFMStatefulTimeEntry(jsonTimeEntry, 1);
                    }
                }).doOnSuccess(new Consumer<WFMTimeEntry>() {
                    @Override
                    public void accept(WFMTimeEntry response) {
                        networkCache.invalidateDailyViews();
                    }
                });
    }

    public Single<? extends WFMMilestone> updateJobMilestone(
            final WFMUpdateJobMilestoneRequest.Params params) {
        // Updates one milestone; on success job-related data is invalidated, covering the lists
        // cached by jobMilestonesEndpoint.
        Single<WFMJsonMilestone> single = apiServiceFactory.createLegacyContextApiService().updateJobMilestone(params.getAccountUid(), params.getJobId(), params.getMilestoneId(),
                new WFMMilestoneBody(params));
        return single.doOnSuccess(new Consumer<WFMJsonMilestone>() {

            @Override
            public void accept(WFMJsonMilestone response) {
                networkCache.invalidateJobRelatedData();
            }
        });
    }

    /**
     * Same status-200 rule and conditional invalidation as allocateTaskStaff, for removing staff
     * from a task.
     */
    public Single<? extends Boolean> deallocateTaskStaff(final WFMDeallocateTaskStaffRequest.Params params) {
        return apiServiceFactory.createLegacyContextApiService().removeTaskStaff(params.getAccountUid(), params.getJobId(), params.getTaskId(), params.getStaffId())
                .map(new Function<retrofit2.Response, Boolean>() {

                    @Override
                    public Boolean apply(retrofit2.Response response) {
                        return response.code() == 200;
                    }
                }).doOnSuccess(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean response) {
                        if (response) {
                            networkCache.invalidateJobRelatedData();
                        }
                    }
                });
    }

    public Single<? extends WFMTask> updateJobTask(
            final WFMUpdateJobTaskRequest.Params params) {
        // Full task update; the literal false is passed as the same fixed argument
        // partiallyUpdateJobTask passes.
        Single<WFMJsonTask> single = apiServiceFactory.createLegacyContextApiService().updateTask(params.getAccountUid(), params.getJobId(), params.getTaskId(), false,
                new WFMUpdateTaskBody(params));
        return single.doOnSuccess(new Consumer<WFMJsonTask>() {

            @Override
            public void accept(WFMJsonTask response) {
                networkCache.invalidateJobRelatedData();
            }
        });
    }

    public Single<? extends WFMTodo> deleteJobTaskTodo(final WFMDeleteJobTaskTodoRequest.Params params) {
        Single<WFMJsonTodo> single = apiServiceFactory.createLegacyContextApiService().deleteTodo(params.getAccountUid(), params.getJobId(), params.getTaskId(),
                params.getTodoId());
        return single.doOnSuccess(new Consumer<WFMJsonTodo>() {

            @Override
            public void accept(WFMJsonTodo response) {
                networkCache.invalidateJobRelatedData();
            }
        });
    }

    public Single<? extends WFMTodo> updateJobTaskTodo(
            final WFMUpdateJobTaskTodoRequest.Params params) {
        Single<WFMJsonTodo> single = apiServiceFactory.createLegacyContextApiService().updateTodo(params.getAccountUid(), params.getJobId(), params.getTaskId(),
                params.getTodoId(), new WFMUpdateTodoBody(params));
        return single.doOnSuccess(new Consumer<WFMJsonTodo>() {

            @Override
            public void accept(WFMJsonTodo response) {
                networkCache.invalidateJobRelatedData();
            }
        });
    }

    /**
     * Deletes a saved entry through a service built from the entry's version; the returned entry
     * is wrapped with state 2 and daily views are invalidated on success.
     */
    public Single<? extends WFMTimeEntry> deleteTimeEntry(
            final WFMTimeEntryNetworkRequest.Params<WFMDeleteTimeEntryRequest.Params> params) {
        // The version comes from the inner delete params and is handed to createIfMatchApiService,
        // which builds the service this delete call goes through.
        return apiServiceFactory.createIfMatchApiService(params.getParams().getVersion()).deleteTimeEntry(params.getAccountUid(), params.getParams().getTimeEntryId())
                .map(new Function<WFMJsonTimeEntry, WFMTimeEntry>() {
                    @Override
                    public WFMTimeEntry apply(WFMJsonTimeEntry jsonTimeEntry) {
                        return new WFMStatefulTimeEntry(jsonTimeEntry, 2);
                    }
                }).doOnSuccess(new Consumer<WFMTimeEntry>() {
                    @Override
                    public void accept(WFMTimeEntry response) {
                        networkCache.invalidateDailyViews();
                    }
                });
    }

    /**
     * Updates a saved entry through the version-bound service; the reply keeps state 2 and daily
     * views are invalidated on success.
     */
    public Single<? extends WFMTimeEntry> updateTimeEntry(
            final WFMTimeEntryNetworkRequest.Params<WFMUpdateTimeEntryRequest.Params> params) {
        WFMTimeEntryDataBody timeEntryDataBody = new WFMTimeEntryDataBody(params.getParams()
                .getTimeEntryData());
        return apiServiceFactory.createIfMatchApiService(params.getParams().getVersion())
                .updateTimeEntry(params.getAccountUid(), params.getParams().getTimeEntryId(), timeEntryDataBody)
                .map(new Function<WFMJsonTimeEntry, WFMTimeEntry>() {
                    @Override
                    public WFMTimeEntry apply(WFMJsonTimeEntry jsonTimeEntry) {
                        return new WFMStatefulTimeEntry(jsonTimeEntry, 2);
                    }
                }).doOnSuccess(new Consumer<WFMTimeEntry>() {
                    @Override
                    public void accept(WFMTimeEntry response) {
                        networkCache.invalidateDailyViews();
                    }
                });
    }

    /**
     * Draft variant of deleteTimeEntry: same version-bound service, state 1 on the returned entry.
     */
    public Single<? extends WFMTimeEntry> deleteTimeEntryDraft(
            final WFMTimeEntryNetworkRequest.Params<WFMDeleteTimeEntryRequest.Params> params) {
        return apiServiceFactory.createIfMatchApiService(params.getParams().getVersion()).deleteTimeEntryDraft(params.getAccountUid(), params.getParams().getTimeEntryId())
                .map(new Function<WFMJsonTimeEntry, WFMTimeEntry>() {
                    @Override
                    public WFMTimeEntry apply(WFMJsonTimeEntry jsonTimeEntry) {
                        return new WFMStatefulTimeEntry(jsonTimeEntry, 1);
                    }
                }).doOnSuccess(new Consumer<WFMTimeEntry>() {
                    @Override
                    public void accept(WFMTimeEntry response) {
                        networkCache.invalidateDailyViews();
                    }
                });
    }

    /**
     * Draft variant of updateTimeEntry: same version-bound service and data body, state 1 on the
     * reply.
     */
    public Single<? extends WFMTimeEntry> updateTimeEntryDraft(
            final WFMTimeEntryNetworkRequest.Params<WFMUpdateTimeEntryRequest.Params> params) {
        WFMTimeEntryDataBody timeEntryDataBody = new WFMTimeEntryDataBody(params.getParams()
                .getTimeEntryData());
        return apiServiceFactory.createIfMatchApiService(params.getParams().getVersion())
                .updateTimeEntryDraft(params.getAccountUid(), params.getParams().getTimeEntryId(),
                        timeEntryDataBody)
                .map(new Function<WFMJsonTimeEntry, WFMTimeEntry>() {
                    @Override
                    public WFMTimeEntry apply(WFMJsonTimeEntry jsonTimeEntry) {
                        return new WFMStatefulTimeEntry(jsonTimeEntry, 1);
                    }
                }).doOnSuccess(new Consumer<WFMTimeEntry>() {
                    @Override
                    public void accept(WFMTimeEntry response) {
                        networkCache.invalidateDailyViews();
                    }
                });
    }

    /**
     * Stopwatch variant of deleteTimeEntry: same version-bound service, state 0 on the returned
     * entry.
     */
    public Single<? extends WFMTimeEntry> deleteStopwatch(
            final WFMTimeEntryNetworkRequest.Params<WFMDeleteTimeEntryRequest.Params> params) {
        return apiServiceFactory.createIfMatchApiService(params.getParams().getVersion()).deleteStopwatch(params.getAccountUid(), params.getParams().getTimeEntryId())

                .map(new Function<WFMJsonTimeEntry, WFMTimeEntry>() {
                    @Override
                    public WFMTimeEntry apply(WFMJsonTimeEntry jsonTimeEntry) {
                        return new WFMStatefulTimeEntry(jsonTimeEntry, 0);
                    }
                }).doOnSuccess(new Consumer<WFMTimeEntry>() {
                    @Override
                    public void accept(WFMTimeEntry response) {
                        networkCache.invalidateDailyViews();
                    }
                });
    }

    /**
     * Stopwatch variant of updateTimeEntry: same version-bound service and data body, state 0 on
     * the reply.
     */
    public Single<? extends WFMTimeEntry> updateStopwatch(
            final WFMTimeEntryNetworkRequest.Params<WFMUpdateTimeEntryRequest.Params> params) {
        WFMTimeEntryDataBody timeEntryDataBody = new WFMTimeEntryDataBody(params.getParams()
                .getTimeEntryData());
        return apiServiceFactory.createIfMatchApiService(params.getParams().getVersion())
                .updateStopwatch(params.getAccountUid(), params.getParams().getTimeEntryId(),
                        timeEntryDataBody)
                .map(new Function<WFMJsonTimeEntry, WFMTimeEntry>() {
                    @Override
                    public WFMTimeEntry apply(WFMJsonTimeEntry jsonTimeEntry) {
                        return new WFMStatefulTimeEntry(jsonTimeEntry, 0);
                    }
                }).doOnSuccess(new Consumer<WFMTimeEntry>() {
                    @Override
                    public void accept(WFMTimeEntry response) {
                        networkCache.invalidateDailyViews();
                    }
                });
    }

    /**
     * Not cached; the service is built for the access context id from params, and the account uid
     * selects the account.
     */
    public Single<WFMGetAccountConfigurationRequest.ConfigurationResponse> getAccountConfiguration(
            WFMGetAccountConfigurationRequest.Params params) {
        return apiServiceFactory.createLegacyAccessService(params.getAccessContextId()).getAccountConfiguration(params
                .getAccountUid());
    }

    /**
     * Changes a week's submitted status by year and week number. Only daily views are invalidated
     * on success; weekly views are not cached in this class.
     */
    public Single<? extends WFMWeekData> updateWeekSubmittedStatus(
            final WFMUpdateWeekSubmittedStatusRequest.Params params) {
        Single<WFMJsonWeekData> single = apiServiceFactory.createLegacyContextApiService().updateWeekSubmittedStatus(params.getAccountUid(), params.getYear(), params.getWeekNumber(),
                new WFMWeekSubmittedStatusBody(params));
        return single.doOnSuccess(new Consumer<WFMJsonWeekData>() {

            @Override
            public void accept(WFMJsonWeekData response) {
                networkCache.invalidateDailyViews();
            }
        });
    }

    /**
     * Uses the same Params type and access service as getAccountConfiguration but asks for
     * settings; not cached.
     */
    public Single<? extends WFMSettings> getAccountSettings(
            WFMGetAccountConfigurationRequest.Params params) {
        return apiServiceFactory.createLegacyAccessService(params.getAccessContextId()).getAccountSettings(params.getAccountUid());
    }

    public Single<? extends WFMGetAccountStaffRequest.Response> getAccountStaff(
            WFMGetAccountStaffRequest.Params params) {
        // Paged and cached by since through accountStaffEndpoint.
        return accountStaffEndpoint.getSingle(params);
    }

    public Single<? extends List<? extends WFMAccount>> getAccounts() {
        // Not cached, takes no parameters, and uses the basic service rather than an
        // account-scoped one.
        return apiServiceFactory.createBasicApiService().getAccounts();
    }

    /**
     * Cached path for allocated task staff, keyed by job, task and since; getAllocatedJobTaskStaff
     * covers the same Params type without the cache.
     */
    public Single<? extends WFMGetAvailableAllocatedJobTaskStaffRequest.Response> getCachedAllocatedJobTaskStaff(
            WFMGetAvailableAllocatedJobTaskStaffRequest.Params params) {
        return cachedAllocatedJobTaskStaffEndpoint.getSingle(params);
    }
}
