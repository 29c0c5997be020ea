/*
 * Shows a task in one list, in this order: its header, its to-dos, an add row when allowed, its
 * staff, and a spacer. The task from the arguments is drawn at once; onStart then fetches the task
 * with its staff through the hub, and showTask replaces the to-dos and, when present, the staff.
 * loadState decides whether the list, the progress bar or the refresh spinner shows. Ticking the
 * task or a to-do only queues an update with the hub; the matching EventBus event, received
 * between onStart and onStop, either reloads or offers a retry. Swiping a to-do left deletes it,
 * and error dialogs with request codes 3 and 4 retry the load or the delete.
 */
package com.fenvetor.android.ui.section.jobs;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.fenvetor.android.R;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.app.event.WFMTaskStateUpdatedEvent;
import com.fenvetor.android.app.event.WFMToDoStateUpdatedEvent;
import com.fenvetor.android.app.result.WFMJobTaskStaffResult;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMJob;
import com.fenvetor.android.model.WFMJobTaskStaff;
import com.fenvetor.android.model.WFMTask;
import com.fenvetor.android.model.WFMTodo;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.presenter.WFMTaskPresenter;
import com.fenvetor.android.ui.presenter.staff.WFMStaffAssignmentPresenter;
import com.fenvetor.android.ui.presenter.staff.WFMTaskStaffAssignmentPresenter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobStaffRecyclerAdapter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMTodoRecyclerAdapter;
import com.fenvetor.android.ui.util.WFMSnackBarUtil;
import com.fenvetor.android.ui.util.WFMSwipableRowCallback;
import com.fenvetor.android.ui.util.adapter.WFMViewAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Task screen: the task header, its to-dos with an add row, and its allocated staff, all in one
 * ConcatAdapter. Ticking the task or a to-do queues the change; the update event reloads the task.
 */
public class WFMTaskFragment extends WFMBaseFragment<WFMTaskFragment.Listener>
        implements WFMTaskHeaderView.Listener, WFMTodoRecyclerAdapter.Listener, WFMJobStaffRecyclerAdapter.Listener {

    public static final String CLASS_NAME = WFMTaskFragment.class.getName();

    private static final String EXTRA_TASK = "extra_task";
    private static final String EXTRA_JOB = "extra_job";
    /**
     * Not a fragment argument: this key and EXTRA_TODO carry retry context in dialog extras back
     * to onDialogResult.
     */
    private static final String EXTRA_REFRESH = "extra_refresh";
    private static final String EXTRA_TODO = "extra_to_do";

    /**
     * Load states, as in the job info screen.
     */
    private static final int LOAD_STATE_NONE = 0;
    /**
     * Loading shows only the progress bar; refreshing keeps the list and shows the swipe spinner;
     * failed hides both list and progress bar.
     */
    private static final int LOAD_STATE_LOADING = 1;
    private static final int LOAD_STATE_FAILED = 2;
    private static final int LOAD_STATE_CONTENT = 3;
    private static final int LOAD_STATE_REFRESHING = 4;

    @Inject
    public WFMApplicationHub applicationHub;
    @Inject
    public EventBus eventBus;
    @Inject
    public WFMAnalytics analytics;

    @BindView(R.id.recyclerview) public RecyclerView mRecyclerView;
    @BindView(R.id.progressbar) public ProgressBar mProgressBar;
    @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout mSwipeRefreshLayout;

    public WFMTask task;
    public WFMJob job;
    /**
     * Stays NONE until the first load, so onStart can tell a first load from a later refresh.
     */
    public int loadState = LOAD_STATE_NONE;

    public final List<WFMTodo> todos = new ArrayList<>();
    /**
     * Backing list of staffAdapter, filled only when a fetch returns staff.
     */
    public final List<WFMStaffAssignmentPresenter> staffPresenters = new ArrayList<>();

    public ConcatAdapter concatAdapter;
    public WFMTaskHeaderView taskHeaderView;
    public WFMTodoRecyclerAdapter todoAdapter;
    public WFMJobStaffRecyclerAdapter staffAdapter;
    public WFMSimpleLayoutView addTodoView;
    public CoordinatorLayout coordinatorLayout;

    public static WFMTaskFragment newInstance(WFMTask task, WFMJob job) {
        WFMTaskFragment fragment = new WFMTaskFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_TASK, task);
        args.putParcelable(EXTRA_JOB, job);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WFMApplication.getActivityComponent().injectTaskFragment(this);
        setHasOptionsMenu(true);

        task = requireArguments().getParcelable(EXTRA_TASK);
        job = requireArguments().getParcelable(EXTRA_JOB);
        if (task == null || job == null) {
            throw new IllegalStateException("task and job must be supplied to this fragment");
        }

        // Counted only on first creation, not when the fragment is recreated from saved state.
        if (savedInstanceState == null && getActivity() != null) {
            analytics.trackScreenView("Task", getActivity());
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_job_info, container, false);
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
        Context context = requireContext();
        taskHeaderView = new WFMTaskHeaderView(context, new WFMTaskPresenter(task), this);
        taskHeaderView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        todoAdapter = new WFMTodoRecyclerAdapter(context, todos, this);
        staffAdapter = new WFMJobStaffRecyclerAdapter(context, staffPresenters, this);

        // The add to-do row is a fixed footer of the to-do section, shown only with the permission.
        addTodoView = new WFMSimpleLayoutView(context, R.layout.row_footer_action_button);
        addTodoView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView addTodoButton = addTodoView.findViewById(R.id.footer_action_button);
        addTodoButton.setText(R.string.add_to_do);
        // The host receives ids only and opens the add to-do flow itself.
        addTodoButton.setOnClickListener(v -> listener.onAddTodoForTask(job.getId(), task.getId()));

        View blankSpacerView = new View(context);
        blankSpacerView.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.bottom_navigation_height_fab));

        // The order of addAdapter calls sets the row order, and positions in concatAdapter differ
        // from indexes within each section.
        concatAdapter = new ConcatAdapter();
        concatAdapter.addAdapter(new WFMViewAdapter(taskHeaderView));
        concatAdapter.addAdapter(todoAdapter);
        // Checked once when the list is built, so a permission change shows only after the view is
        // rebuilt.
        if (applicationHub.canAddJobTodo()) {
            concatAdapter.addAdapter(new WFMViewAdapter(addTodoView));
        }
        concatAdapter.addAdapter(staffAdapter);
        concatAdapter.addAdapter(new WFMViewAdapter(blankSpacerView));

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(concatAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At bottom means the last fully visible row is the final one, the spacer; with 5
                // rows, for example, that is position 4.
                listener.onItemChanged(dy, layoutManager.findLastCompletelyVisibleItemPosition() == concatAdapter.getItemCount() - 1);
            }
        });

        // getSwipeDirs in SwipeCallback limits swiping to to-do rows.
        new ItemTouchHelper(new SwipeCallback()).attachToRecyclerView(mRecyclerView);
        // Pull to refresh always fetches as a refresh.
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadTask(true));
        // Passing null staff leaves the staff list empty until the fetch fills it.
        showTask(task, null);
    }

    @Override
    public void updateViews() {
        if (!viewCreated) {
            return;
        }
        // The list stays visible in NONE as well, since the argument task is already drawn.
        mRecyclerView.setVisibility(loadState == LOAD_STATE_CONTENT || loadState == LOAD_STATE_REFRESHING
                || loadState == LOAD_STATE_NONE ? View.VISIBLE : View.GONE);
        mProgressBar.setVisibility(loadState == LOAD_STATE_LOADING ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setRefreshing(loadState == LOAD_STATE_REFRESHING);
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    @Override
    public String getTitle() {
        return getString(R.string.task);
    }

    @Override
    public String getSubtitle() {
        return job.getName();
    }

    @Override
    public void configureLayout(CoordinatorLayout coordinatorLayout) {
        this.coordinatorLayout = coordinatorLayout;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (applicationHub.canEditJobTask()) {
            // The edit item exists only with this permission, so onOptionsItemSelected sees it
            // only then.
            inflater.inflate(R.menu.menu_edit, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit_menu_item) {
            listener.onEditTask(task, job);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so task and to-do update events arriving when stopped are
        // not delivered here.
        eventBus.register(this);
        // The task from the arguments is shown at once; the fetch adds its to-dos and staff.
        loadTask(loadState != LOAD_STATE_NONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
        subscriptionPool.clear();
        // An interrupted load goes back to NONE, so the next onStart makes a full load with the
        // progress bar rather than a refresh.
        if (loadState == LOAD_STATE_LOADING || loadState == LOAD_STATE_REFRESHING) {
            loadState = LOAD_STATE_NONE;
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the spinner before the view is torn down.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.clearAnimation();
        super.onDestroyView();
    }

    public final void loadTask(final boolean isRefresh) {
        // Clears the shared pool first, which also holds pending deletes from deleteTodo, so only
        // this load is tracked afterwards.
        subscriptionPool.clear();

        WFMGenericErrorHandlingSingleObserver<WFMJobTaskStaffResult> observer =
                new WFMGenericErrorHandlingSingleObserver<WFMJobTaskStaffResult>(requireActivity(), this, listener, 3) {
            @Override
            public void handleNext(WFMJobTaskStaffResult result) {
                showTask(result.getTask(), result.getStaff());
            }

            @Override
            public void handleComplete() {
                setLoadState(LOAD_STATE_CONTENT);
            }

            @Override
            public void onFinished() {
                setLoadState(LOAD_STATE_FAILED);
            }

            @Override
            public Bundle getDialogExtras() {
                Bundle bundle = new Bundle();
                bundle.putBoolean(EXTRA_REFRESH, isRefresh);
                return bundle;
            }
        };
        applicationHub.fetchTaskStaffResult(task.getId(), job.getId(), isRefresh)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        subscriptionPool.add(observer);

        // Set after subscribing; because results are delivered on the main thread, handleComplete
        // or onFinished cannot run before this line.
        setLoadState(isRefresh ? LOAD_STATE_REFRESHING : LOAD_STATE_LOADING);
    }

    /**
     * Shows the task with its to-dos; staff is replaced only when the fetch brought it.
     */
    public final void showTask(WFMTask task, List<? extends WFMJobTaskStaff> staff) {
        // The task is stored even when no header exists yet, that is, before initArguments has
        // run.
        this.task = task;
        if (taskHeaderView == null) {
            return;
        }
        taskHeaderView.setTask(new WFMTaskPresenter(task));

        todos.clear();
        // A task without to-dos leaves an empty list.
        if (task.getTodos() != null) {
            todos.addAll(task.getTodos());
        }
        todoAdapter.notifyDataSetChanged();

        // Null staff keeps the current staff rows; otherwise each staff entry is wrapped in its
        // own presenter.
        if (staff != null) {
            staffPresenters.clear();
            for (WFMJobTaskStaff taskStaff : staff) {
                staffPresenters.add(new WFMTaskStaffAssignmentPresenter(taskStaff));
            }
            staffAdapter.notifyDataSetChanged();
        }
    }

    public final void setLoadState(int loadState) {
        this.loadState = loadState;
        updateViews();
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle args) {
        // Code 3 retries the load with the saved refresh flag, which is false when no extras came
        // back; code 4 retries deleting the saved to-do.
        if (requestCode == 3 && resultCode == 5) {
            loadTask(args != null && args.getBoolean(EXTRA_REFRESH));
        } else if (requestCode == 4 && resultCode == 5 && args != null) {
            deleteTodo(args.getParcelable(EXTRA_TODO));
        }
    }

    // --------------------------------------------------------------------------------------------
    // Task header
    // --------------------------------------------------------------------------------------------

    @Override
    public void onTaskCompletedChanged(WFMTask task, boolean checked) {
        // Nothing changes locally here; the result arrives later as a WFMTaskStateUpdatedEvent.
        toggleTask(checked);
    }

    @Override
    public void onItemDismissed(int position) {
    }

    @Override
    public boolean isCompletionEditable() {
        // The header uses this to decide whether its completion control can be changed.
        return applicationHub.canCompleteJobItems();
    }

    public final void toggleTask(boolean complete) {
        applicationHub.queueTaskStateUpdate(task.getId(), job.getId(), complete);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WFMTaskStateUpdatedEvent update) {
        // Success reloads as a refresh; failure offers a retry with the same completed value and
        // redraws the header from the task it holds, undoing the unsaved tick.
        if (update.isPresent()) {
            WFMSnackBarUtil.showSnackBar(requireContext(), getString(R.string.task_updated), coordinatorLayout, null, null, null);
            loadTask(true);
        } else {
            WFMSnackBarUtil.showSnackBar(requireContext(), getString(R.string.error_updating_task), coordinatorLayout, null,
                    getString(R.string.retry), view -> toggleTask(update.isCompleted()));
            taskHeaderView.refreshViews();
        }
    }

    // --------------------------------------------------------------------------------------------
    // To-dos
    // --------------------------------------------------------------------------------------------

    @Override
    public void onTodoCompletedChanged(WFMTodo item, boolean completed) {
        // As with the task, the outcome arrives as a WFMToDoStateUpdatedEvent.
        toggleTodo(item.getId(), completed);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder row) {
    }

    @Override
    public void onRowTouched() {
    }

    public final void toggleTodo(long todoId, boolean complete) {
        applicationHub.queueTodoStateUpdate(todoId, task.getId(), job.getId(), complete);
    }

    /**
     * Deletes a swiped to-do; the task is then reloaded, and a failure puts the row back.
     */
    public final void deleteTodo(final WFMTodo todo) {
        WFMGenericErrorHandlingSingleObserver<WFMTodo> observer =
                new WFMGenericErrorHandlingSingleObserver<WFMTodo>(requireActivity(), this, listener, 4) {
            @Override
            public void handleNext(WFMTodo deleted) {
                // Removes the to-do instance captured when the delete started.
                todos.remove(todo);
                todoAdapter.notifyDataSetChanged();
            }

            @Override
            public void handleComplete() {
                // Reloads afterwards so the task and its to-dos match what was stored.
                loadTask(true);
            }

            @Override
            public void onFinished() {
                // Redrawing restores the row that was swiped away, since the to-do is still in the
                // list.
                todoAdapter.notifyDataSetChanged();
            }

            @Override
            public Bundle getDialogExtras() {
                Bundle bundle = new Bundle();
                // Lets a retry through request code 4 delete the same to-do.
                bundle.putParcelable(EXTRA_TODO, todo);
                return bundle;
            }
        };
        applicationHub.deleteJobTaskTodo(todo.getId(), task.getId(), job.getId())
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        subscriptionPool.add(observer);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WFMToDoStateUpdatedEvent update) {
        // Failure offers a retry with the same to-do id and value and redraws the rows to drop the
        // unsaved tick.
        if (update.isPresent()) {
            WFMSnackBarUtil.showSnackBar(requireContext(), getString(R.string.todo_updated), coordinatorLayout, null, null, null);
            loadTask(true);
        } else {
            WFMSnackBarUtil.showSnackBar(requireContext(), getString(R.string.error_updating_todo), coordinatorLayout, null,
                    getString(R.string.retry), view -> toggleTodo(update.getTodoId(), update.isCompleted()));
            todoAdapter.notifyDataSetChanged();
        }
    }

    // --------------------------------------------------------------------------------------------
    // Staff
    // --------------------------------------------------------------------------------------------

    @Override
    public void onStaffHolderBound(RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onStaffRowTouched() {
    }

    @Override
    public void onAssignStaffClicked() {
        listener.onAddTodo(job, task);
    }

    @Override
    public boolean isSwipeEnabled() {
        // Staff rows cannot be swiped and are never shown in editing mode.
        return false;
    }

    @Override
    public int getAssignStaffText(int numStaff) {
        return R.string.allocate_staff;
    }

    @Override
    public boolean isEditing() {
        return false;
    }

    @Override
    public boolean isAssignStaffVisible() {
        // The assign button appears only with the permission to edit job tasks.
        return applicationHub.canEditJobTask();
    }

    /**
     * Swipes a to-do row left to delete the to-do.
     */
    public class SwipeCallback extends WFMSwipableRowCallback {

        public SwipeCallback() {
            // Left is the only swipe direction registered.
            super(ItemTouchHelper.LEFT);
        }

        @Override
        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            // Only to-do rows whose dismiss gesture is enabled can swipe; the header, add row,
            // staff rows and spacer return 0.
            return holder instanceof WFMTodoRecyclerAdapter.TodoViewHolder
                    && ((WFMTodoRecyclerAdapter.TodoViewHolder) holder).dismissGestureEnabled() ? ItemTouchHelper.LEFT : 0;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
            deleteTodo(todos.get(holder.getBindingAdapterPosition()));
        }
    }

    /**
     * Implemented by the host, as getListenerClass declares; it handles editing the task, adding
     * to-dos and scroll reports.
     */
    public interface Listener extends WFMDialogPresenter {
        void onEditTask(WFMTask task, WFMJob job);

        void onAddTodoForTask(long jobId, long taskId);

        void onAddTodo(WFMJob job, WFMTask task);

        void onItemChanged(int dy, boolean atBottom);
    }
}
