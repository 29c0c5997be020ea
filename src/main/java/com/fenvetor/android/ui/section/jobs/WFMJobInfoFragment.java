/*
 * Shows one job's details, milestones, open tasks and assigned staff in a single scrolling list
 * and keeps them current. onStart calls loadJob, which fetches four parts in parallel and zips
 * them into one result. showJobResult copies that result into the lists the section adapters share
 * and drops sections with nothing to show, while setLoadState and updateViews switch between
 * spinner, list and refresh indicator. Task and milestone toggles are queued through the hub, and
 * their bus events, received only between onStart and onStop, either refresh the job or offer a
 * retry. User actions leave the fragment through its Listener.
 */
package com.fenvetor.android.ui.section.jobs;

import android.content.Context;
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
import com.fenvetor.android.app.event.WFMMilestoneStateUpdatedEvent;
import com.fenvetor.android.app.event.WFMTaskStateUpdatedEvent;
import com.fenvetor.android.app.result.WFMJobInfoResult;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMClient;
import com.fenvetor.android.model.WFMJob;
import com.fenvetor.android.model.WFMJobStaff;
import com.fenvetor.android.model.WFMMilestone;
import com.fenvetor.android.model.WFMTask;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.presenter.staff.WFMJobStaffAssignmentPresenter;
import com.fenvetor.android.ui.presenter.staff.WFMStaffAssignmentPresenter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobMilestonesRecyclerAdapter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobStaffRecyclerAdapter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobTasksRecyclerAdapter;
import com.fenvetor.android.ui.util.WFMSnackBarUtil;
import com.fenvetor.android.ui.util.adapter.WFMViewAdapter;
import com.fenvetor.android.util.WFMArrayUtil;
import com.fenvetor.android.util.WFMDateTimeUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WFMJobInfoFragment extends WFMBaseFragment<WFMJobInfoFragment.Listener>
        implements WFMJobMilestonesRecyclerAdapter.Listener, WFMJobTasksRecyclerAdapter.Listener, WFMJobInfoView.Listener, WFMJobStaffRecyclerAdapter.Listener {

    public static final String TAG = WFMJobInfoFragment.class.getName();

    /**
     * Bundle key for the job id. getDialogExtras and onDialogResult also use it to carry the id
     * through the error dialog.
     */
    private static final String EXTRA_JOB_ID = "extra_job_id";

    @Inject
    public EventBus eventBus;

    @Inject
    public WFMApplicationHub applicationHub;

    /**
     * Read from the arguments in onCreate and never null after it; it is unboxed whenever it is
     * passed to loadJob.
     */
    public Long jobId;
    /**
     * Null until the first result arrives, so the header view is first built with a null job and
     * only gets one through showJobResult.
     */
    public WFMJob job;
    /**
     * The last zipped result, kept on the fragment so a recreated view can be refilled in
     * initArguments and onStart can choose a refresh over a full load.
     */
    public WFMJobInfoResult jobResult;
    public int loadState = LOAD_STATE_NONE;

    /**
     * These three lists are handed to their adapters by reference, so showJobResult mutates them
     * in place with clear and addAll and never reassigns them.
     */
    public final List<WFMMilestone> milestones = new ArrayList<>();
    public final List<WFMTask> tasks = new ArrayList<>();
    public final List<WFMStaffAssignmentPresenter> staffPresenters = new ArrayList<>();


    public ConcatAdapter concatAdapter;
    public WFMJobMilestonesRecyclerAdapter milestonesAdapter;
    public WFMJobTasksRecyclerAdapter tasksAdapter;
    public WFMJobStaffRecyclerAdapter staffAdapter;
    /**
     * Index the tasks section had in concatAdapter when showJobResult removed it; updateViews
     * reinserts it there. It stays 0 until a removal happens.
     */
    public int tasksPosition;

    /**
     * Anchor for every snackbar in the two onEvent handlers; it is set only through
     * configureLayout.
     */
    public CoordinatorLayout coordinatorLayout;
    public WFMJobInfoView jobInfoView;

    @BindView(R.id.recyclerview) public RecyclerView mRecyclerView;
    @BindView(R.id.progressbar) public ProgressBar mProgressBar;
    @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * The id goes through the Bundle as a Serializable Long, so a null id is accepted here and
     * rejected later in onCreate.
     */
    public static WFMJobInfoFragment newInstance(Long jobId) {
        WFMJobInfoFragment fragment = new WFMJobInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_JOB_ID, jobId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_job_info, container, false);
    }

    @Override
    public void updateViews() {
        // viewCreated guards the bound views, because setLoadState can call this before the view
        // exists or after it is gone.
        if (!viewCreated) {
            return;
        }

        // State to view mapping: LOADING shows only the spinner; REFRESHING shows the list with
        // the pull indicator; CONTENT shows only the list; NONE and FAILED hide both.
        mRecyclerView.setVisibility(isContentVisible() ? View.VISIBLE : View.GONE);
        mProgressBar.setVisibility(isLoading() ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setRefreshing(isRefreshing());

        // re-add the tasks adapter if it was removed and there are tasks to show
        if (!concatAdapter.getAdapters().contains(tasksAdapter) && tasks.size() > 0) {
            concatAdapter.addAdapter(tasksPosition, tasksAdapter);
        }
    }


    @Override
    public String getSubtitle() {
        return getString(R.string.info);
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
        Context context = requireContext();
        milestonesAdapter = new WFMJobMilestonesRecyclerAdapter(context, milestones, this);
        tasksAdapter = new WFMJobTasksRecyclerAdapter(context, tasks, this);
        staffAdapter = new WFMJobStaffRecyclerAdapter(context, staffPresenters, this);
        concatAdapter = new ConcatAdapter();

        jobInfoView = new WFMJobInfoView(context, job, this);
        jobInfoView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        WFMViewAdapter headerAdapter = new WFMViewAdapter(jobInfoView);

        View blankSpacerView = new View(context);
        blankSpacerView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.bottom_navigation_height_fab));
        WFMViewAdapter footerAdapter = new WFMViewAdapter(blankSpacerView);

        // Section order is header, milestones, tasks, staff, footer spacer. The removal indices
        // that tasksPosition records refer to this order.
        concatAdapter.addAdapter(headerAdapter);
        concatAdapter.addAdapter(milestonesAdapter);
        concatAdapter.addAdapter(tasksAdapter);
        concatAdapter.addAdapter(staffAdapter);
        concatAdapter.addAdapter(footerAdapter);


        setupRecyclerView();

        mSwipeRefreshLayout.setOnRefreshListener(() -> loadJob(jobId, true));

        updateViews();

        // With a kept result, such as a new view on the same fragment instance, the new adapters
        // are filled and the empty-section removals are applied again without waiting for a load.
        if (jobResult != null) {
            showJobResult(jobResult);
        }
    }

    @Override
    public void configureLayout(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WFMApplication.getActivityComponent().injectJobInfoFragment(this);

        jobId = (Long)requireArguments().getSerializable(EXTRA_JOB_ID);
        if (jobId == null) {
            throw new IllegalStateException("job id must be supplied to this fragment");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        eventBus.register(this);
        // A first start, or a start after onStop cancelled the first load before any result, does
        // a full load with the spinner; any other start refreshes while keeping the current
        // content on screen.
        if (loadState == LOAD_STATE_NONE && jobResult == null) {
            loadJob(jobId, false);
        } else {
            loadJob(jobId, true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        eventBus.unregister(this);
        // Cancelling resets LOADING or REFRESHING to NONE, which is the state the onStart check
        // above expects.
        cancelLoad();
    }

    @Override
    public void onDestroyView() {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.clearAnimation();

        super.onDestroyView();
    }


    // --------------------------------------------------------------------------------------------
    // Setup
    // --------------------------------------------------------------------------------------------

    public final void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(concatAdapter);

        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // atBottom is true when the last fully visible position is the last item. With 10
                // items, position 9 (the footer spacer) must be fully on screen.
                listener.onItemChanged(dy, layoutManager.findLastCompletelyVisibleItemPosition() == concatAdapter.getItemCount() - 1);
            }
        });
    }

    // --------------------------------------------------------------------------------------------
    // Logic
    // --------------------------------------------------------------------------------------------

    @Override
    public boolean isAssignStaffVisible() {
        // Assigning staff, swiping and keeping an empty staff section all depend on the same hub
        // permission.
        return applicationHub.canEditTask();
    }

    @Override
    public int getAssignStaffText(int numStaff) {
        // Example: 0 staff gives the assign_staff text; 2 staff gives reassign_staff.
        return numStaff > 0 ? R.string.reassign_staff : R.string.assign_staff;
    }

    @Override
    public boolean isSwipeEnabled() {
        return applicationHub.canEditTask();
    }

    @Override
    public boolean isEditing() {
        String accountCode = applicationHub.getAccountCode();
        return accountCode != null && accountCode.equals("task");
    }

    @Override
    public boolean canAddTask() {
        return applicationHub.canAddJobTask();
    }

    public final boolean isLoading() {
        return loadState == LOAD_STATE_LOADING;
    }

    public final boolean isRefreshing() {
        return loadState == LOAD_STATE_REFRESHING;
    }

    public final boolean isContentVisible() {
        return loadState == LOAD_STATE_CONTENT || loadState == LOAD_STATE_REFRESHING;
    }

    /**
     * Each call first tells the listener, then clears any earlier load, so only the newest request
     * feeds showJobResult.
     */
    public final void loadJob(final long jobId, final boolean isRefresh) {
        listener.onLoadStarted();
        cancelLoad();

        // isRefresh reaches only the job details and staff fetches; milestones and tasks are
        // fetched the same way for both load kinds.
        Single jobDetailsSingle = applicationHub.fetchJobDetails(jobId, isRefresh)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());

        Single milestonesSingle = applicationHub.fetchMilestones(jobId)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());

        Single taskSingle = applicationHub.fetchAllJobTasks(jobId)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());

        Single staffSingle = applicationHub.fetchAllAssignedJobStaff(jobId, isRefresh)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());

        // zip emits only after all four fetches succeed, and passes their values in this order to
        // the WFMJobInfoResult constructor. One failed fetch takes the observer's error path.
        Single<WFMJobInfoResult> singles = Single.zip(jobDetailsSingle, milestonesSingle, taskSingle, staffSingle, WFMJobInfoResult::new);
        WFMGenericErrorHandlingSingleObserver<WFMJobInfoResult> observer = new WFMGenericErrorHandlingSingleObserver<WFMJobInfoResult>(
                requireActivity(), WFMJobInfoFragment.this, listener, 3) {
            @Override
            public void handleNext(WFMJobInfoResult jobInfoResult) {
                showJobResult(jobInfoResult);
            }

            @Override
            public void onFinished() {
                setLoadState(LOAD_STATE_FAILED);
            }

            @Override
            public void handleComplete() {
                setLoadState(LOAD_STATE_CONTENT);
            }

            @Override
            public Bundle getDialogExtras() {
                Bundle bundle = new Bundle();
                bundle.putLong(EXTRA_JOB_ID, jobId);
                bundle.putBoolean("extra_refresh", isRefresh);
                return bundle;
            }
        };

         // Results are delivered through the main-thread scheduler, so when loadJob runs on the
         // main thread the state set below is already in place before any callback arrives.
         singles.subscribe(observer);

        // Kept in subscriptionPool so that clearPendingLoad can clear it on a new load or on
        // onStop.
        subscriptionPool.add(observer);
        if (isRefresh) {
            setLoadState(LOAD_STATE_REFRESHING);
        } else {
            setLoadState(LOAD_STATE_LOADING);
        }
    }

    /**
     * Sets loadState directly instead of through setLoadState, so the views keep their last state
     * until the next setLoadState or updateViews.
     */
    public final void clearPendingLoad() {
        subscriptionPool.clear();

        if (this.loadState == LOAD_STATE_LOADING || this.loadState == LOAD_STATE_REFRESHING) {
            this.loadState = LOAD_STATE_NONE;
        }
    }

    /**
     * Clears pending requests and resets an in-progress loading state.
     */
    public void cancelLoad() {
        subscriptionPool.clear();
        clearPendingLoad();
    }

    /**
     * Replaces every section's data with the new result and drops sections with nothing to show. A
     * removed section only returns through updateViews, and only for tasks.
     */
    public final void showJobResult(WFMJobInfoResult jobResult) {
        this.jobResult = jobResult;
        // The header gets the new job before the sections, and the due date check below reads it.
        this.job = jobResult.getResponse().getJob();

        if (jobInfoView != null) {
            jobInfoView.setJob(job);
        }

        milestones.clear();
        milestones.addAll(this.jobResult.getMilestones());
        milestonesAdapter.notifyDataSetChanged();

        // If there are no milestones for the job, remove the adaptor
        if (milestones.size() == 0 && milestonesAdapter != null && concatAdapter.getAdapters().contains(milestonesAdapter)) {
            concatAdapter.removeAdapter(milestonesAdapter);
        }

        // Only tasks that are not completed are listed, and a null entry in the result throws
        // IllegalArgumentException.
        List<WFMTask> filteredTasks = WFMArrayUtil.filterItems(this.jobResult.getTasks(), task -> {
            if (task == null) {
                throw new IllegalArgumentException("WFMTask cannot be null");
            }
            return !task.isCompleted();
        });

        tasks.clear();
        tasks.addAll(filteredTasks);
        tasksAdapter.notifyDataSetChanged();

        Calendar currentCalendar = Calendar.getInstance();
        Calendar dueDateTime = WFMDateTimeUtil.parseIsoDateTime(job.getScheduleDueDate());

        // If there are no tasks for the job, and we are past the due date, remove the adaptor
        if (this.jobResult.getTasks().size() == 0 && tasksAdapter != null && concatAdapter.getAdapters().contains(tasksAdapter)) {
            if (currentCalendar.after(dueDateTime)) {
                // The index is recorded before removal, so updateViews can restore the section in
                // its original slot.
                tasksPosition = concatAdapter.getAdapters().indexOf(tasksAdapter);
                concatAdapter.removeAdapter(tasksAdapter);
            }
        }

        staffPresenters.clear();
        for (WFMJobStaff jobStaff : this.jobResult.getStaff()) {
            staffPresenters.add(new WFMJobStaffAssignmentPresenter(jobStaff));
        }
        staffAdapter.notifyDataSetChanged();

        // If there are no staff on the job and staff can't be edited, remove the adaptor
        if (staffPresenters.size() == 0 && !applicationHub.canEditTask()) {
            concatAdapter.removeAdapter(staffAdapter);
        }

        // The section adapters were notified one by one above; this last notification covers any
        // removals.
        if (concatAdapter != null) {
            concatAdapter.notifyDataSetChanged();
        }
    }

    /*
     * Different load "states" that the fragment can be showing.
     */
    private final static int LOAD_STATE_NONE = 0;
    // The view is loading the job.
    private final static int LOAD_STATE_LOADING = 1;
    // The loading job failed!
    private final static int LOAD_STATE_FAILED = 2;
    // The view is showing the job.
    private final static int LOAD_STATE_CONTENT = 3;
    // The view is refreshing the job, while displaying the existing one.
    private final static int LOAD_STATE_REFRESHING = 4;

    /**
     * Every state change re-applies visibility through updateViews.
     */
    public final void setLoadState(int state) {
        this.loadState = state;

        updateViews();
    }


    // --------------------------------------------------------------------------------------------
    // Interactions
    // --------------------------------------------------------------------------------------------

    @Override
    public void onSeeAllClicked() {
        // The job id goes to onRetryRequested, not to the see-all action its name suggests.
        listener.onRetryRequested(jobId);
    }

    @Override
    public void onAssignStaffClicked() {
        listener.onJobEditRequested(job);
    }

    @Override
    public void onAddTaskClicked() {
        listener.onJobInfoRequested(job);
    }

    @Override
    public void onTaskClicked(WFMTask task) {
        listener.onTaskSelected(task, this.job);
    }

    @Override
    public void onClientClicked(WFMClient client) {
        listener.onClientSelected(client);
    }

    @Override
    public void onTaskCompletionChanged(WFMTask task, boolean completed) {
        // Only queues the change; the list is updated when the matching WFMTaskStateUpdatedEvent
        // arrives.
        toggleTask(task.getId(), completed);
    }

    @Override
    public void onMilestoneCompletionChanged(WFMMilestone milestone, boolean completed) {
        toggleMilestone(milestone.getId(), completed);
    }

    @Override
    public void onStaffHolderBound(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onStaffRowTouched() {
    }

    @Override
    public void onHeightChanged(int heightChange) {
        // Scrolls by the same number of pixels as the height change. Example: a change of 120
        // scrolls 120 px down, and a negative value scrolls up.
        mRecyclerView.smoothScrollBy(0, heightChange);
    }

    // --------------------------------------------------------------------------------------------
    // Task Toggler
    // --------------------------------------------------------------------------------------------

    public final void toggleTask(long taskId, boolean complete) {
        applicationHub.queueTaskStateUpdate(taskId, jobId, complete);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WFMTaskStateUpdatedEvent update) {
        // Success refreshes the whole job so the task list reflects the new state. Failure offers
        // a retry that queues the same task id and completion again, and re-notifies the adapters
        // so rows are rebound from lists this failure left unchanged.
        if (update.isPresent()) {
            WFMSnackBarUtil.showSnackBar(requireContext(), getString(R.string.task_updated), coordinatorLayout, null, null, null);
            loadJob(jobId, true);
        } else {
            WFMSnackBarUtil.showSnackBar(requireContext(), getString(R.string.error_updating_task), coordinatorLayout, null,
                    getString(R.string.retry), view -> toggleTask(update.getTaskId(), update.isCompleted()));
            concatAdapter.notifyDataSetChanged();
            tasksAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle bundle) {
        // The 3 matches the request code given to the error observer in loadJob. Only result code
        // 5 triggers the retry, using the arguments saved by getDialogExtras.
        if (requestCode == 3 && resultCode == 5) {
            long jobId = bundle.getLong(EXTRA_JOB_ID);
            boolean isRefresh = bundle.getBoolean("extra_refresh");

            loadJob(jobId, isRefresh);
        }
    }

    // --------------------------------------------------------------------------------------------
    // Milestone Toggler
    // --------------------------------------------------------------------------------------------

    public final void toggleMilestone(long milestoneId, boolean complete) {
        applicationHub.queueMilestoneStateUpdate(milestoneId, jobId, complete);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WFMMilestoneStateUpdatedEvent update) {
        // Same pattern as the task event: refresh on success, and on failure a retry that queues
        // the same milestone change again, plus re-notifying the adapters.
        if (update.isPresent()) {
            WFMSnackBarUtil.showSnackBar(requireContext(), getString(R.string.milestone_updated), coordinatorLayout, null, null, null);
            loadJob(jobId, true);
        } else {
            WFMSnackBarUtil.showSnackBar(requireContext(), getString(R.string.error_updating_milestone), coordinatorLayout, null,
                    getString(R.string.retry), view -> toggleMilestone(update.getMilestoneId(), update.isCompleted()));
            concatAdapter.notifyDataSetChanged();
            milestonesAdapter.notifyDataSetChanged();
        }
    }


    // --------------------------------------------------------------------------------------------
    // Listener
    // --------------------------------------------------------------------------------------------

    public interface Listener extends WFMDialogPresenter {

        /**
         * Called on every scroll with the vertical delta and whether the last item, the footer
         * spacer, is fully visible.
         */
        void onItemChanged(int dy, boolean atBottom);

        void onClientSelected(WFMClient client);

        void onJobInfoRequested(WFMJob job);

        void onRetryRequested(long jobId);

        void onTaskSelected(WFMTask task, WFMJob job);

        void onJobEditRequested(WFMJob job);

        /**
         * Called at the very start of each loadJob, before the earlier load is cleared.
         */
        void onLoadStarted();
    }
}
