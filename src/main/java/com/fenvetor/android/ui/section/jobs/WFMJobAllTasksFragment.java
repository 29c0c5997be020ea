/*
 * Shows one job's tasks in a swipe-to-refresh list and keeps them in step with the server. On each
 * start it fetches the job details and the task list in parallel on a background pool, zips them
 * into a Result, and copies that into the tasks list the task adapter was built with. A small
 * state number decides which of list, centre spinner and refresh indicator are visible, and every
 * load first cancels the one before it. Completion toggles are queued through the hub, and an
 * event bus message, received only between onStart and onStop, reports how they went.
 */
package com.fenvetor.android.ui.section.jobs;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.fenvetor.android.R;
import com.fenvetor.android.app.event.WFMTaskStateUpdatedEvent;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMJob;
import com.fenvetor.android.model.WFMTask;
import com.fenvetor.android.network.request.WFMGetJobDetailsRequest;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobTasksRecyclerAdapter;
import com.fenvetor.android.ui.util.WFMSnackBarUtil;
import com.fenvetor.android.ui.util.adapter.WFMViewAdapter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presents the tasks of a job.
 */
public class WFMJobAllTasksFragment extends WFMBaseFragment<WFMJobAllTasksFragment.Listener> implements
        WFMJobTasksRecyclerAdapter.Listener {

    /**
     * Callbacks that the listener field receives, as named by getListenerClass; user actions on
     * the list are forwarded here rather than handled in the fragment.
     */
    public interface Listener extends WFMDialogPresenter {

        void onTaskSelected(WFMTask task, WFMJob job);

        void onJobInfoRequested(WFMJob job);

        /**
         * Called on every scroll with the vertical scroll delta as position and whether the last
         * row is fully visible.
         */
        void onItemChanged(final int position, boolean atEnd);

        void onRetryRequested(long jobId);

    }

    public static final String TAG = WFMJobAllTasksFragment.class.getName();

    @Inject
    WFMApplicationHub hub;

    @Inject
    EventBus eventBus;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private ConcatAdapter concatAdapter;
    private WFMJobTasksRecyclerAdapter tasksAdapter;

    /**
     * Passed to tasksAdapter when it is built; it is final and only ever cleared and refilled in
     * place, never replaced.
     */
    private final List<WFMTask> tasks = new ArrayList<>();
    private WFMJob job;
    private Long jobId;
    /**
     * Last successful load, kept so initArguments can re-apply it when the view is rebuilt; null
     * until the first load succeeds.
     */
    private Result result;

    private CoordinatorLayout coordinatorLayout;

    /**
     * Holds one of the STATE_ constants; it changes through setState, which also refreshes the
     * views, except in cancelPendingRequests, which writes it directly.
     */
    private int state = STATE_NONE;

    private static final int STATE_NONE = 0;

    private static final int STATE_LOADING = 1;

    private static final int STATE_LOADED = 2;

    private static final int STATE_ERROR = 3;

    private static final int STATE_REFRESHING = 4;

    /**
     * Stores the job id as a Serializable under extra_job_id so onCreate can read it back; a null
     * id makes onCreate throw.
     */
    public static WFMJobAllTasksFragment newInstance(Long jobId) {
        final WFMJobAllTasksFragment fragment = new WFMJobAllTasksFragment();

        final Bundle arguments = new Bundle();
        arguments.putSerializable("extra_job_id", jobId);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_job_info,
                container,
                false /* attachToRoot */);
    }

    @Override
    public Class getListenerClass() {
        return WFMJobAllTasksFragment.Listener.class;
    }

    /**
     * Uses the bound views, so it must run after view binding.
     */
    @Override
    public void initArguments(Bundle savedInstanceState) {
        // init adapter
        tasksAdapter = new WFMJobTasksRecyclerAdapter(getContext(), tasks, this, false);

        // Add padding to the end of the recyclerview, so we can see everything above the bottom navigation menu
        View paddingView = new View(getContext());
        paddingView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.bottom_navigation_height_fab));
        WFMViewAdapter paddingAdapter = new WFMViewAdapter(paddingView);

        // The padding adapter follows the task adapter, so any rows it shows come after every
        // task.
        concatAdapter = new ConcatAdapter(tasksAdapter, paddingAdapter);

        // init recycler view
        setupRecyclerView();

        // init swipe layout
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadTasks(jobId, true ));

        // Syncs visibility with any state kept from an earlier view, so STATE_LOADED shows the
        // list at once.
        updateViews();

        // Re-apply a previously loaded result, if there is one
        if (result != null) {
            applyResult(result);
        }
    }

    /**
     * Called from the load observer on the main thread and again from initArguments; it stores the
     * result, takes the job from the details response and replaces the task list wholesale. The
     * null check covers a result arriving before initArguments has built the adapter; the data is
     * kept and shown when initArguments runs.
     */
    private void applyResult(Result result) {
        this.result = result;

        job = result.getResponse().getJob();

        tasks.clear();
        tasks.addAll(result.getTasks());

        if (tasksAdapter != null) {
            tasksAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean canAddTask() {
        return hub.canAddJobTask();
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.tasks);
    }

    @Override
    public void configureLayout(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }

    /**
     * Only queues the update through the hub; the local task list is left as it is until a later
     * reload.
     */
    @Override
    public void onTaskCompletionChanged(WFMTask task, boolean isComplete) {
        updateTaskState(task.getId(), isComplete);
    }

    /**
     * job stays null until the first successful load, so the listener may receive null here.
     */
    @Override
    public void onAddTaskClicked() {
        listener.onJobInfoRequested(job);
    }

    /**
     * Passes the job id from the arguments, not from a loaded job, so it works before the first
     * load succeeds.
     */
    @Override
    public void onSeeAllClicked() {
        listener.onRetryRequested(jobId);
    }

    @Override
    public void onTaskClicked(WFMTask task) {
        listener.onTaskSelected(task, job);
    }

    /**
     * Does nothing until the view exists. The list shows in LOADED and REFRESHING, the centre
     * progress bar only in LOADING, and the swipe indicator only in REFRESHING; in NONE and ERROR
     * all three are hidden.
     */
    @Override
    public void updateViews() {
        if (!viewCreated) {
            return;
        }

        mRecyclerView.setVisibility(isShowingContent() ? View.VISIBLE : View.GONE);

        mProgressBar.setVisibility(isLoading() ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setRefreshing(isRefreshing());
    }

    /**
     * Injection must happen here, before onStart uses hub and eventBus. Missing arguments or a
     * missing job id throw at once instead of reaching loadTasks, whose long parameter would unbox
     * the null id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WFMApplication.getActivityComponent().injectJobAllTasksFragment(this);

        final Bundle arguments = getArguments();

        if (arguments == null) {
            throw new IllegalStateException(
                    "arguments cannot be null for this fragment");
        }

        jobId =
                (Long) arguments.getSerializable("extra_job_id");

        if (jobId == null) {
            throw new IllegalStateException(
                    "job id must be supplied to this fragment");
        }
    }

    /**
     * Stops the refresh spinner and its animation before the base class tears the view down.
     */
    @Override
    public void onDestroyView() {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.clearAnimation();
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread while registered. On success it shows a confirmation and forces
     * a refresh; on failure it offers a retry that re-queues the same task id and completion flag,
     * and redraws the rows from the unchanged task list.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEvent(WFMTaskStateUpdatedEvent taskStateUpdatedEvent) {
        if (taskStateUpdatedEvent.isPresent()) {
            WFMSnackBarUtil.showSnackBar(requireContext(), getString(R.string.task_updated), coordinatorLayout, null, null, null);
            loadTasks(jobId, true);
        } else {
            WFMSnackBarUtil.showSnackBar(requireContext(),
                    getString(R.string.error_updating_task),
                    coordinatorLayout,
                    null,
                    getString(R.string.retry),
                    (view) -> updateTaskState(taskStateUpdatedEvent.getTaskId(), taskStateUpdatedEvent.isCompleted()));

            tasksAdapter.notifyDataSetChanged();

        }
    }

    /**
     * A first start with nothing loaded does a plain load with the centre spinner; any later start
     * refreshes, keeping the list visible while the data is fetched again.
     */
    @Override
    public void onStart() {
        super.onStart();

        eventBus.register(this);

        if (state == STATE_NONE && tasks.isEmpty()) {
            loadTasks(jobId, false);
        } else {
            loadTasks(jobId, true);
        }
    }

    /**
     * Unregistering stops events while stopped, and cancelling drops in-flight requests so their
     * results never arrive after the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();

        eventBus.unregister(this);

        cancelPendingRequests();
    }

    /**
     * Disposes every observer in the base class's subscriptionPool. An interrupted LOADING or
     * REFRESHING falls back to NONE without setState, so views keep their old look until the next
     * setState; LOADED and ERROR are kept.
     */
    public void cancelPendingRequests() {
        subscriptionPool.clear();

        if (state == STATE_LOADING || state == STATE_REFRESHING) {
            state = STATE_NONE;
        }
    }

    /**
     * Set up the RecyclerView.
     */
    private void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(concatAdapter);
        mRecyclerView.setHasFixedSize(true);

        // atEnd compares the last fully visible position with the last position of the combined
        // adapter; with an empty adapter findLastCompletelyVisibleItemPosition returns NO_POSITION
        // (-1), and getItemCount() - 1 is also -1, so atEnd is true.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                listener.onItemChanged(dy,
                        layoutManager.findLastCompletelyVisibleItemPosition() == concatAdapter.getItemCount() - 1);
            }
        });
    }

    private boolean isLoading() {
        return state == STATE_LOADING;
    }

    private boolean isShowingContent() {
        return state == STATE_LOADED || state == STATE_REFRESHING;
    }

    private boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /**
     * Always uses the fragment's jobId field, even when the task id comes from an event.
     */
    private void updateTaskState(long taskId, boolean isComplete) {
        hub.queueTaskStateUpdate(taskId, jobId, isComplete);
    }

    /**
     * Fetches job details and all tasks in parallel on the AsyncTask pool and delivers them on the
     * main thread. zip waits for both and builds one Result, so neither half is applied alone, and
     * an error in either ends the zipped Single with that error. The refresh flag reaches only
     * fetchJobDetails.
     */
    private void loadTasks(final long jobId, final boolean refresh) {
        cancelPendingRequests();

        // get job
        final Single<? extends WFMGetJobDetailsRequest.Response> jobObservable =
            hub.fetchJobDetails(jobId, refresh)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());

        // get tasks
        final Single<? extends List<WFMTask>> fetchTasksRequest =
                hub.fetchAllJobTasks(jobId)
                        .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                        .observeOn(AndroidSchedulers.mainThread());

        // combine these requests
        final Single<Result> jobAndTasksSingle = Single.zip(
                jobObservable,
                fetchTasksRequest,
                Result::new);

        // Built with 3, the value onDialogResult checks as which; its extras carry the job id and
        // refresh flag that onDialogResult reads back for a retry. onFinished sets ERROR and
        // handleComplete sets LOADED, as the base observer calls them.
        final WFMGenericErrorHandlingSingleObserver<Result> jobAndTasksSubscriber =
                new WFMGenericErrorHandlingSingleObserver<Result>(requireActivity(), this, listener, 3) {

                    @Override
                    public void onFinished() {
                        setState(STATE_ERROR);
                    }

                    @Override
                    public void handleComplete() {
                        setState(STATE_LOADED);
                    }

                    @Override
                    public Bundle getDialogExtras() {
                        final Bundle extras = new Bundle();
                        extras.putLong("extra_job_id", jobId);
                        extras.putBoolean("extra_refresh", refresh);

                        return extras;
                    }

                    @Override
                    public void handleNext(Result result) {
                        applyResult(result);
                    }
                };

            // Keeping the observer in subscriptionPool lets cancelPendingRequests dispose it.
            jobAndTasksSingle.subscribe(jobAndTasksSubscriber);
            subscriptionPool.add(jobAndTasksSubscriber);

        // A refresh keeps the list on screen with the swipe indicator, while a plain load hides it
        // behind the centre spinner.
        if (refresh) {
            setState(STATE_REFRESHING);
        } else {
            setState(STATE_LOADING);
        }
    }

    /**
     * Restarts the load with the job id and refresh flag saved by getDialogExtras, but only for
     * which 3 and result 5.
     */
    @Override
    public void onDialogResult(int which, int result, Bundle extras) {
        if (which == 3 && result == 5) {
            loadTasks(extras.getLong("extra_job_id"), extras.getBoolean("extra_refresh"));
        }
    }

    private void setState(int state) {
        this.state = state;
        updateViews();
    }

    /**
     * Holder, with final fields, for the details response and task list that the zip in loadTasks
     * combines.
     */
    public static class Result {
        private final WFMGetJobDetailsRequest.Response response;
        private final List<WFMTask> tasks;

        public Result(WFMGetJobDetailsRequest.Response response, List<WFMTask> tasks) {
            this.response = response;
            this.tasks = tasks;
        }

        public WFMGetJobDetailsRequest.Response getResponse() {
            return response;
        }

        public List<WFMTask> getTasks() {
            return tasks;
        }
    }
}
