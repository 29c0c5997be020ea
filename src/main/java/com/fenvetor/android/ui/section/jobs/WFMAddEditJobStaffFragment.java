/*
 * Job-specific staff assignment screen built on the abstract staff fragment. It reads a required
 * job id from its arguments and sends every load, search and assign/unassign call for that job
 * through the injected hub. Each of these calls first cancels pending work, runs on the AsyncTask
 * thread pool and delivers on the main thread. An anonymous observer then fills the shared
 * presenter lists, updates the paging cursor (nextSince/hasNext) and rebuilds or notifies the
 * adapters. The state codes set here (1 loading, 2 refreshing, 3 loaded, 4 failed) drive the base
 * class's view visibility. loadData always uses the combined assigned-and-available fetch, while
 * loadStaff only pages the available list.
 */
package com.fenvetor.android.ui.section.jobs;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.fenvetor.android.R;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.app.result.WFMAssignedAndAvailableJobStaffResult;
import com.fenvetor.android.app.result.WFMJobStaffSearchResult;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.model.WFMJobStaff;
import com.fenvetor.android.network.request.WFMGetAvailableAssignedJobStaffRequest;
import com.fenvetor.android.network.request.response.WFMPagedResponse;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.presenter.staff.WFMJobStaffAssignmentPresenter;
import com.fenvetor.android.ui.presenter.staff.WFMStaffAssignmentPresenter;
import com.fenvetor.android.ui.util.adapter.WFMViewAdapter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class WFMAddEditJobStaffFragment extends WFMAddEditStaffFragment
{
    @Inject
    WFMAnalytics analytics;

    /**
     * Job whose staff are listed and assigned; set once in onCreate from the "extra_job" argument,
     * and onCreate throws if it is absent.
     */
    private long jobId;

    /**
     * Stores the job id under "extra_job"; passing -1 yields a fragment that throws in onCreate,
     * because -1 is the missing-argument sentinel there.
     */
    public static WFMAddEditJobStaffFragment newInstance(long jobId) {
        WFMAddEditJobStaffFragment frg = new WFMAddEditJobStaffFragment();
        Bundle args = new Bundle();
        args.putLong("extra_job", jobId);
        frg.setArguments(args);
        return frg;
    }

    /**
     * Called by setupAdapters right after it creates a fresh ConcatAdapter, so this only chooses
     * which child adapters are added and in what order.
     */
    @Override
    protected void updateAdapters()
    {
        // With no query the list shows assigned staff, then a help-text header, then available
        // staff, and the first two are skipped when nobody is assigned; a non-empty query shows
        // only the search results.
        if(TextUtils.isEmpty(getQuery())) {
            if(!getAssignedStaff().isEmpty()) {
                getConcatAdapter().addAdapter(getAssignedAdapter());

                // Inflated with a null parent so the view is not attached anywhere; WFMViewAdapter
                // shows this single view as its own section.
                View header = LayoutInflater.from(getContext())
                        .inflate(R.layout.row_staff_help_text, null);
                WFMViewAdapter headerAdapter = new WFMViewAdapter(header);
                getConcatAdapter().addAdapter(headerAdapter);
            }
            getConcatAdapter().addAdapter(getAvailableAdapter());
        }
        else
        {
            getConcatAdapter().addAdapter(getSearchAdapter());
        }
    }

    @Override
    protected String getEmptyMessage()
    {
       return getString(R.string.no_job_staff);
    }

    /**
     * Pages the available list only (the assigned list is untouched); the available adapter's
     * load-more listener calls it with fullRefresh false.
     */
    @Override
    protected void loadStaff(boolean fullRefresh)
    {
        cancelPending();
        if(fullRefresh)
        {
            // A full refresh drops current available rows so the response replaces them, but
            // nextSince is passed unchanged, so a caller wanting the first page must have cleared
            // it first.
            getAvailableStaff().clear();
        }
        // Work runs on AsyncTask's shared pool and results are observed on the main thread, where
        // adapters and views are touched.
        Single<? extends WFMGetAvailableAssignedJobStaffRequest.Response> staff = hub.requestAvailableJobStaff(jobId, getNextSince(), fullRefresh)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
        // The 4 passed here is the same request code onDialogResult checks (with result 5) to
        // force a full reload.
        WFMGenericErrorHandlingSingleObserver<WFMGetAvailableAssignedJobStaffRequest.Response> observer = new WFMGenericErrorHandlingSingleObserver<WFMGetAvailableAssignedJobStaffRequest.Response>( getActivity(), this, listener, 4)
        {
            @Override
            public void handleComplete()
            {
                setState(3);
            }

            @Override
            public void onFinished()
            {
                setState(4);
            }

            @Override
            public void handleNext(WFMGetAvailableAssignedJobStaffRequest.Response response)
            {
                List<? extends WFMJobStaff> items = response.getItems();
                // Read before appending: if the list was empty the adapters are rebuilt so the
                // available section appears, otherwise a notify is enough.
                boolean wasEmpty = getAvailableStaff().isEmpty();
                for(WFMJobStaff staff : items)
                {
                    getAvailableStaff().add(new WFMJobStaffAssignmentPresenter(staff));
                }

                // Stores the cursor for the next page; the loading footer stays on only while
                // hasNext is true.
                setHasNext(response.hasNext());
                setNextSince(response.getNextSince());
                getAvailableAdapter().setLoading(hasMore());
                if(wasEmpty) {
                    setupAdapters();
                }
                else
                {
                    getAvailableAdapter().notifyDataSetChanged();
                }
            }
        };
        staff.subscribe(observer);
        // Pooled so cancelPending, including the one in onStop, can dispose this subscription.
        getSubscriptionPool().add(observer);

        // State 2 shows the swipe-refresh spinner, state 1 is an ordinary load.
        if(fullRefresh)
        {
            setState(2);
        }
        else
        {
            setState(1);
        }
    }

    /**
     * Fetches a page of search results; isNewQuery is true from searchWith (after results and
     * cursor were cleared) and false from the search adapter's load-more.
     */
    @Override
    protected void searchStaff(String query, boolean isNewQuery)
    {
        cancelPending();
        Single<? extends WFMJobStaffSearchResult> results = hub.searchJobStaff(jobId, query, getNextSince(), isNewQuery)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
        WFMGenericErrorHandlingSingleObserver<WFMJobStaffSearchResult> observer = new WFMGenericErrorHandlingSingleObserver<WFMJobStaffSearchResult>( getActivity(), this, listener, 4)
        {
            @Override
            public void handleComplete()
            {
                setState(3);
            }

            @Override
            public void onFinished()
            {
                setState(4);
            }

            @Override
            public void handleNext(WFMJobStaffSearchResult o)
            {
                boolean wasEmpty = getSearchResults().isEmpty();
                List<? extends WFMJobStaff> items = o.getItems();
                for(WFMJobStaff staff : items)
                {
                    getSearchResults().add(new WFMJobStaffAssignmentPresenter(staff));
                }
                setHasNext(o.isMoreAvailable());
                // The search cursor is the result's total, e.g. a response with total 20 makes the
                // next page request pass 20 as nextSince.
                setNextSince(o.getTotal());
                getSearchAdapter().setLoading(o.isMoreAvailable());
                if(wasEmpty) {
                    setupAdapters();
                }
                else
                {
                    getSearchAdapter().notifyDataSetChanged();
                }
            }
        };
        results.subscribe(observer);
        subscriptionPool.add(observer);

        // Searches never use the refreshing state; state 1 with a non-empty query and no results
        // yet shows the progress bar via isLoading.
        setState(1);
    }

    @Override
    protected void loadData(boolean fullRefresh)
    {
        loadAssignedAndAvailable(fullRefresh);
    }

    @Override
    protected String getSubtitleText()
    {
        return getString(R.string.assign_staff);
    }

    /**
     * Unassigns the staff member if currently assigned, otherwise assigns, and marks the row
     * selected while the call is in flight.
     */
    @Override
    protected void toggleAssignment(final WFMStaffAssignmentPresenter staffPresenter)
    {
        cancelPending();

        Long staffId = staffPresenter.getStaffId();
        boolean assigned = staffPresenter.isAssignedToJob();

        Single<? extends Boolean> request = null;

        // The request ends up as assignJobStaff when not assigned and unassignJobStaff when
        // assigned.
        if(!assigned)
        {
            request = hub.assignJobStaff(staffId, jobId);
        }

        Single<? extends Boolean> scheduledRequest;
        if(assigned)
        {
            scheduledRequest = hub.unassignJobStaff(staffId, jobId);
        }
        else
        {
            scheduledRequest = request;
        }

        scheduledRequest = scheduledRequest
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());

        WFMGenericErrorHandlingSingleObserver<Boolean> observer = new WFMGenericErrorHandlingSingleObserver<Boolean>( getActivity(), this, listener, 4)
        {
            @Override
            public void handleComplete()
            {
                setState(3);
            }

            @Override
            public void onFinished()
            {
                // Clears the in-progress flag while keeping whatever assignment value the
                // presenter holds at that point.
                updatePresenter(staffPresenter, false, staffPresenter.isAssignedToJob());
                setState(4);
            }

            @Override
            public void handleNext(Boolean o)
            {
                // On success the in-progress flag clears and the assignment flips in every list
                // that holds this staff id.
                updatePresenter(staffPresenter, false, !staffPresenter.isAssignedToJob());
            }
        };
        scheduledRequest.subscribe(observer);

        // Runs on the main thread before any observer callback, since observeOn delivers those
        // later on the main thread.
        updatePresenter(staffPresenter, true, staffPresenter.isAssignedToJob());

        getSubscriptionPool().add(observer);
    }

    /**
     * Fetches assigned staff plus a page of available staff in one call; assigned rows are
     * replaced wholesale while available rows are appended to whatever the list already holds.
     */
    private void loadAssignedAndAvailable(boolean fullRefresh)
    {
        cancelPending();

        Single<? extends WFMAssignedAndAvailableJobStaffResult> request = hub.fetchAssignedAndAvailableJobStaff(jobId, getNextSince(), fullRefresh)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
        WFMGenericErrorHandlingSingleObserver<WFMAssignedAndAvailableJobStaffResult> observer = new WFMGenericErrorHandlingSingleObserver<WFMAssignedAndAvailableJobStaffResult>( getActivity(), this, listener, 4) {
            @Override
            public void handleComplete() {
                setState(3);
            }

            @Override
            public void onFinished() {
                setState(4);
            }

            @Override
            public void handleNext(WFMAssignedAndAvailableJobStaffResult result) {
                List<WFMJobStaff> assigned = result.getStaff();
                WFMPagedResponse<? extends WFMJobStaff> available = result.getResponse();

                getAssignedStaff().clear();
                for(WFMJobStaff staff : assigned)
                {
                    getAssignedStaff().add(new WFMJobStaffAssignmentPresenter(staff));
                }

                List<? extends WFMJobStaff> availableItems = available.getItems();
                for(WFMJobStaff avail : availableItems)
                {
                    getAvailableStaff().add(new WFMJobStaffAssignmentPresenter(avail));
                }

                setHasNext(available.hasNext());
                setNextSince(available.getNextSince());
                getAvailableAdapter().setLoading(hasMore());

                // Always rebuilds the adapter chain, because the assigned section and its header
                // may have appeared or vanished.
                setupAdapters();
            }
        };
        request.subscribe(observer);
        subscriptionPool.add(observer);

        if (fullRefresh) {
            setState(2);
        } else {
            setState(1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injects this subclass's analytics field; the base class's hub is injected separately in
        // initArguments.
        WFMApplication.getActivityComponent().injectAddEditJobStaffFragment(this);

        jobId = requireArguments().getLong("extra_job", -1);

        // -1 is the default returned when "extra_job" is missing, so a missing job id fails fast
        // here.
        if(jobId == -1)
        {
            throw new IllegalStateException("A job must be supplied when assigning staff");
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Tracking needs an attached activity, so the screen view is skipped while detached.
        if(getActivity() != null)
        {
            analytics.trackScreenView("Job Assign Staff", getActivity());
        }
    }
}
