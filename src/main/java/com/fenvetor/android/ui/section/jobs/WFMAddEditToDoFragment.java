/*
 * Lets the user add a to-do to a job task by name, or, in edit mode, shows an existing to-do's
 * name read-only and offers deletion. onCreate reads the mode, ids and optional to-do from the
 * arguments. initArguments then wires the name field, whose watcher keeps the name string in sync
 * with the text box and refreshes the menu. The save or delete menu item starts an RxJava request
 * through the application hub on a background pool, with results delivered on the main thread.
 * State moves to 1 (pending) and then to 3 or 2, and the listener hears of progress and outcome.
 */
package com.fenvetor.android.ui.section.jobs;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.fenvetor.android.R;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMTodo;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.util.WFMKeyboardUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * Fragment that provides to the caller an interface for adding/editing a to do in a job.
 */
public class WFMAddEditToDoFragment extends WFMBaseFragment<WFMAddEditToDoFragment.Listener> {
    /**
     * Fully qualified class name, unique to this class, for use as the fragment's tag.
     */
    public static final String FRAGMENT_TAG = WFMAddEditToDoFragment.class.getName();

    /**
     * Callbacks the host must implement; getListenerClass returns this type. onSaveFinished is
     * called after success, from the observers' onFinished, and whenever pending operations are
     * cancelled.
     */
    public interface Listener extends WFMDialogPresenter {
        void showMessage(String message);

        void onSuccess();

        void onSaveFinished();
    }

    /**
     * Bound by WFMAddEditToDoFragment_ViewBinding; editable only in add mode (see initNameField).
     */
    @BindView(R.id.name_edittext) public EditText mNameEditText;

    @Inject public WFMAnalytics analytics;
    @Inject public WFMApplicationHub applicationHub;

    // 0: idle, 1: pending, 2: failed, 3: finished
    public int state = 0;

    // 0: add, 1: edit
    public int mode;
    /**
     * Job and task ids passed to the hub calls to address the to-do.
     */
    public long jobId;
    /**
     * Current text of the name field, kept up to date by the watcher and capped at 100 characters.
     */
    public String name;
    /**
     * To-do from the arguments, replaced by any to-do the hub returns with a non-zero id;
     * deleteTodo reads its id, so it must be non-null before a delete.
     */
    public WFMTodo todo;
    public long taskId;

    public static WFMAddEditToDoFragment newInstance(long taskId, long jobId) {
        WFMAddEditToDoFragment fragment = new WFMAddEditToDoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_mode", 0);
        bundle.putLong("extra_job_id", jobId);
        bundle.putLong("extra_task_id", taskId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    @Override
    public String getSubtitle() {
        return getString(mode == 0 ? R.string.add_to_do : R.string.edit_to_do);
    }

    @Override
    public int getNavigationIconRes() {
        return R.drawable.ic_clear;
    }

    @Override
    public void initArguments(Bundle arguments) {
        // In edit mode the existing name is copied so updateViews can show it.
        if (mode == 1 && todo != null) {
            name = todo.getName();
        }

        initNameField();
        setHasOptionsMenu(true);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_add_edit_to_do, container, false);
    }

    @Override
    public void updateViews() {
        // Skipped until the view exists.
        if (!viewCreated) {
            return;
        }
        // Setting the text fires the watcher in initNameField, which reads it back into name and
        // refreshes the menu.
        mNameEditText.setText(name);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come first, since later callbacks use analytics and applicationHub.
        WFMApplication.getActivityComponent().injectAddEditToDoFragment(this);

        Bundle arguments = getArguments();
        mode = arguments.getInt("extra_mode");
        jobId = arguments.getLong("extra_job_id");
        taskId = arguments.getLong("extra_task_id");
        todo = arguments.getParcelable("extra_to_do");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Add mode shows only save, edit mode only delete; any other mode value inflates no menu.
        if (mode == 0) {
            inflater.inflate(R.menu.menu_save, menu);
        }
        if (mode == 1) {
            inflater.inflate(R.menu.menu_delete, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // validateName runs only for the save item because of the short-circuit, and marks the
        // field with an error when the name is blank.
        if (item.getItemId() == R.id.save_menu_item && validateName()) {
            saveTodo();
        }

        if (item.getItemId() == R.id.delete_menu_item) {
            deleteTodo();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (mode == 0) {
            // Guarded by mode because the save item exists only in add mode; save stays disabled
            // until the name has a non-whitespace character.
            menu.findItem(R.id.save_menu_item).setEnabled(hasValidName());
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            analytics.trackScreenView("Add Job Task Todo", getActivity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen clears any in-flight request and returns a pending state to idle.
        cancelPendingOperations();
    }

    public final void initNameField() {
        mNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Invalidating on each keystroke makes onPrepareOptionsMenu re-check the name and
                // enable or disable save.
                getActivity().supportInvalidateOptionsMenu();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                name = mNameEditText.getText().toString();
                // names are limited to 100 characters
                if (name.length() > 100) {
                    name = name.substring(0, 100);
                    // setText re-enters this watcher, but the text is then exactly 100 characters,
                    // so it stops there; e.g. pasting 130 characters keeps the first 100 with the
                    // cursor at the end.
                    mNameEditText.setText(name);
                    mNameEditText.setSelection(100);
                }
            }
        });
        // In edit mode the name is display-only.
        mNameEditText.setEnabled(mode == 0);
    }

    public final boolean validateName() {
        WFMKeyboardUtil.hideKeyboard(getActivity());
        // Clearing any earlier error first means a now-valid name leaves no stale message.
        mNameEditText.setError(null);

        boolean validName = true;
        if (!hasValidName()) {
            mNameEditText.setError(getString(R.string.invalid_name));
            validName = false;
        }
        return validName;
    }

    public final boolean hasValidName() {
        // Checks the cached name, not the field: null, empty and all-whitespace names fail, and
        // any name with one non-space character passes.
        return !TextUtils.isEmpty(name) && name.trim().length() >= 1;
    }

    public final void saveTodo() {
        // Cancelling first leaves at most one add or delete request in the pool.
        cancelPendingOperations();
        WFMKeyboardUtil.hideKeyboard(getActivity());
        // The hub call runs on the AsyncTask thread pool, and results come back on the main
        // thread, where views and the listener are touched.
        Single<? extends WFMTodo> todoSingle =
                applicationHub.addTaskTodo(taskId, jobId, name)
                        .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                        .observeOn(AndroidSchedulers.mainThread());
        WFMGenericErrorHandlingSingleObserver<WFMTodo> todoObserver =
                new WFMGenericErrorHandlingSingleObserver<WFMTodo>(getActivity(), this, listener, 3) {
                    @Override
                    public void handleNext(WFMTodo todo) {
                        // Only a to-do with a non-zero id replaces the current one.
                        if (todo != null && todo.getId() != 0) {
                            WFMAddEditToDoFragment.this.todo = todo;
                        }
                    }

                    @Override
                    public void handleComplete() {
                        // Progress ends, state becomes finished (3), then onSuccess is sent, in
                        // that order.
                        WFMAddEditToDoFragment.this.listener.onSaveFinished();
                        setState(3);
                        WFMAddEditToDoFragment.this.listener.onSuccess();
                    }

                    @Override
                    public void onFinished() {
                        WFMAddEditToDoFragment.this.listener.onSaveFinished();
                        // Ends progress and marks the request failed (2).
                        setState(2);
                    }
                };
        todoSingle.subscribe(todoObserver);
        subscriptionPool.add(todoObserver);

        // The message and pending state are set after subscribing, while the request already runs
        // on another thread.
        listener.showMessage(getString(R.string.saving_todo_));
        setState(1);
    }

    public final void deleteTodo() {
        cancelPendingOperations();
        WFMKeyboardUtil.hideKeyboard(getActivity());
        Single<? extends WFMTodo> todoSingle =
                applicationHub.deleteJobTaskTodo(todo.getId(), taskId, jobId)
                        .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                        .observeOn(AndroidSchedulers.mainThread());
        WFMGenericErrorHandlingSingleObserver<WFMTodo> deleteObserver =
                new WFMGenericErrorHandlingSingleObserver<WFMTodo>(getActivity(), this, listener, 4) {
                    @Override
                    public void handleNext(WFMTodo todo) {
                        if (todo != null && todo.getId() != 0) {
                            WFMAddEditToDoFragment.this.todo = todo;
                        }
                    }

                    // Same handling as in saveTodo: success ends with onSuccess, failure with
                    // state 2.
                    @Override
                    public void handleComplete() {
                        WFMAddEditToDoFragment.this.listener.onSaveFinished();
                        setState(3);
                        WFMAddEditToDoFragment.this.listener.onSuccess();
                    }

                    @Override
                    public void onFinished() {
                        WFMAddEditToDoFragment.this.listener.onSaveFinished();
                        setState(2);
                    }
                };

        todoSingle.subscribe(deleteObserver);
        subscriptionPool.add(deleteObserver);

        listener.showMessage(getString(R.string.deleting_todo_));
        setState(1);
    }


    public void cancelPendingOperations() {
        // resetState clears the pool again and returns a pending state to idle without refreshing
        // views; resetPendingState then sends onSaveFinished.
        subscriptionPool.clear();

        resetState();
        resetPendingState();
    }

    public final void resetState() {
        subscriptionPool.clear();

        if (state == 1) {
            state = 0;
        }
    }

    public final void resetPendingState() {
        // Sent even when nothing was pending, so the host may get onSaveFinished more than once
        // per save.
        listener.onSaveFinished();
        if (state == 1) {
            setState(0);
        }
    }

    /**
     * Every state change refreshes views, which here rewrites the name field from name.
     */
    public final void setState(int state) {
        this.state = state;
        updateViews();
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle result) {
        // Result code 5 on the save (3) or delete (4) request repeats that operation; other
        // combinations are ignored.
        if (requestCode == 3 && resultCode == 5) {
            saveTodo();
        } else if (requestCode == 4 && resultCode == 5) {
            deleteTodo();
        }
    }
}
