/*
 * Runs the staff allocation list for one task of a job through the hub. It fetches allocated and
 * available staff, pages through more available staff, searches staff and toggles one member's
 * allocation. Each request is subscribed on the AsyncTask thread pool and observed on the main
 * thread. It is wrapped in an error-handling observer that moves the fragment's state, and the
 * observer is added to subscriptionPool. Every method that sends a request calls cancelPending
 * before sending it. The paging cursor and hasNext flag are shared by the load and search paths,
 * and updateAdapters decides which lists the concatenated adapter shows.
 */
package com.fenvetor.android.ui.section.jobs;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.fenvetor.android.R;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.app.result.WFMAllocatedAndAvailableTaskStaffResult;
import com.fenvetor.android.app.result.WFMTaskStaffSearchResult;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.model.WFMJobTaskStaff;
import com.fenvetor.android.network.request.WFMGetAvailableAllocatedJobTaskStaffRequest;
import com.fenvetor.android.network.request.response.WFMPagedResponse;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.presenter.staff.WFMStaffAssignmentPresenter;
import com.fenvetor.android.ui.presenter.staff.WFMTaskStaffAssignmentPresenter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class WFMAddEditTaskStaffFragment extends WFMAddEditStaffFragment {
    private static final String EXTRA_JOB = "extra_job";
    private static final String EXTRA_TASK = "extra_task";
    @Inject
    public WFMAnalytics analytics;
    /**
     * -1 marks an id absent from the arguments. onCreate rejects a missing job, but a missing task
     * is allowed, and then every load, search and toggle returns without sending a request.
     */
    public long jobId;
    public long taskId;

    /**
     * The ids travel in the fragment arguments, so they stay with the fragment when it is
     * recreated; onCreate reads them back with -1 as the default.
     */
    public static WFMAddEditTaskStaffFragment newInstance(long jobId, long taskId) {
        WFMAddEditTaskStaffFragment fragment = new WFMAddEditTaskStaffFragment();
        Bundle arguments = new Bundle();
        arguments.putLong(EXTRA_JOB, jobId);
        arguments.putLong(EXTRA_TASK, taskId);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Fetches the next page of available staff after the current cursor. With reset, the local
     * list is cleared first and the hub is told to start over, so the page lands in an empty list.
     */
    @Override
    public void loadStaff(boolean reset) {
        if (taskId == -1L) {
            return;
        }

        cancelPending();

        if (reset) {
            getAvailableStaff().clear();
        }

        // Because results are observed on the main thread, handleNext can change the lists and
        // adapters directly.
        Single<? extends
                WFMGetAvailableAllocatedJobTaskStaffRequest.Response> request
                = hub.requestAvailableTaskStaff(jobId, taskId,
                getNextSince(), reset).subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR)).observeOn(
                AndroidSchedulers.mainThread());
        WFMGenericErrorHandlingSingleObserver
                observer = new WFMGenericErrorHandlingSingleObserver<WFMGetAvailableAllocatedJobTaskStaffRequest.Response>(
                getActivity(), this, listener, 4) {
            @Override
            public void handleComplete() {
                setState(3);
            }

            @Override
            public void onFinished() {
                setState(4);
            }

            @Override
            public void handleNext(WFMGetAvailableAllocatedJobTaskStaffRequest.Response value) {
                // Checked before appending. If the list was empty, the adapters are built with
                // setupAdapters; otherwise the existing adapter is only notified. For example, a
                // reset load of 20 rows calls setupAdapters, and the following page of 20 only
                // triggers notifyDataSetChanged.
                boolean initialLayout = getAvailableStaff().isEmpty();

                for (WFMJobTaskStaff staffMember : value.getItems()) {
                    getAvailableStaff().add(new WFMTaskStaffAssignmentPresenter(staffMember));
                }

                setHasNext(value.hasNext());
                setNextSince(value.getNextSince());

                getAvailableAdapter().setLoading(hasMore());

                if (initialLayout) {
                    setupAdapters();
                } else {
                    getAvailableAdapter().notifyDataSetChanged();
                }
            }
        };
        request.subscribe(observer);
        subscriptionPool.add(observer);

        // The state is set after subscribing: a reset load uses 2 and a next-page load uses 1, and
        // the observer later sets 3 on completion and 4 when finished.
        if (reset) {
            setState(2);
        } else {
            setState(1);
        }
    }

    /**
     * Searches task staff for the query and appends the matches to the search list. Here reset is
     * only passed to the hub, and the state is always set to 1. The next cursor comes from the
     * result's total, and the search adapter's loading row follows isMoreAvailable directly.
     */
    @Override
    public void searchStaff(String query, boolean reset) {
        if (taskId == -1L) {
            return;
        }

        cancelPending();

        Single<? extends WFMTaskStaffSearchResult> request = hub.searchTaskStaff(jobId, taskId, query,
                getNextSince(), reset).subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
        WFMGenericErrorHandlingSingleObserver observer = new WFMGenericErrorHandlingSingleObserver<WFMTaskStaffSearchResult>(getActivity(), this, listener, 4) {
            @Override
            public void handleComplete() {
                setState(3);
            }

            @Override
            public void onFinished() {
                setState(4);
            }

            @Override
            public void handleNext(WFMTaskStaffSearchResult value) {
                boolean initialLayout = getSearchResults().isEmpty();

                for (WFMJobTaskStaff staff : value.getItems()) {
                    getSearchResults().add(new WFMTaskStaffAssignmentPresenter(staff));
                }

                setHasNext(value.isMoreAvailable());
                setNextSince(value.getTotal());

                getSearchAdapter().setLoading(value.isMoreAvailable());

                if (initialLayout) {
                    setupAdapters();
                } else {
                    getSearchAdapter().notifyDataSetChanged();
                }
            }
        };
        request.subscribe(observer);
        subscriptionPool.add(observer);
        setState(1);
    }

    @Override
    public void loadData(boolean reset) {
        loadAllocatedAndAvailableStaff(reset);
    }

    /**
     * Flips one staff member's allocation. assign is true when the presenter is not currently
     * assigned, which picks allocateTaskStaff; otherwise deallocateTaskStaff is used.
     * cancelPending runs before the missing-task check, so pending work is cancelled even when
     * nothing is sent.
     */
    @Override
    public void toggleAssignment(final WFMStaffAssignmentPresenter staffPresenter) {
        cancelPending();

        final Long staffId = staffPresenter.getStaffId();
        final boolean assign = !staffPresenter.isAssignedToJob();

        if (taskId == -1L) {
            return;
        }

        Single<? extends Boolean> request = null;

        if (assign) {
            request = hub.allocateTaskStaff(staffId, taskId, jobId);
        }

        if (!assign) {
            request = hub.deallocateTaskStaff(staffId, taskId, jobId);
        }

        // Exactly one of the two branches above set request, so it is non-null here, and both
        // calls share this threading.
        request = request.subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
        WFMGenericErrorHandlingSingleObserver observer = new WFMGenericErrorHandlingSingleObserver<Boolean>(getActivity(), this, listener, 4) {
            @Override
            public void handleComplete() {
                setState(3);
            }

            @Override
            public void onFinished() {
                // handleNext passes the inverse of the presenter's assignment with pending false.
                // onFinished then passes pending false together with the assignment as the
                // presenter reports it at that point.
                updatePresenter(staffPresenter, false, staffPresenter.isAssignedToJob());
                setState(4);
            }

            @Override
            public void handleNext(Boolean value) {
                updatePresenter(staffPresenter, false, !staffPresenter.isAssignedToJob());
            }
        };
        request.subscribe(observer);
        // The presenter is marked pending, with its assignment unchanged, right after subscribing;
        // the observer's handlers later pass pending as false.
        updatePresenter(staffPresenter, true, staffPresenter.isAssignedToJob());
        subscriptionPool.add(observer);
    }

    /**
     * Initial load for the screen: a single hub call returns both the task's allocated staff and a
     * page of available staff. The allocated list is rebuilt from scratch on each response, while
     * available staff are appended, and setupAdapters runs every time.
     */
    public final void loadAllocatedAndAvailableStaff(boolean reset) {
        if (taskId == -1L) {
            return;
        }

        cancelPending();

        Single<? extends WFMAllocatedAndAvailableTaskStaffResult> request = hub.fetchAllocatedAndAvailableTaskStaff(jobId, taskId, getNextSince(), reset)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
        WFMGenericErrorHandlingSingleObserver observer = new WFMGenericErrorHandlingSingleObserver<WFMAllocatedAndAvailableTaskStaffResult>(
                getActivity(), this, listener, 4) {
            @Override
            public void handleComplete() {
                setState(3);
            }

            @Override
            public void onFinished() {
                setState(4);
            }

            @Override
            public void handleNext(WFMAllocatedAndAvailableTaskStaffResult value) {
                List<WFMJobTaskStaff> allocated = value.getStaff();
                WFMPagedResponse<? extends WFMJobTaskStaff> available = value.getResponse();

                getAssignedStaff().clear();
                for (WFMJobTaskStaff staff : allocated) {
                    getAssignedStaff().add(new WFMTaskStaffAssignmentPresenter(staff));
                }

                for (WFMJobTaskStaff staff : available.getItems()) {
                    getAvailableStaff().add(new WFMTaskStaffAssignmentPresenter(staff));
                }

                setHasNext(available.hasNext());
                setNextSince(available.getNextSince());

                getAvailableAdapter().setLoading(hasMore());

                setupAdapters();
            }
        };
        request.subscribe(observer);
        subscriptionPool.add(observer);

        if (reset) {
            setState(2);
        } else {
            setState(1);
        }
    }

    @Override
    public String getSubtitleText() {
        return getString(R.string.allocate_staff);
    }

    @Override
    public String getEmptyMessage() {
        return getString(R.string.no_task_staff);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WFMApplication.getActivityComponent().injectAddEditTaskStaffFragment(this);

        Bundle bundle = getArguments();

        jobId = bundle.getLong(EXTRA_JOB, -1L);
        taskId = bundle.getLong(EXTRA_TASK, -1L);

        // Only the job id is mandatory; without a task id the fragment stays on screen but sends
        // no requests.
        if (jobId == -1L) {
            throw new IllegalStateException("A job must be supplied when assigning staff");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen view is tracked on each resume, and skipped while the fragment has no
        // activity to pass to the tracker.
        if (getActivity() != null) {
            analytics.trackScreenView("Job Task Allocate Staff", getActivity());
        }
    }

    /**
     * With no query, the assigned adapter goes ahead of the available one only when someone is
     * assigned, and available staff are always added. With a query, only the search adapter is
     * added.
     */
    @Override
    public void updateAdapters() {
        if (TextUtils.isEmpty(getQuery())) {
            if (!getAssignedStaff().isEmpty()) {
                getConcatAdapter().addAdapter(getAssignedAdapter());
                getAvailableAdapter().setLoading(hasMore());
            }

            getConcatAdapter().addAdapter(getAvailableAdapter());
        } else {
            getConcatAdapter().addAdapter(getSearchAdapter());
        }
    }
}
