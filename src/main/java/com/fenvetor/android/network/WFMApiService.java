package com.fenvetor.android.network;

import com.fenvetor.android.network.model.WFMJsonAccount;
import com.fenvetor.android.network.model.WFMJsonComment;
import com.fenvetor.android.network.model.WFMJsonCost;
import com.fenvetor.android.network.model.WFMJsonCurrentStopwatch;
import com.fenvetor.android.network.model.WFMJsonFilter;
import com.fenvetor.android.network.model.WFMJsonMilestone;
import com.fenvetor.android.network.model.WFMJsonNote;
import com.fenvetor.android.network.model.WFMJsonSettings;
import com.fenvetor.android.network.model.WFMJsonTask;
import com.fenvetor.android.network.model.WFMJsonTimeEntry;
import com.fenvetor.android.network.model.WFMJsonTodo;
import com.fenvetor.android.network.model.WFMJsonWeekData;
import com.fenvetor.android.network.request.WFMActivitiesListClientsRequest;
import com.fenvetor.android.network.request.WFMActivitiesListJobsOfClientRequest;
import com.fenvetor.android.network.request.WFMActivitiesListJobsRequest;
import com.fenvetor.android.network.request.WFMActivitiesListTasksOfJobAndClientRequest;
import com.fenvetor.android.network.request.WFMGetAccountConfigurationRequest;
import com.fenvetor.android.network.request.WFMGetAccountStaffRequest;
import com.fenvetor.android.network.request.WFMGetAvailableAllocatedJobTaskStaffRequest;
import com.fenvetor.android.network.request.WFMGetAvailableAssignedJobStaffRequest;
import com.fenvetor.android.network.request.WFMGetClientDetailsRequest;
import com.fenvetor.android.network.request.WFMGetClientJobsRequest;
import com.fenvetor.android.network.request.WFMGetClientsRequest;
import com.fenvetor.android.network.request.WFMGetDailyViewRequest;
import com.fenvetor.android.network.request.WFMGetDailyViewTodayRequest;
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
import com.fenvetor.android.network.request.WFMGetWeeklyViewCurrentRequest;
import com.fenvetor.android.network.request.WFMGetWeeklyViewRequest;
import com.fenvetor.android.network.request.WFMQueryCostTypesRequest;
import com.fenvetor.android.network.request.WFMStopTimeEntryRequest;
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

import io.reactivex.Single;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit.create builds the implementation at runtime. Every path starts with '/', so it resolves
 * against the host root of the base URL, and any path part of that base URL is dropped.
 */
public interface WFMApiService {

    /**
     * accountUid fills a template segment, and Retrofit percent-encodes it. A UID containing '/'
     * therefore reaches the server as %2F, not as extra segments.
     */
    @GET("/auth/v3/accounts/{accountUid}")
    Single<WFMGetAccountConfigurationRequest.ConfigurationResponse> getAccountConfiguration(
            @Path("accountUid") String accountUid
    );

    /**
     * Uses the same /auth account path as getAccountConfiguration plus /settings. The body
     * converts directly into WFMJsonSettings, not into a response type nested in a request class.
     */
    @GET("/auth/v3/accounts/{accountUid}/settings")
    Single<WFMJsonSettings> getAccountSettings(@Path("accountUid") String accountUid);

    /**
     * This is the only call with no account argument, so it can run before any account UID is
     * known. The JSON array converts into a list of WFMJsonAccount.
     */
    @GET("/auth/v3/accounts")
    Single<List<WFMJsonAccount>> getAccounts();

    /**
     * date goes into the path as a plain string, and nothing here checks its format, so the caller
     * must build a form the server parses. getDailyViewToday uses the literal segment today
     * instead.
     */
    @GET("/timer/v3/accounts/{accountUid}/days/{date}")
    Single<WFMGetDailyViewRequest.Response> getDailyView(
            @Path("accountUid") String accountUid,
            @Path("date") String date
    );

    /**
     * The literal today segment lets the server pick the day, so no date formatting is needed. The
     * result is its own response type, separate from getDailyView's.
     */
    @GET("/timer/v3/accounts/{accountUid}/days/today")
    Single<WFMGetDailyViewTodayRequest.Response> getDailyViewToday(@Path("accountUid") String accountUid);

    /**
     * Get Weekly View
     */
    @GET("/timer/v3/accounts/{accountUid}/weeks/{year}W{weekNumber}")
    Single<WFMGetWeeklyViewRequest.Response> getWeeklyView(
            @Path("accountUid") String accountUid,
            @Path("year") Integer year,
            @Path("weekNumber") Integer weekNumber
    );

    /**
     * Get Weekly View for the current week.
     */
    @GET("/timer/v3/accounts/{accountUid}/weeks/current")
    Single<WFMGetWeeklyViewCurrentRequest.Response> getCurrentWeekView(
            @Path("accountUid") String accountUid);

    /**
     * Set week submitted status
     *
     * @param submitted Whether or not the entire week has been submitted
     */
    @PUT("/timer/v3/accounts/{accountUid}/weeks/{year}W{weekNumber}")
    Single<WFMJsonWeekData> updateWeekSubmittedStatus(
            @Path("accountUid") String accountUid,
            @Path("year") Integer year,
            @Path("weekNumber") Integer weekNumber,
            @Body WFMWeekSubmittedStatusBody submitted
    );

    /**
     * Create a new time entry draft.
     */
    @POST("/timer/v3/accounts/{accountUid}/drafts")
    Single<WFMJsonTimeEntry> createTimeEntryDraft(
            @Path("accountUid") String accountUid,
            @Body WFMTimeEntryDataBody draft
    );

    /**
     * Remove a time entry draft.
     *
     * @param id Time entry draft unique id.
     */
    @DELETE("/timer/v3/accounts/{accountUid}/drafts/{id}")
    Single<WFMJsonTimeEntry> deleteTimeEntryDraft(
            @Path("accountUid") String accountUid,
            @Path("id") long id
    );

    /**
     * Retrieve a time entry draft.
     *
     * @param id Time entry draft unique id.
     */
    @GET("/timer/v3/accounts/{accountUid}/drafts/{id}")
    Single<WFMJsonTimeEntry> getTimeEntryDraft(
            @Path("accountUid") String accountUid,
            @Path("id") long id
    );

    /**
     * Update a specific time entry draft.
     *
     * @param id Time entry draft unique id.
     */
    @PUT("/timer/v3/accounts/{accountUid}/drafts/{id}")
    Single<WFMJsonTimeEntry> updateTimeEntryDraft(
            @Path("accountUid") String accountUid,
            @Path("id") long id,
            @Body WFMTimeEntryDataBody data
    );

    /**
     * Retrieve a time entry already submitted.
     *
     * @param id Time entry unique id.
     */
    @GET("/timer/v3/accounts/{accountUid}/time/{id}")
    Single<WFMJsonTimeEntry> getTimeEntry(
            @Path("accountUid") String accountUid,
            @Path("id") long id
    );

    /**
     * Submit a new time entry.
     *
     * @param data New time entry data.
     */
    @POST("/timer/v3/accounts/{accountUid}/time")
    Single<WFMJsonTimeEntry> submitTimeEntry(
            @Path("accountUid") String accountUid,
            @Body WFMSubmitTimeBody data
    );

    /**
     * Delete a specific time entry.
     *
     * @param id Time entry unique id.
     */
    @DELETE("/timer/v3/accounts/{accountUid}/time/{id}")
    Single<WFMJsonTimeEntry> deleteTimeEntry(@Path("accountUid") String accountUid, @Path("id") long id);

    /**
     * Update a specific time entry submitted.
     *
     * @param id Time entry unique id.
     */
    @PUT("/timer/v3/accounts/{accountUid}/time/{id}")
    Single<WFMJsonTimeEntry> updateTimeEntry(
            @Path("accountUid") String accountUid,
            @Path("id") long id,
            @Body WFMTimeEntryDataBody data
    );

    /**
     * Get the current Stopwatch
     */
    @GET("/timer/v3/accounts/{accountUid}/stopwatches/current")
    Single<WFMJsonCurrentStopwatch> getCurrentStopwatch(@Path("accountUid") String accountUid);

    /**
     * Create a Stopwatch
     */
    @POST("/timer/v3/accounts/{accountUid}/stopwatches")
    Single<WFMJsonTimeEntry> createStopwatch(
            @Path("accountUid") String accountUid,
            @Body WFMTimeEntryDataBody data
    );

    /**
     * Get a Stopwatch
     *
     * @param id Stopwatch unique id.
     */
    @GET("/timer/v3/accounts/{accountUid}/stopwatches/{stopwatchId}")
    Single<WFMJsonTimeEntry> getStopwatch(
            @Path("accountUid") String accountUid,
            @Path("stopwatchId") long id
    );

    /**
     * Update a Stopwatch
     *
     * @param id Stopwatch unique id.
     */
    @PUT("/timer/v3/accounts/{accountUid}/stopwatches/{stopwatchId}")
    Single<WFMJsonTimeEntry> updateStopwatch(
            @Path("accountUid") String accountUid,
            @Path("stopwatchId") long id,
            @Body WFMTimeEntryDataBody data
    );

    /**
     * Delete a Stopwatch
     *
     * @param id Stopwatch unique id.
     */
    @DELETE("/timer/v3/accounts/{accountUid}/stopwatches/{stopwatchId}")
    Single<WFMJsonTimeEntry> deleteStopwatch(
            @Path("accountUid") String accountUid,
            @Path("stopwatchId") long id
    );

    /**
     * Stop a Stopwatch and Submit it as a Time Entry
     *
     * @param id Stopwatch unique id.
     */
    @POST("/timer/v3/accounts/{accountUid}/stopwatches/{stopwatchId}/stop-and-submit")
    Single<WFMStopTimeEntryRequest.Response> stopAndSubmitStopwatch(
            @Path("accountUid") String accountUid,
            @Path("stopwatchId") long id,
            @Body WFMTimeEntryDataBody data
    );

    @GET("/mobile/v3/accounts/{accountUId}/jobs/{jobId}")
    Single<WFMGetJobDetailsRequest.Response> getJobDetails(@Path("accountUId") String accountUid,
                                                           @Path("jobId") long jobId
    );

    /**
     * Retrofit leaves out any query whose value is null, and the server defaults apply. For
     * example, getJobs(uid, null, 20, null, 5) sends ?perPage=20&filterId=5, in parameter order.
     */
    @GET("/mobile/v3/accounts/{accountUid}/jobs")
    Single<WFMGetJobsRequest.Response.Body> getJobs(@Path("accountUid") String accountUid,
                                           @Query("maxId") String maxId,
                                           @Query("perPage") Integer perPage,
                                           @Query("since") Integer since,
                                           @Query("filterId") Integer filterId
    );

    /**
     * Adds contains as a text search to the usual paging queries. jobId is a primitive long, so it
     * is always present in the path.
     */
    @GET("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/tasks")
    Single<WFMGetJobTasksRequest.Response.Body> getJobTasks(@Path("accountUid") String accountUid,
                                                            @Path("jobId") long jobId,
                                                            @Query("maxId") String maxId,
                                                            @Query("perPage") Integer perPage,
                                                            @Query("contains") String contains,
                                                            @Query("since") Integer since
    );

    /**
     * The path argument is sent as a ?path= query parameter, and Retrofit encodes it as query
     * data. jobId selects the job whose document tree is listed.
     */
    @GET("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/documents/tree/{path}")
    Single<WFMGetJobDocumentsRequest.Response> getJobDocumentTree(@Path("accountUid") String accountUid,
                                                                  @Path("jobId") long jobId,
                                                                  @Query("path") String path
    );

    /**
     * Reads one task of one job. getJobTaskWithStaff asks for the same resource with staff
     * included and converts into ResponseWithStaff instead.
     */
    @GET("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/tasks/{taskId}")
    Single<WFMGetJobTaskRequest.ResponseWithoutTask> getJobTask(@Path("accountUid") String accountUid,
                                                                 @Path("jobId") long jobId,
                                                                 @Path("taskId") long taskId
    );

    @GET("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/tasks/{taskId}?includeStaff=true")
    Single<WFMGetJobTaskRequest.ResponseWithStaff> getJobTaskWithStaff(@Path("accountUid") String accountUid,
                                                                 @Path("jobId") long jobId,
                                                                 @Path("taskId") long taskId
    );

    /**
     * Lists staff under the jobs path. getJobStaffOverview lists staff for the same jobId under
     * the staff/jobs path and converts into a different response type.
     */
    @GET("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/staff")
    Single<WFMGetJobStaffRequest.Response.Body> getJobStaffList(@Path("accountUid") String accountUid,
                                                          @Path("jobId") long jobId,
                                                          @Query("maxId") String maxId,
                                                          @Query("perPage") Integer perPage,
                                                          @Query("since") Integer since
    );

    /**
     * Shares its response type with getAssignedJobStaff and getAvailableJobStaff. This variant
     * calls staff/jobs/{jobId} without the assigned or available suffix.
     */
    @GET("/mobile/v3/accounts/{accountUid}/staff/jobs/{jobId}")
    Single<WFMGetAvailableAssignedJobStaffRequest.Response.Body> getJobStaffOverview(@Path("accountUid") String accountUid,
                                                          @Path("jobId") long jobId,
                                                          @Query("maxId") String maxId,
                                                          @Query("perPage") Integer perPage,
                                                          @Query("since") Integer since
    );

    /**
     * Pages through a job's milestones. updateJobMilestone at the end of this interface edits one
     * milestone by its id.
     */
    @GET("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/milestones")
    Single<WFMGetJobMilestonesRequest.Response.Body> getJobMilestones(@Path("accountUid") String accountUid,
                                                                @Path("jobId") long jobId,
                                                                @Query("maxId") String maxId,
                                                                @Query("perPage") Integer perPage,
                                                                @Query("since") Integer since
    );

    /**
     * Pages through job costs with a text filter. createJobCost posts to this same costs path, and
     * updateJobCost adds costId to it.
     */
    @GET("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/costs")
    Single<WFMGetJobCostsRequest.Response.Body> getJobCosts(@Path("accountUid") String accountUid,
                                                            @Path("jobId") long jobId,
                                                            @Query("maxId") String maxId,
                                                            @Query("perPage") Integer perPage,
                                                            @Query("contains") String contains,
                                                            @Query("since") Integer since
    );

    /**
     * Not paged: only the account is sent, and the whole list of statuses comes back in one
     * response.
     */
    @GET("/mobile/v3/accounts/{accountUid}/job-statuses")
    Single<WFMGetJobStatusCodesRequest.Response> getJobStatuses(@Path("accountUid") String accountUid);

    /**
     * Paged like the other lists, but it has no contains parameter, so task types cannot be
     * text-filtered by the server.
     */
    @GET("/mobile/v3/accounts/{accountUid}/task-types")
    Single<WFMGetTaskTypesRequest.Response.Body> getTaskTypes(@Path("accountUid") String accountUid,
                                                              @Query("maxId") String maxId,
                                                              @Query("perPage") Integer perPage,
                                                              @Query("since") Integer since
    );

    /**
     * Uploads raw bytes as the request body. The static headers replace the default Accept header,
     * and setting Accept-Encoding to identity stops OkHttp from adding gzip itself and unzipping
     * transparently. The result is an unconverted ResponseBody, which the subscriber must close to
     * free the connection. path is percent-encoded as a path segment, '/' included.
     */
    @Headers({"Accept: text/*, text/html, text/html;level=1, */*", "Accept-Encoding: identity"})
    @POST("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/documents/content/{path}")
    Single<ResponseBody> uploadDocumentContent(@Path("accountUid") String accountUid,
                                               @Path("jobId") long jobId,
                                               @Path("path") String path,
                                               @Body RequestBody body);

    // JOB COSTS
    @POST("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/costs")
    Single<WFMJsonCost> createJobCost(@Path("accountUid") String accountUid,
                                      @Path("jobId") long jobId,
                                      @Body WFMCostBody addTaskBody
    );

    @GET("/mobile/v3/accounts/{accountUid}/filtering/by-job/filters/{filter_id}")
    Single<WFMJsonFilter> getJobFilter(
            @Path("accountUid") String accountUid,
            @Path("filter_id") long filterId);


    /**
     * Posts a new job filter. updateJobFilter sends the same WFMFilterBody type by PUT, and both
     * return WFMJsonFilter.
     */
    @POST("/mobile/v3/accounts/{accountUid}/filtering/by-job/filters")
    Single<WFMJsonFilter> createJobFilter(@Path("accountUid") String accountUid,
                                          @Body WFMFilterBody addTaskBody);

    /**
     * Not paged. It lists the filter types under filtering/by-job, with only the account in the
     * request.
     */
    @GET("/mobile/v3/accounts/{accountUid}/filtering/by-job/types")
    Single<WFMGetJobFilterTypesRequest.Response> getJobFilterTypes(@Path("accountUid") String accountUid);

    /**
     * PUTs to the same filter_id URL that getJobFilter reads, with the body type that
     * createJobFilter uses.
     */
    @PUT("/mobile/v3/accounts/{accountUid}/filtering/by-job/filters/{filter_id}")
    Single<WFMJsonFilter> updateJobFilter(
            @Path("accountUid") String accountUid,
            @Path("filter_id") long filterId,
            @Body WFMFilterBody updateCostBody
    );

    /**
     * Unlike createJobCost, this call needs costId in the path and takes WFMUpdateCostBody. Both
     * return WFMJsonCost.
     */
    @PUT("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/costs/{costId}")
    Single<WFMJsonCost> updateJobCost(@Path("accountUid") String accountUid,
                                      @Path("jobId") long jobId,
                                      @Path("costId") long costId,
                                      @Body WFMUpdateCostBody updateCostBody
    );

    /**
     * POSTs to the tasks collection that getJobTasks lists. Unlike the two task update calls, it
     * sends no includeStaff query.
     */
    @POST("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/tasks")
    Single<WFMJsonTask> createJobTask(@Path("accountUid") String accountUid,
                                      @Path("jobId") long jobId,
                                      @Body WFMAddTaskBody addTaskBody
    );

    /**
     * includeStaff is a boxed Boolean, so null drops the query entirely. Boolean.TRUE sends
     * ?includeStaff=true and Boolean.FALSE sends ?includeStaff=false. The body holds only the
     * fields WFMPartialUpdateTaskBody carries.
     */
    @PATCH("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/tasks/{taskId}")
    Single<WFMJsonTask> partialUpdateTask(@Path("accountUid") String accountUid,
                                      @Path("jobId") long jobId,
                                      @Path("taskId") long taskId,
                                      @Query("includeStaff") Boolean includeStaff,
                                      @Body WFMPartialUpdateTaskBody updateTaskBody
    );

    /**
     * PUT on the same URL as partialUpdateTask, with the full WFMUpdateTaskBody. includeStaff
     * works the same way, and null leaves it off.
     */
    @PUT("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/tasks/{taskId}")
    Single<WFMJsonTask> updateTask(@Path("accountUid") String accountUid,
                                   @Path("jobId") long jobId,
                                   @Path("taskId") long taskId,
                                   @Query("includeStaff") Boolean includeStaff,
                                   @Body WFMUpdateTaskBody updateTaskBody
    );

    /**
     * Reads one note by id. getJobNotes pages through the collection, and createNoteComment posts
     * under one note's comments path.
     */
    @GET("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/notes/{noteId}")
    Single<WFMGetJobNoteRequest.Response> getJobNote(@Path("accountUid") String accountUid,
                                                     @Path("jobId") long jobId,
                                                     @Path("noteId") long noteId);

    /**
     * Paged like the other job lists, but with no contains search.
     */
    @GET("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/notes")
    Single<WFMGetJobNotesRequest.Response.Body> getJobNotes(@Path("accountUid") String accountUid,
                                                            @Path("jobId") long jobId,
                                                            @Query("maxId") String maxId,
                                                            @Query("perPage") Integer perPage,
                                                            @Query("since") Integer since);

    /**
     * Posts to the same notes path that getJobNotes reads and returns the result as WFMJsonNote.
     */
    @POST("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/notes")
    Single<WFMJsonNote> createJobNote(@Path("accountUid") String accountUid,
                                      @Path("jobId") long jobId,
                                      @Body WFMNoteBody noteBody
    );

    /**
     * Needs both jobId and noteId because comments nest under a note inside a job. The parameter
     * name addTaskBody does not affect the request; only its WFMCommentBody value is sent.
     */
    @POST("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/notes/{noteId}/comments")
    Single<WFMJsonComment> createNoteComment(@Path("accountUid") String accountUid,
                                             @Path("jobId") long jobId,
                                             @Path("noteId") long noteId,
                                             @Body WFMCommentBody addTaskBody
    );

    /**
     * Lists clients under /mobile with a text search. getActivityClients lists /activity clients
     * and has no contains parameter.
     */
    @GET("/mobile/v3/accounts/{accountUid}/clients")
    Single<WFMGetClientsRequest.Response.Body> getClients(@Path("accountUid") String accountUid,
                                                          @Query("maxId") String maxId,
                                                          @Query("perPage") Integer perPage,
                                                          @Query("contains") String contains,
                                                          @Query("since") Integer since
    );

    /**
     * The /activity endpoints nest clients, client jobs and client-job tasks. Each level pages
     * with maxId, perPage and since.
     */
    @GET("/activity/v3/accounts/{accountUid}/clients")
    Single<WFMActivitiesListClientsRequest.Response.Body> getActivityClients(@Path("accountUid") String accountUid,
                                                          @Query("maxId") String maxId,
                                                          @Query("perPage") Integer perPage,
                                                          @Query("since") Integer since
    );

    /**
     * Lists one client's jobs under /mobile with a text filter. clientId is a primitive long, so
     * the path segment is always filled.
     */
    @GET("/mobile/v3/accounts/{accountUid}/clients/{clientId}/jobs")
    Single<WFMGetClientJobsRequest.Response.Body> getClientJobs(@Path("accountUid") String accountUid,
                                                                @Path("clientId") long clientId,
                                                                @Query("maxId") String maxId,
                                                                @Query("perPage") Integer perPage,
                                                                @Query("contains") String contains,
                                                                @Query("since") Integer since
    );

    @GET("/activity/v3/accounts/{accountUid}/clients/{clientId}/jobs/{jobId}/tasks")
    Single<WFMActivitiesListTasksOfJobAndClientRequest.Response.Body> getActivityClientJobTasks(@Path("accountUid") String accountUid,
                                                                @Path("clientId") Long clientId,
                                                                @Path("jobId") Long jobId,
                                                                @Query("maxId") String maxId,
                                                                @Query("perPage") Integer perPage,
                                                                @Query("since") Integer since
    );

    /**
     * Follows the same rule as getActivityClientJobTasks: a null clientId throws, while null query
     * values are simply left out.
     */
    @GET("/activity/v3/accounts/{accountUid}/clients/{clientId}/jobs")
    Single<WFMActivitiesListJobsOfClientRequest.Response.Body> getActivityClientJobs(@Path("accountUid") String accountUid,
                                                                @Path("clientId") Long clientId,
                                                                @Query("maxId") String maxId,
                                                                @Query("perPage") Integer perPage,
                                                                @Query("since") Integer since
    );

    /**
     * Lists activity jobs across the whole account with no client in the path, paging only.
     */
    @GET("/activity/v3/accounts/{accountUid}/jobs")
    Single<WFMActivitiesListJobsRequest.Response.Body> getActivityJobs(@Path("accountUid") String accountUid,
                                                @Query("maxId") String maxId,
                                                @Query("perPage") Integer perPage,
                                                @Query("since") Integer since
    );

    /**
     * Reads one client's details. There is no paging and the response is a single object.
     */
    @GET("/mobile/v3/accounts/{accountUid}/clients/{clientId}")
    Single<WFMGetClientDetailsRequest.Response> getClientDetails(@Path("accountUid") String accountUid,
                                                                 @Path("clientId") long clientId
    );

    /**
     * Pages through all staff of the account. The per-job and per-task staff lists further down
     * narrow this by path.
     */
    @GET("/mobile/v3/accounts/{accountUid}/staff")
    Single<WFMGetAccountStaffRequest.Response.Body> getAccountStaff(@Path("accountUid") String accountUid,
                                                          @Query("maxId") String maxId,
                                                          @Query("perPage") Integer perPage,
                                                          @Query("since") Integer since
    );

    /**
     * Uses the same parameter order as getClients: maxId, perPage, contains, since.
     */
    @GET("/mobile/v3/accounts/{accountUid}/suppliers")
    Single<WFMGetSuppliersRequest.Response.Body> getSuppliers(@Path("accountUid") String accountUid,
                                                          @Query("maxId") String maxId,
                                                          @Query("perPage") Integer perPage,
                                                          @Query("contains") String contains,
                                                          @Query("since") Integer since
    );

    @PUT("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/tasks/{taskId}/todos/{todoId}")
    Single<WFMJsonTodo> updateTodo(@Path("accountUid") String accountUid,
            @Path("jobId") long jobId,
            @Path("taskId") long taskId,
            @Path("todoId") long todoId,
            @Body WFMUpdateTodoBody todoBody
    );

    @POST("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/tasks/{taskId}/todos")
    Single<WFMJsonTodo> createTodo(@Path("accountUid") String accountUid,
                                   @Path("jobId") long jobId,
                                   @Path("taskId") long taskId,
                                   @Body WFMTodoBody todoBody
    );

    @DELETE("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/tasks/{taskId}/todos/{todoId}")
    Single<WFMJsonTodo> deleteTodo(@Path("accountUid") String accountUid,
                                           @Path("jobId") long jobId,
                                           @Path("taskId") long taskId,
                                           @Path("todoId") long todoId
    );

    // cost types
    @GET("/mobile/v3/accounts/{accountUid}/cost-types")
    Single<WFMQueryCostTypesRequest.Response.Body> queryCostTypes(@Path("accountUid") String accountUid,
                                                                  @Query("perPage") Integer perPage,
                                                                  @Query("contains") String contains
    );

    /**
     * Response<Void> makes the Single succeed for any HTTP status, so the caller must check
     * isSuccessful(); it errors only on a transport failure. The String body is serialized by
     * whichever converter is configured, and any reply body is discarded.
     */
    @POST("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/staff/{staffId}")
    Single<Response<Void>> addJobStaff(@Path("accountUid") String accountUid,
                                              @Path("jobId") long jobId,
                                              @Path("staffId") long staffId,
                                              @Body String addTaskBody
    );

    /**
     * Follows the same Response<Void> contract as addJobStaff: a 4xx or 5xx status arrives as a
     * normal value, not through onError.
     */
    @DELETE("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/staff/{staffId}")
    Single<Response<Void>> removeJobStaff(@Path("accountUid") String accountUid,
                                       @Path("jobId") long jobId,
                                       @Path("staffId") long staffId
    );

    /**
     * Task-level version of addJobStaff, with taskId placed between the job and staff segments. It
     * uses the same String body and Response<Void> status handling.
     */
    @POST("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/tasks/{taskId}/staff/{staffId}")
    Single<Response<Void>> addTaskStaff(@Path("accountUid") String accountUid,
                                              @Path("jobId") long jobId,
                                              @Path("taskId") long taskId,
                                              @Path("staffId") long staffId,
                                              @Body String addTaskBody
    );

    /**
     * Reverses addTaskStaff on the same URL. Failure shows only in the returned Response, not as
     * an error.
     */
    @DELETE("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/tasks/{taskId}/staff/{staffId}")
    Single<Response<Void>> removeTaskStaff(@Path("accountUid") String accountUid,
                                              @Path("jobId") long jobId,
                                              @Path("taskId") long taskId,
                                              @Path("staffId") long staffId
    );

    /**
     * Lists staff already assigned to the job. getAvailableJobStaff lists staff that can still be
     * added, and both convert to the same response type.
     */
    @GET("/mobile/v3/accounts/{accountUid}/staff/jobs/{jobId}/assigned")
    Single<WFMGetAvailableAssignedJobStaffRequest.Response.Body> getAssignedJobStaff(@Path("accountUid") String accountUid,
                                                          @Path("jobId") long jobId,
                                                          @Query("maxId") String maxId,
                                                          @Query("perPage") Integer perPage,
                                                          @Query("since") Integer since
    );

    /**
     * Counterpart of getAssignedJobStaff, with the available suffix and identical paging
     * arguments.
     */
    @GET("/mobile/v3/accounts/{accountUid}/staff/jobs/{jobId}/available")
    Single<WFMGetAvailableAssignedJobStaffRequest.Response.Body> getAvailableJobStaff(@Path("accountUid") String accountUid,
                                                          @Path("jobId") long jobId,
                                                          @Query("maxId") String maxId,
                                                          @Query("perPage") Integer perPage,
                                                          @Query("since") Integer since
    );

    @GET("/mobile/v3/accounts/{accountUid}/staff/jobs/{jobId}/tasks/{jobtaskId}/available")
    Single<WFMGetAvailableAllocatedJobTaskStaffRequest.Response.Body> getAvailableTaskStaff(@Path("accountUid") String accountUid,
                                                          @Path("jobId") long jobId,
                                                          @Path("jobtaskId") long jobtaskId,
                                                          @Query("maxId") String maxId,
                                                          @Query("perPage") Integer perPage,
                                                          @Query("since") Integer since
    );

    /**
     * Lists staff allocated to the task. getAvailableTaskStaff lists staff not yet allocated,
     * using the same arguments.
     */
    @GET("/mobile/v3/accounts/{accountUid}/staff/jobs/{jobId}/tasks/{jobtaskId}/allocated")
    Single<WFMGetAvailableAllocatedJobTaskStaffRequest.Response.Body> getTaskAllocatedStaff(@Path("accountUid") String accountUid,
                                                          @Path("jobId") long jobId,
                                                          @Path("jobtaskId") long jobtaskId,
                                                          @Query("maxId") String maxId,
                                                          @Query("perPage") Integer perPage,
                                                          @Query("since") Integer since
    );

    /**
     * Same response type as the allocated and available variants, but the URL ends at the task id
     * with no suffix.
     */
    @GET("/mobile/v3/accounts/{accountUid}/staff/jobs/{jobId}/tasks/{jobtaskId}")
    Single<WFMGetAvailableAllocatedJobTaskStaffRequest.Response.Body> getAllocatedJobTaskStaff(@Path("accountUid") String accountUid,
                                                          @Path("jobId") long jobId,
                                                          @Path("jobtaskId") long jobtaskId,
                                                          @Query("maxId") String maxId,
                                                          @Query("perPage") Integer perPage,
                                                          @Query("since") Integer since
    );

    /**
     * milestone is the milestone id bound to {milestone}. The body is sent by PUT, and the result
     * converts to WFMJsonMilestone.
     */
    @PUT("/mobile/v3/accounts/{accountUid}/jobs/{jobId}/milestones/{milestone}")
    Single<WFMJsonMilestone> updateJobMilestone(@Path("accountUid") String accountUid,
                                                @Path("jobId") long jobId,
                                                @Path("milestone") long milestone,
                                                @Body WFMMilestoneBody milestoneBody
    );
}
