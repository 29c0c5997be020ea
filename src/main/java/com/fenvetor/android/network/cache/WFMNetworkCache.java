package com.fenvetor.android.network.cache;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import androidx.collection.LruCache;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenvetor.android.model.WFMTask;
import com.fenvetor.android.model.WFMTimeEntry;
import com.fenvetor.android.network.cache.key.WFMAccountStaffCacheKey;
import com.fenvetor.android.network.cache.key.WFMActivityClientJobsCacheKey;
import com.fenvetor.android.network.cache.key.WFMActivityClientsCacheKey;
import com.fenvetor.android.network.cache.key.WFMActivityJobsCacheKey;
import com.fenvetor.android.network.cache.key.WFMActivityTasksOfClientAndJobCacheKey;
import com.fenvetor.android.network.cache.key.WFMAssignedJobStaffCacheKey;
import com.fenvetor.android.network.cache.key.WFMAssignedTaskStaffCacheKey;
import com.fenvetor.android.network.cache.key.WFMAvailableJobStaffCacheKey;
import com.fenvetor.android.network.cache.key.WFMAvailableTaskStaffCacheKey;
import com.fenvetor.android.network.cache.key.WFMClientDetailsCacheKey;
import com.fenvetor.android.network.cache.key.WFMClientJobsCacheKey;
import com.fenvetor.android.network.cache.key.WFMClientsCacheKey;
import com.fenvetor.android.network.cache.key.WFMDailyViewCacheKey;
import com.fenvetor.android.network.cache.key.WFMDailyViewTodayCacheKey;
import com.fenvetor.android.network.cache.key.WFMFilterCacheKey;
import com.fenvetor.android.network.cache.key.WFMJobCostsCacheKey;
import com.fenvetor.android.network.cache.key.WFMJobDetailsCacheKey;
import com.fenvetor.android.network.cache.key.WFMJobDocumentsCacheKey;
import com.fenvetor.android.network.cache.key.WFMJobFilterTypesCacheKey;
import com.fenvetor.android.network.cache.key.WFMJobMilestonesCacheKey;
import com.fenvetor.android.network.cache.key.WFMJobNoteDetailsCacheKey;
import com.fenvetor.android.network.cache.key.WFMJobNotesCacheKey;
import com.fenvetor.android.network.cache.key.WFMJobStaffCacheKey;
import com.fenvetor.android.network.cache.key.WFMJobStatusCodesCacheKey;
import com.fenvetor.android.network.cache.key.WFMJobTaskDetailsCacheKey;
import com.fenvetor.android.network.cache.key.WFMJobTasksCacheKey;
import com.fenvetor.android.network.cache.key.WFMJobsCacheKey;
import com.fenvetor.android.network.cache.key.WFMSuppliersCacheKey;
import com.fenvetor.android.network.cache.key.WFMTaskTypesCacheKey;
import com.fenvetor.android.network.cache.key.WFMTimeEntryCacheKey;
import com.fenvetor.android.network.model.WFMJsonFilter;
import com.fenvetor.android.network.model.WFMJsonStaff;
import com.fenvetor.android.network.request.WFMActivitiesListClientsRequest;
import com.fenvetor.android.network.request.WFMActivitiesListJobsOfClientRequest;
import com.fenvetor.android.network.request.WFMActivitiesListJobsRequest;
import com.fenvetor.android.network.request.WFMActivitiesListTasksOfJobAndClientRequest;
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
import com.fenvetor.android.network.request.WFMGetJobTasksRequest;
import com.fenvetor.android.network.request.WFMGetJobsRequest;
import com.fenvetor.android.network.request.WFMGetSuppliersRequest;
import com.fenvetor.android.network.request.WFMGetTaskTypesRequest;
import com.fenvetor.android.network.request.response.WFMPagedResponse;

import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class stores data retrieved from the network layer in an in-memory cache.
 * It is used to cache certain responses; latest or current data should be retrieved from the
 * data layer, whenever possible.
 */
public class WFMNetworkCache implements ComponentCallbacks2 {

    /**
     * Holds every cached response, keyed by the cache key classes; values are read back with a
     * cast that must match the value type stored under that key class.
     */
    public LruCache<Object, Object> cache;
    /**
     * Setting this to false does not remove entries; they are only hidden from the reads that
     * check it and become visible again if it is set back to true.
     */
    public boolean enabled;

    public WFMNetworkCache(boolean enabled) {
        this.enabled = enabled;
        // The default LruCache size is one per entry, so this caps the cache at 200 entries of any
        // size, not 200 bytes or kilobytes.
        cache = new LruCache<>(200);
    }

    /**
     * Get a already requested account's staff information that might be in the cache.
     *
     * @param since The since (page index) of the account staff page to look up.
     * @return The retrieved account staff information or null on cache miss.
     */
    public WFMGetAccountStaffRequest.Response getAccountStaff(int since) {
        // Returns null when disabled, like the explicit checks in the other getters.
        return getCached(new WFMAccountStaffCacheKey(since));
    }

    /**
     * Get already requested allocated task staff data which might currently be in the network cache.
     *
     * @param jobId The job Id of the task.
     * @param taskId The id of the task to find in the cache.
     * @param since The since (page index) of the API call.
     *
     * @return The response to fill or null on cache miss.
     */
    public WFMGetAvailableAllocatedJobTaskStaffRequest.Response getAssignedTaskStaff(long jobId, long taskId, Integer since) {
        if (!enabled) {
            return null;
        }

        return (WFMGetAvailableAllocatedJobTaskStaffRequest.Response) cache.get(new WFMAssignedTaskStaffCacheKey(jobId, taskId, since));
    }

    /**
     * Get already requested assigned job staff data which might currently be in the network cache.
     *
     * @param jobId The job Id to find the assigned staff for.
     * @param since The since (page index) of the API call.
     *
     * @return The response to fill or null on cache miss.
     */
    public WFMGetAvailableAssignedJobStaffRequest.Response getAssignedJobStaff(long jobId, Integer since) {
        if (!enabled) {
            return null;
        }

        return (WFMGetAvailableAssignedJobStaffRequest.Response) cache.get(new WFMAssignedJobStaffCacheKey(jobId, since));
    }

    /**
     * Get all already requested client details that might be in the cache.
     *
     * @param clientId The client id for searching the details.
     * @return The retrieved client details or null on cache miss.
     */
    public WFMGetClientDetailsRequest.Response getClientDetails(long clientId) {
        if (!enabled) {
            return null;
        }

        return (WFMGetClientDetailsRequest.Response) cache.get(new WFMClientDetailsCacheKey(clientId));
    }

    /**
     * Get a portion of already requested client jobs that might be in the cache.
     *
     * @param clientId The client id to find the related jobs for.
     * @param pageIndex The index of the page to retrieve.
     * @return The retrieved client jobs or null on cache miss.
     */
    public WFMGetClientJobsRequest.Response getClientJobs(long clientId, Integer pageIndex) {
        if (!enabled) {
            return null;
        }

        return (WFMGetClientJobsRequest.Response) cache.get(new WFMClientJobsCacheKey(clientId, pageIndex));
    }

    /**
     * Try to retrieve a portion of the already requested clients from the cache.
     *
     * @param pageIndex The index of the page to retrieve.
     * @return The retrieved clients or null on cache miss.
     */
    public WFMGetClientsRequest.Response getClients(Integer pageIndex) {
        if (!enabled) {
            return null;
        }

        return (WFMGetClientsRequest.Response) cache.get(new WFMClientsCacheKey(pageIndex));
    }

    /**
     * Try to retrieve daily view data from the cache.
     *
     * @param accountUid The account uid of the daily view request being made.
     * @param date The date (calendar) of the daily view request being made.
     * @return Only the response pojo for a daily view request returning previously requested data if found.
     */
    public WFMGetDailyViewRequest.Response getDailyView(String accountUid, Calendar date) {
        if (!enabled) {
            return null;
        }

        // The key holds both the accountUid string and the date's calendar instant, so the same
        // accountUid with a different date time is a separate entry and a miss.
        return (WFMGetDailyViewRequest.Response) cache.get(new WFMDailyViewCacheKey(accountUid, date.getTimeInMillis()));
    }

    /**
     * Try to retrieve daily view data of today from the cache.
     *
     * @param accountUid The account uid of the daily view request being made.
     * @return Only the response pojo for a daily view request returning previously requested data if found.
     */
    public WFMGetDailyViewTodayRequest.Response getDailyViewToday(String accountUid) {
        if (!enabled) {
            return null;
        }

        // Keyed by the accountUid string alone, unlike getDailyView, so one entry exists per
        // distinct string.
        return (WFMGetDailyViewTodayRequest.Response) cache.get(new WFMDailyViewTodayCacheKey(accountUid));
    }

    /** Try to retrieve a given filter from the cache. */
    public WFMJsonFilter getFilter(long filterId) {
        return getCached(new WFMFilterCacheKey(filterId));
    }

    /**
     * Get a already requested job's costs that might be in the cache.
     *
     * @param jobId The job id to find the related costs for.
     * @param pageIndex The index of the page to retrieve.
     * @return The retrieved job costs or null on cache miss.
     */
    public WFMGetJobCostsRequest.Response getJobCosts(long jobId, Integer pageIndex) {
        if (!enabled) {
            return null;
        }

        return (WFMGetJobCostsRequest.Response) cache.get(new WFMJobCostsCacheKey(jobId, pageIndex));
    }

    /**
     * Get all already requested job details that might be in the cache.
     *
     * @param jobId The job id for searching the details.
     * @return The retrieved job details or null on cache miss.
     */
    public WFMGetJobDetailsRequest.Response getJobDetails(long jobId) {
        if (!enabled) {
            return null;
        }

        return (WFMGetJobDetailsRequest.Response) cache.get(new WFMJobDetailsCacheKey(jobId));
    }

    /**
     * Try to retrieve all documents related to a job which were already requested.
     *
     * @param jobId The job id the document should be related to.
     * @param path The folder path to lookup in the cache.
     * @return The document which was previously requested and is available in the cache. In case of
     * cache miss, null will be returned.
     */
    public WFMGetJobDocumentsRequest.Response getJobDocuments(long jobId, String path) {
        if (!enabled) {
            return null;
        }

        return (WFMGetJobDocumentsRequest.Response) cache.get(new WFMJobDocumentsCacheKey(jobId, path));
    }

    public WFMGetJobFilterTypesRequest.Response getJobFilterTypes(String accountUid) {
        // The key is the accountUid string, so each distinct accountUid value is cached separately.
        return getCached(new WFMJobFilterTypesCacheKey(accountUid));
    }

    /**
     * Get a already requested job's milestones that might be in the cache.
     *
     * @param jobId The job id to find the related milestones for.
     * @param pageIndex The index of the page to retrieve.
     * @return The retrieved job milestones or null on cache miss.
     */
    public WFMGetJobMilestonesRequest.Response getJobMilestones(long jobId, Integer pageIndex) {
        if (!enabled) {
            return null;
        }

        return (WFMGetJobMilestonesRequest.Response) cache.get(new WFMJobMilestonesCacheKey(jobId, pageIndex));
    }

    /**
     * Get a previously requested note by its jobId.
     *
     * @param jobId The job of the note to retrieve.
     * @param noteId The id of the note.
     *
     * @return The response if the request is found inside this cache.
     */
    public WFMGetJobNoteRequest.Response getJobNote(long jobId, long noteId) {
        if (!enabled) {
            return null;
        }

        return (WFMGetJobNoteRequest.Response) cache.get(new WFMJobNoteDetailsCacheKey(jobId, noteId));
    }

    /**
     * Try to retrieve a portion of all notes previously returned from the server for a given job.
     *
     * @param jobId The job id to find the notes for.
     * @param pageIndex The page to retrieve.
     * @return The requested notes for the given job or null on cache miss.
     */
    public WFMGetJobNotesRequest.Response getJobNotes(long jobId, Integer pageIndex) {
        if (!enabled) {
            return null;
        }

        return (WFMGetJobNotesRequest.Response) cache.get(new WFMJobNotesCacheKey(jobId, pageIndex));
    }

    /**
     * Get already requested job staff data which might currently be in the network cache.
     *
     * @param jobId The job Id to find the staff for.
     * @param since The since (page index) of the API call.
     *
     * @return The response to fill or null on cache miss.
     */
    public WFMGetJobStaffRequest.Response getJobStaff(long jobId, Integer since) {
        if (!enabled) {
            return null;
        }

        return (WFMGetJobStaffRequest.Response) cache.get(new WFMJobStaffCacheKey(jobId, since));
    }

    /**
     * Get already requested job status codes which might currently be in the network cache.
     *
     * @param accountUid the account uid
     *
     * @return the available job status codes, or null for cache miss.
     */
    public WFMGetJobStatusCodesRequest.Response getJobStatusCodes(String accountUid) {
        return getCached(new WFMJobStatusCodesCacheKey(accountUid));
    }

    /**
     * Get a previously requested task by its jobId And taskId.
     *
     * @param jobId The job id of the task to retrieve.
     * @param taskId The task id of the task to retrieve.
     *
     * @return The response if the request is found inside this cache.
     */
    public WFMTask getJobTaskDetails(long jobId, long taskId, boolean detailedInfo) {
        if (!enabled) {
            return null;
        }

        // detailedInfo is part of the key, so a detailed and a non-detailed copy of the same task
        // are two independent entries.
        return (WFMTask) cache.get(new WFMJobTaskDetailsCacheKey(jobId, taskId, detailedInfo));
    }

    /**
     * Find a portion of already requested job tasks that might be in the cache.
     *
     * @param jobId The job id to find the related tasks for.
     * @param pageIndex The index of the page to retrieve.
     * @return The retrieved job tasks or null on cache miss.
     */
    public WFMGetJobTasksRequest.Response getJobTasks(long jobId, Integer pageIndex) {
        if (!enabled) {
            return null;
        }

        return (WFMGetJobTasksRequest.Response) cache.get(new WFMJobTasksCacheKey(jobId, pageIndex));
    }

    /**
     * Find a portion of the already requested jobs that might be in the cache.
     *
     * @param pageIndex The index of the page to retrieve.
     * @return The retrieved jobs or null on cache miss.
     */
    public WFMGetJobsRequest.Response getJobs(Integer pageIndex) {
        if (!enabled) {
            return null;
        }

        return (WFMGetJobsRequest.Response) cache.get(new WFMJobsCacheKey(pageIndex));
    }

    /**
     * Try to retrieve all already requested suppliers from the cache.
     *
     * @param pageIndex The index of the page to retrieve.
     * @return The retrieved suppliers or null on cache miss.
     */
    public WFMGetSuppliersRequest.Response getSuppliers(Integer pageIndex) {
        if (!enabled) {
            return null;
        }

        return (WFMGetSuppliersRequest.Response) cache.get(new WFMSuppliersCacheKey(pageIndex));
    }

    /**
     * Retrieves a portion of the task types connected to a given account.
     *
     * @param pageIndex The index of the page to retrieve.
     * @return The task types or null on cache miss.
     */
    public WFMGetTaskTypesRequest.Response getTaskTypes(Integer pageIndex) {
        return getCached(new WFMTaskTypesCacheKey(pageIndex));
    }

    /**
     * Retrieves a time entry by its id and accountUid. The data might not be available.
     * Be aware that a timeEntry could be in more than one cache.
     *
     * @param accountUid The account uid the time entry is contained in.
     * @param id The time entry id.
     * @param state The state of the time entry.
     * @return The time entry or null if not in cache.
     */
    public WFMTimeEntry getTimeEntry(final String accountUid, final long id, final int state) {
        if (!enabled) {
            return null;
        }

        // Checked first because putTimeEntry stores entries directly under accountUid, id and state.
        WFMTimeEntry timeEntry = (WFMTimeEntry) cache.get(new WFMTimeEntryCacheKey(accountUid, id, state));
        if (timeEntry != null) {
            return timeEntry;
        }

        // Falls back to searching today responses, then dated daily views. A time entry that sits
        // in several responses yields the first one found, and HashMap iteration order is
        // unspecified, so which copy wins is not fixed.
        final Collection<WFMGetDailyViewTodayRequest.Response> todayResponses =
                this.<WFMDailyViewTodayCacheKey, WFMGetDailyViewTodayRequest.Response>getValuesOfType(
                WFMDailyViewTodayCacheKey.class).values();
        for (WFMGetDailyViewTodayRequest.Response response : todayResponses) {
            if (response == null) {
                continue;
            }

            // State 0 matches the stopwatch entry, 1 the drafts and 2 the confirmed entries; any
            // other state matches nothing here and ends in null.
            switch (state) {
                case 0: {
                    WFMTimeEntry localStopwatchTimeEntry = response.getStopwatchTimeEntry();
                    if (localStopwatchTimeEntry != null && localStopwatchTimeEntry.getId() == id) {
                        return localStopwatchTimeEntry;
                    }
                    break;
                }
                case 1: {
                    final List<? extends WFMTimeEntry> timeEntries = response.getDraftTimeEntries();
                    for (final WFMTimeEntry localTimeEntry : timeEntries) {
                        if (localTimeEntry.getId() == id) {
                            return localTimeEntry;
                        }
                    }
                    break;
                }
                case 2: {
                    final List<? extends WFMTimeEntry> timeEntries = response.getConfirmedTimeEntries();
                    for (final WFMTimeEntry localTimeEntry : timeEntries) {
                        if (localTimeEntry.getId() == id) {
                            return localTimeEntry;
                        }
                    }
                }
            }
        }

        // Searched only after no today response matched, so a match in today data takes precedence
        // over the same id in a dated view.
        final Collection<WFMGetDailyViewRequest.Response> responses =
                this.<WFMDailyViewCacheKey, WFMGetDailyViewRequest.Response>getValuesOfType(WFMDailyViewCacheKey.class).values();
        for (WFMGetDailyViewRequest.Response response : responses) {
            if (response == null) {
                continue;
            }

            switch (state) {
                case 0: {
                    WFMTimeEntry localStopwatchTimeEntry = response.getStopwatchTimeEntry();
                    if (localStopwatchTimeEntry != null && localStopwatchTimeEntry.getId() == id) {
                        return localStopwatchTimeEntry;
                    }
                    break;
                }
                case 1: {
                    final List<? extends WFMTimeEntry> timeEntries = response.getDraftTimeEntries();
                    for (final WFMTimeEntry localTimeEntry : timeEntries) {
                        if (localTimeEntry.getId() == id) {
                            return localTimeEntry;
                        }
                    }
                    break;
                }
                case 2: {
                    final List<? extends WFMTimeEntry> timeEntries = response.getConfirmedTimeEntries();
                    for (final WFMTimeEntry localTimeEntry : timeEntries) {
                        if (localTimeEntry.getId() == id) {
                            return localTimeEntry;
                        }
                    }
                }
            }
        }
        // Also the result when the cache is disabled at this point, since getValuesOfType then
        // returns empty maps.
        return null;
    }

    /** Find a portion of tasks from the account by client ID and job ID. */
    public WFMActivitiesListTasksOfJobAndClientRequest.Response getActivityTasksOfClientAndJob(Long clientId, Long jobId, Integer pageIndex) {
        if (!enabled) {
            return null;
        }

        return (WFMActivitiesListTasksOfJobAndClientRequest.Response) cache.get(new WFMActivityTasksOfClientAndJobCacheKey(clientId, jobId, pageIndex));
    }

    /** Find a portion of jobs from the account by client ID. */
    public WFMActivitiesListJobsOfClientRequest.Response getActivityClientJobs(Long clientId, Integer pageIndex) {
        if (!enabled) {
            return null;
        }

        return (WFMActivitiesListJobsOfClientRequest.Response) cache.get(new WFMActivityClientJobsCacheKey(clientId, pageIndex));
    }

    /** Find a portion of jobs from the account. */
    public WFMActivitiesListJobsRequest.Response getActivityJobs(Integer pageIndex) {
        if (!enabled) {
            return null;
        }

        return (WFMActivitiesListJobsRequest.Response) cache.get(new WFMActivityJobsCacheKey(pageIndex));
    }

    /** Find a portion of clients from the account. */
    public WFMActivitiesListClientsRequest.Response getActivityClients(Integer pageIndex) {
        if (!enabled) {
            return null;
        }

        return (WFMActivitiesListClientsRequest.Response) cache.get(new WFMActivityClientsCacheKey(pageIndex));
    }

    /**
     * Time entry keys go too because getTimeEntry reads from all three key types; keeping one
     * would let a stale entry outlive the views it came from.
     */
    public void invalidateDailyViews() {
        evictKeysOfType(WFMDailyViewCacheKey.class);
        evictKeysOfType(WFMDailyViewTodayCacheKey.class);
        evictKeysOfType(WFMTimeEntryCacheKey.class);
    }

    /**
     * This should be called when making changes to tasks
     */
    public void invalidateJobTasks() {
        evictKeysOfType(WFMJobTasksCacheKey.class);
    }

    public void invalidateJobDocuments() {
        evictKeysOfType(WFMJobDocumentsCacheKey.class);
    }

    public void invalidateJobDetails() {
        evictKeysOfType(WFMJobDetailsCacheKey.class);
    }

    public void invalidateJobNoteDetails() {
        evictKeysOfType(WFMJobNoteDetailsCacheKey.class);
    }

    public void invalidateJobs() {
        evictKeysOfType(WFMJobsCacheKey.class);
    }

    /**
     * Client lists, client details, client jobs, suppliers, filters, account staff, status codes,
     * filter types, task types and daily views are kept by this call.
     */
    public void invalidateJobRelatedData() {
        invalidateJobs();
        evictKeysOfType(WFMJobDetailsCacheKey.class);
        evictKeysOfType(WFMJobMilestonesCacheKey.class);
        evictKeysOfType(WFMJobNotesCacheKey.class);
        evictKeysOfType(WFMJobNoteDetailsCacheKey.class);
        evictKeysOfType(WFMJobCostsCacheKey.class);
        evictKeysOfType(WFMJobDocumentsCacheKey.class);
        evictKeysOfType(WFMJobStaffCacheKey.class);
        evictKeysOfType(WFMAssignedJobStaffCacheKey.class);
        evictKeysOfType(WFMAvailableJobStaffCacheKey.class);
        evictKeysOfType(WFMAssignedTaskStaffCacheKey.class);
        evictKeysOfType(WFMAvailableTaskStaffCacheKey.class);
        evictKeysOfType(WFMJobTasksCacheKey.class);
        evictKeysOfType(WFMJobTaskDetailsCacheKey.class);

        // Activity keys are evicted here as well because they list tasks and jobs; activity
        // clients are evicted in invalidateClientDetails instead.
        evictKeysOfType(WFMActivityTasksOfClientAndJobCacheKey.class);
        evictKeysOfType(WFMActivityJobsCacheKey.class);
        evictKeysOfType(WFMActivityClientJobsCacheKey.class);
    }

    /**
     * Evicts all client details and activity clients; the client id is not used.
     */
    public void invalidateClientDetails(long clientId) {
        evictKeysOfType(WFMClientDetailsCacheKey.class);;
        evictKeysOfType(WFMActivityClientsCacheKey.class);
    }

    /**
     * Iterates a snapshot copy of the keys, so removing entries from the live cache during the
     * loop does not disturb the iteration. Subclasses match too, since isInstance is used.
     */
    public final void evictKeysOfType(Class clazz) {
        for (Object key : cache.snapshot().keySet()) {
            if (clazz.isInstance(key)) {
                cache.remove(key);
            }
        }
    }

    // Cache clearing in cases of on-trim / on-low memory

    /**
     * Clear the complete cache. This can be triggered in a number of cases.
     */
    public void clearAll() {
        // Removes every entry regardless of enabled.
        cache.evictAll();
    }

    @Override
    public void onTrimMemory(int level) {
        // Levels not listed here, such as TRIM_MEMORY_UI_HIDDEN or TRIM_MEMORY_BACKGROUND, leave
        // the cache untouched.
        switch (level) {
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW:
                // The device is running low on memory. Shrink the cache to at most 40 entries.
                cache.trimToSize(40);
                break;
            // These levels clear everything by sharing the onLowMemory path.
            case ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL:
            case ComponentCallbacks2.TRIM_MEMORY_MODERATE:
            case ComponentCallbacks2.TRIM_MEMORY_COMPLETE:
                onLowMemory();
                break;
        }
    }

    @Override
    public void onLowMemory() {
        // The complete cache can be cleared in low memory situations
        clearAll();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // No-op
    }

    /**
     * Try to store an account's staff information in the cache.
     *
     * @param response The retrieved account staff information to be stored.
     * @param since The since (page index) of the account staff page to store.
     */
    public void putAccountStaff(WFMPagedResponse<WFMJsonStaff> response,
                                int since) {
        // Goes through putIfEnabled, so nothing is stored while disabled.
        putIfEnabled(new WFMAccountStaffCacheKey(since), response);
    }

    /**
     * Store allocated task staff data in the network cache.
     *
     * @param response The response to cache data on.
     * @param jobId The jobId of the task.
     * @param taskId The id of the task to cache on.
     * @param since The since (page index) of the API call.
     */
    public void putAssignedTaskStaff(WFMGetAvailableAllocatedJobTaskStaffRequest.Response response,
                                     long jobId, long taskId, Integer since) {
        cache.put(new WFMAssignedTaskStaffCacheKey(jobId, taskId, since), response);
    }

    /**
     * Store assigned job staff data in the network cache.
     *
     * @param response The response to cache data.
     * @param jobId The Id of the job.
     * @param since The since (page index) of the API call.
     */
    public void putAssignedJobStaff(WFMGetAvailableAssignedJobStaffRequest.Response response, long jobId, Integer since) {
        cache.put(new WFMAssignedJobStaffCacheKey(jobId, since), response);
    }

    /**
     * Place the response of the request for details of one client in the cache.
     *
     * @param response The response to cache data on.
     * @param clientId The client id for searching the details.
     */
    public void putClientDetails(WFMGetClientDetailsRequest.Response response, long clientId) {
        cache.put(new WFMClientDetailsCacheKey(clientId), response);
    }

    /**
     * Try to store a client's job in the cache.
     *
     * @param response The json response model which was returned by the API call.
     * @param clientId The id of the client whose jobs should be cached.
     * @param pageIndex The index of the page to cache.
     */
    public void putClientJobs(WFMGetClientJobsRequest.Response response, long clientId, Integer pageIndex) {
        cache.put(new WFMClientJobsCacheKey(clientId, pageIndex), response);
    }

    /**
     * Try to store a portion of all clients in the cache.
     *
     * @param response The entity which was returned from the service and should be stored.
     * @param pageIndex The index of the page to cache.
     */
    public void putClients(WFMGetClientsRequest.Response response, Integer pageIndex) {
        cache.put(new WFMClientsCacheKey(pageIndex), response);
    }

    /**
     * Put the result of a request into the cache.
     *
     * @param response The response from the API call.
     * @param accountUid The account uid the request is based on.
     * @param date The date (calendar) the request is based on.
     */
    public void putDailyView(WFMGetDailyViewRequest.Response response, String accountUid, Calendar date) {
        if (!enabled) {
            return;
        }

        // The date instant must be the same one later passed to getDailyView, or the lookup
        // misses.
        cache.put(new WFMDailyViewCacheKey(accountUid, date.getTimeInMillis()), response);
    }

    public void putDailyViewToday(WFMGetDailyViewTodayRequest.Response response, String accountUid) {
        if (!enabled) {
            return;
        }

        cache.put(new WFMDailyViewTodayCacheKey(accountUid), response);
    }

    /** Cache a given filter. */
    public void putFilter(WFMJsonFilter filter, long filterId) {
        // Skipped while disabled.
        putIfEnabled(new WFMFilterCacheKey(filterId), filter);
    }

    /**
     * Try to cache a job's costs.
     *
     * @param response The json response model which was returned by the API call.
     * @param jobId The id of the job which should be cached.
     * @param pageIndex The index of the page to cache.
     */
    public void putJobCosts(WFMGetJobCostsRequest.Response response, long jobId, Integer pageIndex) {
        cache.put(new WFMJobCostsCacheKey(jobId, pageIndex), response);
    }

    /**
     * Place the response of the request for details of one job in the cache.
     *
     * @param response The response to cache data on.
     * @param jobId The job id for searching the details.
     */
    public void putJobDetails(WFMGetJobDetailsRequest.Response response, long jobId) {
        cache.put(new WFMJobDetailsCacheKey(jobId), response);
    }

    /**
     * Store job documents in the network cache.
     *
     * @param response The response to cache data on.
     * @param jobId The job id the document should be cached on.
     * @param path The folder path to cache
     */
    public void putJobDocuments(WFMGetJobDocumentsRequest.Response response, long jobId, String path) {
        cache.put(new WFMJobDocumentsCacheKey(jobId, path), response);
    }

    public void putJobFilterTypes(WFMGetJobFilterTypesRequest.Response response, String accountUid) {
        putIfEnabled(new WFMJobFilterTypesCacheKey(accountUid), response);
    }

    /**
     * Try to cache a job's milestones.
     *
     * @param response The json response model which was returned by the API call.
     * @param jobId The id of the job which should be cached.
     * @param pageIndex The index of the page to cache.
     */
    public void putJobMilestones(WFMGetJobMilestonesRequest.Response response, long jobId, Integer pageIndex) {
        cache.put(new WFMJobMilestonesCacheKey(jobId, pageIndex), response);
    }

    /**
     * Try to cache a job's note details.
     *
     * @param response The json response model which was returned by the API call.
     * @param jobId The id of the job of the note to cache.
     * @param noteId The note id to cache the response.
     */
    public void putJobNoteDetails(WFMGetJobNoteRequest.Response response, long jobId, long noteId) {
        cache.put(new WFMJobNoteDetailsCacheKey(jobId, noteId), response);
    }

    /**
     * Try to cache a job's notes.
     *
     * @param response The json response model which was returned by the API call.
     * @param jobId The id of the job which should be cached.
     * @param pageIndex The index of the page to cache.
     */
    public void putJobNotes(WFMGetJobNotesRequest.Response response, long jobId, Integer pageIndex) {
        cache.put(new WFMJobNotesCacheKey(jobId, pageIndex), response);
    }

    /**
     * Store job staff data in the network cache.
     *
     * @param response The response to cache data.
     * @param jobId The Id of the job.
     * @param since The since (page index) of the API call.
     */
    public void putJobStaff(WFMGetJobStaffRequest.Response response, long jobId, Integer since) {
        cache.put(new WFMJobStaffCacheKey(jobId, since), response);
    }

    /**
     * Store job status codes in the network cache.
     *
     * @param response The response to cache data on.
     * @param accountUid the account uid
     */
    public void putJobStatusCodes(WFMGetJobStatusCodesRequest.Response response, String accountUid) {
        putIfEnabled(new WFMJobStatusCodesCacheKey(accountUid), response);
    }

    /**
     * Try to store a task in the cache.
     *
     * @param task The json task model which was returned by the API call.
     * @param jobId The job id of which the task should be cached.
     * @param taskId The task id of which the task should be cached.
     */
    public void putJobTaskDetails(WFMTask task, long jobId, long taskId, boolean detailedInfo) {
        cache.put(new WFMJobTaskDetailsCacheKey(jobId, taskId, detailedInfo), task);
    }

    /**
     * Try to store a portion of the tasks of a job in the cache.
     *
     * @param response The json response model which was returned by the API call.
     * @param jobId The id of the job which should be cached.
     * @param pageIndex The index of the page to cache.
     */
    public void putJobTasks(WFMGetJobTasksRequest.Response response, long jobId, Integer pageIndex) {
        cache.put(new WFMJobTasksCacheKey(jobId, pageIndex), response);
    }

    /**
     * Try to store a portion of all jobs in the cache.
     *
     * @param response The entity which was returned from the service and should be stored.
     * @param pageIndex The index of the page to cache.
     */
    public void putJobs(WFMGetJobsRequest.Response response, Integer pageIndex) {
        cache.put(new WFMJobsCacheKey(pageIndex), response);
    }

    /**
     * Try to store a portion of all suppliers in the cache.
     *
     * @param response The entity which was returned from the service and should be stored.
     * @param pageIndex The index of the page to cache.
     */
    public void putSuppliers(WFMGetSuppliersRequest.Response response, Integer pageIndex) {
        cache.put(new WFMSuppliersCacheKey(pageIndex), response);
    }

    /**
     * Stores a portion of the task types connected to a given account.
     *
     * @param response The response returned from the server.
     * @param since The since (page index) of the request.
     */
    public void putTaskTypes(WFMGetTaskTypesRequest.Response response, Integer pageIndex) {
        // The stored key is built from the pageIndex argument passed here.
        putIfEnabled(new WFMTaskTypesCacheKey(pageIndex), response);
    }

    /**
     * Store a timeEntry in the cache.
     * Be aware that a timeEntry could be in more than one cache.
     *
     * @param timeEntry The time entry to cache.
     * @param accountUid The account uid the timeEntry is contained in. This string is used to make the key
     *                   unique and therefore no parsing or extra handling of the string is performed.
     */
    public void putTimeEntry(final WFMTimeEntry timeEntry, final String accountUid) {
        if (!enabled) {
            return;
        }

        // The key uses the entry's own id and state, so an entry whose state changes is stored
        // under a new key and the old key stays until invalidateDailyViews runs.
        cache.put(new WFMTimeEntryCacheKey(accountUid, timeEntry.getId(), timeEntry.getState()), timeEntry);
    }

    /** Store a portion of tasks of an account from one client for a specific job. */
    public void putActivityTasksOfClientAndJob(
            WFMActivitiesListTasksOfJobAndClientRequest.Response response, Long clientId, Long jobId, Integer pageIndex) {
        cache.put(new WFMActivityTasksOfClientAndJobCacheKey(clientId, jobId, pageIndex), response);
    }

    /** Store a portion of jobs of an account from one client. */
    public void putActivityClientJobs(
            WFMActivitiesListJobsOfClientRequest.Response response, Long clientId, Integer pageIndex) {
        cache.put(new WFMActivityClientJobsCacheKey(clientId, pageIndex), response);
    }

    /** Store a portion of jobs of an account. */
    public void putActivityJobs(WFMActivitiesListJobsRequest.Response response, Integer pageIndex) {
        cache.put(new WFMActivityJobsCacheKey(pageIndex), response);
    }

    /** Store a portion of clients of an account. */
    public void putActivityClients(WFMActivitiesListClientsRequest.Response response, Integer pageIndex) {
        cache.put(new WFMActivityClientsCacheKey(pageIndex), response);
    }

    /**
     * Shared guard for the put methods that route through it; a disabled cache drops the value
     * silently.
     */
    public final void putIfEnabled(Object key, Object value) {
        if (!enabled) {
            return;
        }

        cache.put(key, value);
    }

    /**
     * Unchecked cast: a wrong expected type is only detected as a ClassCastException where the
     * caller assigns the result.
     */
    public final <V> V getCached(Object key) {
        if (!enabled) {
            return null;
        }

        return (V) cache.get(key);
    }

    /**
     * Returns a new map each call, empty when disabled or when no key of the class is present.
     */
    public final <K, V> Map<K, V> getValuesOfType(Class clazz) {
        Map<K,V> values = new HashMap<>();
        if (!enabled) {
            return values;
        }

        // Works on a key snapshot; an entry can be evicted between the snapshot and the get below.
        for (final Object key : cache.snapshot().keySet()) {
            if (clazz.isInstance(key)) {
                // This get marks the entry as most recently used, so scanning for values also
                // changes eviction order.
                final Object value = cache.get(key);
                if (value != null) {
                    values.put((K)key, (V)value);
                } else {
                    // A null here means the entry vanished after the snapshot; it is reported and
                    // skipped instead of being put in the result.
                    FirebaseCrashlytics.getInstance()
                            .recordException(new IllegalStateException(
                                    String.format("Null value in cache for key: %s", key.toString())));
                }
            }
        }

        return values;
    }
}
