/*
 * Drives one screen that creates, views, edits, deletes, starts and stops a time entry through the
 * injected application hub. The factory methods put a mode into the arguments, along with an
 * optional date, template entry, id and state. onCreate reads them, an existing entry is fetched
 * in onStart, and it is shown once the fetch completes. The client, job and task properties, the
 * note and billable fields and a view holder chosen by time entry type, mode and state together
 * make up the request data that save, start and stop send. Every request goes through one
 * subscription pool, and the loading and timerRequestRunning flags drive updateViews, the options
 * menu and the holder.
 */
package com.fenvetor.android.ui.timeentry;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.fenvetor.android.R;
import com.fenvetor.android.app.WFMTimeEntryType;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMActivity;
import com.fenvetor.android.model.WFMTime;
import com.fenvetor.android.model.WFMTimeEntry;
import com.fenvetor.android.network.request.WFMStartTimeEntryRequest;
import com.fenvetor.android.network.request.WFMSubmitTimeEntryRequest;
import com.fenvetor.android.network.request.WFMTimeEntryRequest;
import com.fenvetor.android.network.request.WFMUpdateTimeEntryRequest;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogConfig;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.timeentry.holder.WFMBaseViewHolder;
import com.fenvetor.android.ui.timeentry.holder.WFMBaseViewHolderListener;
import com.fenvetor.android.ui.timeentry.holder.duration.WFMDurationAddViewHolder;
import com.fenvetor.android.ui.timeentry.holder.duration.WFMDurationEditViewHolder;
import com.fenvetor.android.ui.timeentry.holder.duration.WFMDurationRunningViewHolder;
import com.fenvetor.android.ui.timeentry.holder.duration.WFMDurationViewViewHolder;
import com.fenvetor.android.ui.timeentry.holder.range.WFMRangeAddViewHolder;
import com.fenvetor.android.ui.timeentry.holder.range.WFMRangeEditViewHolder;
import com.fenvetor.android.ui.timeentry.holder.range.WFMRangeRunningViewHolder;
import com.fenvetor.android.ui.timeentry.holder.range.WFMRangeViewViewHolder;
import com.fenvetor.android.ui.timeentry.property.WFMClearableIdableProperty;
import com.fenvetor.android.ui.util.WFMUserSelectionResult;
import com.fenvetor.android.util.WFMDateTimeUtil;
import com.fenvetor.android.util.WFMTextUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

import javax.inject.Inject;

/**
 * Adds, views or edits one time entry: client, job and task, the time (a duration or a start and
 * end time, by the account's time entry type), notes and billable. A new entry can also be started
 * as a stopwatch, and a running stopwatch stopped and submitted.
 */
public class WFMAddEditTimeEntryFragment extends WFMBaseFragment<WFMAddEditTimeEntryFragment.Listener>
        implements WFMBaseViewHolderListener {
    public static final String TAG = WFMAddEditTimeEntryFragment.class.getName();

    /**
     * Argument keys: EXTRA_TIME_ENTRY carries a Parcelable template, and only the two edit
     * factories set the id and state keys.
     */
    private static final String EXTRA_MODE = "extra_mode";
    private static final String EXTRA_DATE = "extra_date";
    private static final String EXTRA_TIME_ENTRY = "extra_time_entry";
    private static final String EXTRA_TIME_ENTRY_ID = "extra_time_entry_id";
    private static final String EXTRA_TIME_ENTRY_STATE = "extra_time_entry_state";

    /**
     * MODE_ADD never loads from the server, MODE_EDIT keeps a saved entry read only through
     * isEditable, and MODE_CONFIRMED_EDIT lets an entry in any state be edited.
     */
    private static final int MODE_ADD = 0;
    private static final int MODE_EDIT = 1;
    private static final int MODE_CONFIRMED_EDIT = 2;

    /**
     * Time entry states: a running stopwatch, a draft and a saved (submitted) entry.
     */
    private static final int STATE_STOPWATCH = 0;
    private static final int STATE_DRAFT = 1;
    private static final int STATE_SAVED = 2;

    /**
     * These codes go to the error-handling observers and the delete dialog, and onDialogResult
     * matches on them to repeat or continue the matching action.
     */
    private static final int REQUEST_LOAD = 3;
    private static final int REQUEST_SAVE = 4;
    private static final int REQUEST_DELETE_CONFIRM = 6;
    private static final int REQUEST_DELETE = 7;
    private static final int REQUEST_START = 8;
    private static final int REQUEST_STOP = 9;

    @Inject public WFMApplicationHub applicationHub;
    @Inject public WFMAnalytics analytics;

    @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.scrollview_layout) public ScrollView mScrollViewLayout;
    @BindView(R.id.content_layout) public View mContentLayout;
    @BindView(R.id.progressbar) public ProgressBar mLoadingProgressbar;
    @BindView(R.id.time_entry_layout) public FrameLayout mTimeEntryLayout;
    @BindView(R.id.heading_textview) public TextView mHeadingTextView;
    @BindView(R.id.clear_textview) public View mClearTextView;
    @BindView(R.id.select_client_textview) public TextView mSelectClientTextView;
    @BindView(R.id.select_job_textview) public TextView mSelectJobTextView;
    @BindView(R.id.select_task_layout) public LinearLayout mSelectTaskLayout;
    @BindView(R.id.select_task_textview) public TextView mSelectTaskTextView;
    @BindView(R.id.select_task_label_textview) public TextView mSelectTaskLabelTextView;
    @BindView(R.id.billable_layout) public View mBillableLayout;
    @BindView(R.id.billable_switch) public SwitchCompat mBillableSwitch;
    @BindView(R.id.note_edittext) public EditText mNoteEditText;

    /**
     * These are read from the arguments in onCreate. When the arguments lack them, as in every
     * add-mode factory, timeEntryId is -1 and timeEntryState is STATE_DRAFT.
     */
    public int mode;
    public long timeEntryId;
    public int timeEntryState;
    /**
     * Null until a load completes, and it stays null in add mode; updateViews, the menu and
     * getEntryTime all test for this.
     */
    public WFMTimeEntry timeEntry;
    /**
     * The entry a new one copies its client, job, task, notes and billable flag from.
     */
    public WFMTimeEntry template;
    /**
     * Starts as the moment the fragment is built, then is replaced by EXTRA_DATE in onCreate or by
     * the loaded entry's date. It is the day on which range times are parsed.
     */
    public Calendar date = Calendar.getInstance();

    /**
     * Current picks. Selecting a different client clears job and task, and selecting a different
     * job clears task, so the three stay consistent with each other.
     */
    public final WFMClearableIdableProperty<WFMUserSelectionResult> client = new WFMClearableIdableProperty<>();
    public final WFMClearableIdableProperty<WFMUserSelectionResult> job = new WFMClearableIdableProperty<>();
    public final WFMClearableIdableProperty<WFMUserSelectionResult> task = new WFMClearableIdableProperty<>();

    /**
     * Replaced on every showTimeEntry call, and unbound and nulled in onDestroyView.
     */
    public WFMBaseViewHolder viewHolder;
    /**
     * True while the entry loads or a save, delete, start or stop request runs.
     */
    public boolean loading;
    /**
     * refreshing only decides whether a running load shows the swipe spinner. timerRequestRunning
     * is true while a start or stop request runs, and the holder reads it through
     * isTimerRequestRunning.
     */
    public boolean refreshing;
    public boolean timerRequestRunning;

    public final Handler handler = new Handler();
    /**
     * Refreshes the holder once a second for a running stopwatch. It reposts itself only while
     * viewHolder is set, so nulling the holder or removing the callbacks ends the chain.
     */
    public final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (viewHolder != null) {
                viewHolder.refresh();
                handler.postDelayed(this, 1000);
            }
        }
    };

    public static WFMAddEditTimeEntryFragment newInstance() {
        // A new entry with no arguments besides the mode, dated at the moment the fragment is
        // built.
        return create(MODE_ADD, new Bundle());
    }

    public static WFMAddEditTimeEntryFragment newInstanceForDate(Calendar date) {
        Bundle args = new Bundle();
        // Only the millisecond value travels in the bundle; onCreate sets it back onto the date
        // field.
        args.putLong(EXTRA_DATE, date.getTimeInMillis());
        return create(MODE_ADD, args);
    }

    /**
     * A new entry that starts with the given entry's client, job, task, notes and billable flag.
     */
    public static WFMAddEditTimeEntryFragment newInstanceForEntry(WFMTimeEntry timeEntry) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_TIME_ENTRY, timeEntry);
        return create(MODE_ADD, args);
    }

    /**
     * Shows an existing entry; a saved entry is read only, a draft or stopwatch can be changed.
     */
    public static WFMAddEditTimeEntryFragment newEditInstance(long timeEntryId, Integer state) {
        Bundle args = new Bundle();
        args.putLong(EXTRA_TIME_ENTRY_ID, timeEntryId);
        args.putInt(EXTRA_TIME_ENTRY_STATE, state);
        return create(MODE_EDIT, args);
    }

    /**
     * Opens an existing entry for editing, a saved entry included.
     */
    public static WFMAddEditTimeEntryFragment newConfirmedEditInstance(long timeEntryId, Integer state) {
        Bundle args = new Bundle();
        args.putLong(EXTRA_TIME_ENTRY_ID, timeEntryId);
        args.putInt(EXTRA_TIME_ENTRY_STATE, state);
        return create(MODE_CONFIRMED_EDIT, args);
    }

    private static WFMAddEditTimeEntryFragment create(int mode, Bundle args) {
        // Every factory passes through here, so the mode key is always present for onCreate.
        args.putInt(EXTRA_MODE, mode);
        WFMAddEditTimeEntryFragment fragment = new WFMAddEditTimeEntryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before anything else, so applicationHub and analytics are set before any
        // later callback uses them.
        WFMApplication.getActivityComponent().injectAddEditTimeEntryFragment(this);

        Bundle args = requireArguments();
        mode = args.getInt(EXTRA_MODE);
        timeEntryId = args.getLong(EXTRA_TIME_ENTRY_ID, -1);
        // A missing state reads as draft, so an add-mode fragment is never treated as saved or as
        // a running stopwatch.
        timeEntryState = args.getInt(EXTRA_TIME_ENTRY_STATE, STATE_DRAFT);
        if (args.containsKey(EXTRA_DATE)) {
            date.setTimeInMillis(args.getLong(EXTRA_DATE));
        }
        // A template's client, job and task are bound here, before any view exists; showTimeEntry
        // later copies its notes and billable flag.
        template = args.getParcelable(EXTRA_TIME_ENTRY);
        if (template != null) {
            bindActivity(template);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_add_edit_time_entry, container, false);
    }

    @Override
    public void initArguments(Bundle args) {
        // Pull to refresh is off for a new entry, which has nothing to reload. In the edit modes
        // it reloads with refresh set.
        mSwipeRefreshLayout.setEnabled(mode != MODE_ADD);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTimeEntry(true);
            }
        });
        mSelectClientTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectClient();
            }
        });
        mSelectJobTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The client id is passed when a client is picked, and null otherwise.
                listener.onSelectJob(client.hasValue() ? client.getValue().getId() : null);
            }
        });
        mSelectTaskLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the task row does nothing until both client and job are picked, because
                // onSelectTask needs both ids.
                if (client.hasValue() && job.hasValue()) {
                    listener.onSelectTask(client.getValue().getId(), job.getValue().getId());
                }
            }
        });

        // A new entry, or an existing one still held from before the view was recreated, is shown
        // at once. An entry that is not loaded yet waits for the load started in onStart.
        if (mode == MODE_ADD || timeEntry != null) {
            showTimeEntry();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads only when nothing has been fetched yet, so restarting a fragment that already
        // holds its entry issues no request.
        if (mode != MODE_ADD && timeEntry == null) {
            loadTimeEntry(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            analytics.trackScreenView(mode == MODE_ADD ? "Add Time" : "Edit Time", getActivity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops any running request and resets the flags and host progress that request would have
        // reset, so a stopped fragment shows nothing as running. An entry that never loaded is
        // fetched again in onStart.
        subscriptionPool.clear();
        loading = false;
        timerRequestRunning = false;
        listener.hideProgress();
    }

    @Override
    public void onDestroyView() {
        // The tick is stopped before the holder is unbound, because tickRunnable calls refresh on
        // the holder.
        handler.removeCallbacks(tickRunnable);
        if (viewHolder != null) {
            viewHolder.unbind();
            viewHolder = null;
        }
        super.onDestroyView();
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_time_entry, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Save shows only for an editable, non-stopwatch entry that is idle and either new or
        // loaded. Delete needs a loaded entry and no running request. updateViews invalidates the
        // menu, so both follow every state change.
        menu.findItem(R.id.save_menu_item).setVisible(isEditable() && !isStopwatch() && !loading
                && (mode == MODE_ADD || timeEntry != null));
        menu.findItem(R.id.delete_menu_item).setVisible(timeEntry != null && !loading);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save_menu_item) {
            saveTimeEntry();
            return true;
        } else if (item.getItemId() == R.id.delete_menu_item) {
            showDeleteDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getSubtitle() {
        if (mode == MODE_ADD) {
            return getString(R.string.add_time);
        }
        // An existing entry is titled as editing or viewing, depending on isEditable.
        return getString(isEditable() ? R.string.edit_time : R.string.time_entry);
    }

    /**
     * Back is held while a request runs.
     */
    @Override
    public boolean shouldShowProgress() {
        return loading || timerRequestRunning;
    }

    public boolean canDiscard() {
        // Discarding is offered only where the form could have been changed.
        return isEditable();
    }

    public final boolean isStopwatch() {
        // Add mode never counts as a stopwatch, whatever timeEntryState holds. For an existing
        // entry, the state comes from the arguments until a load replaces it.
        return mode != MODE_ADD && timeEntryState == STATE_STOPWATCH;
    }

    // Selections from the search screens

    public void onClientSelected(WFMUserSelectionResult result) {
        // A first or different client invalidates job and task, which were picked under the old
        // client id; picking the same client again keeps them.
        if (!client.hasValue() || client.getValue().getId() != result.getId()) {
            job.clear();
            task.clear();
        }
        client.setValue(result);
        updateViews();
    }

    public void onJobSelected(WFMUserSelectionResult result) {
        if (!job.hasValue() || job.getValue().getId() != result.getId()) {
            task.clear();
        }
        job.setValue(result);
        // The billable switch takes the job's billable flag, and a later task pick overrides it.
        mBillableSwitch.setChecked(result.isBillable());
        updateViews();
    }

    /**
     * A null result (the picker closed with Done) leaves the task unspecified.
     */
    public void onTaskSelected(WFMUserSelectionResult result) {
        task.setValue(result);
        // Only a real task overrides the billable switch; with null, the value set from the job
        // stays.
        if (result != null) {
            mBillableSwitch.setChecked(result.isBillable());
        }
        updateViews();
    }

    public void onClearDataSelected(View view) {
        // Only the picks are cleared; notes, billable and the time fields keep their values.
        client.clear();
        job.clear();
        task.clear();
        updateViews();
    }

    // Loading

    public final void loadTimeEntry(final boolean refresh) {
        // Only one request runs at a time, so a reload drops whatever the pool still holds,
        // including a save in progress.
        subscriptionPool.clear();
        loading = true;
        // refresh both goes to the hub's fetch and makes updateViews show the swipe spinner
        // instead of the centre progress bar.
        refreshing = refresh;
        updateViews();

        Single<? extends WFMTimeEntry> single = applicationHub
                .fetchTimeEntry(timeEntryId, timeEntryState, refresh)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
        // The observer is given REQUEST_LOAD for its error handling, so onDialogResult can reload
        // when that result comes back.
        WFMGenericErrorHandlingSingleObserver<WFMTimeEntry> observer =
                new WFMGenericErrorHandlingSingleObserver<WFMTimeEntry>(getActivity(), this,
                        listener, REQUEST_LOAD) {
                    @Override
                    public void onFinished() {
                        loading = false;
                        updateViews();
                    }

                    @Override
                    public void handleComplete() {
                        loading = false;
                        // showTimeEntry reads the timeEntry stored in handleNext and rebuilds the
                        // holder for that entry's state.
                        showTimeEntry();
                    }

                    @Override
                    public void handleNext(WFMTimeEntry entry) {
                        // The loaded state replaces the state from the arguments, so the holder
                        // choice, isEditable and isStopwatch all follow the entry as fetched.
                        timeEntry = entry;
                        timeEntryState = entry.getState();
                        bindActivity(entry);
                        // The entry's own date becomes the day used for range times and the
                        // heading; without one, the earlier date stays.
                        if (entry.getTime() != null && entry.getTime().getDate() != null) {
                            date = entry.getTime().getDate();
                        }
                    }
                };
        single.subscribe(observer);
        subscriptionPool.add(observer);
    }

    public final void bindActivity(WFMTimeEntry entry) {
        // Only the picks present on the activity are set; missing ones keep their earlier value
        // rather than being cleared.
        WFMActivity activity = entry.getActivity();
        if (activity != null) {
            if (activity.getClient() != null) {
                client.setValue(new WFMUserSelectionResult.Builder(activity.getClient().getId(),
                        activity.getClient().getName()).build());
            }
            if (activity.getJob() != null) {
                // The job keeps its number as the job code, and the task keeps its label and
                // billable flag, which updateViews reads.
                job.setValue(new WFMUserSelectionResult.Builder(activity.getJob().getId(),
                        activity.getJob().getName()).setJobCode(activity.getJob().getNumber()).build());
            }
            if (activity.getTask() != null) {
                task.setValue(new WFMUserSelectionResult.Builder(activity.getTask().getId(),
                        activity.getTask().getName()).setTaskLabel(activity.getTask().getLabel())
                        .setBillable(activity.getTask().isBillable()).build());
            }
        }
    }

    /**
     * Puts the holder for the account's time entry type and the entry's state into the time entry
     * layout, and the entry's notes and billable flag into their fields.
     */
    public final void showTimeEntry() {
        // A loaded entry wins over the template. With neither, the notes and billable views keep
        // what they already hold.
        WFMTimeEntry source = timeEntry != null ? timeEntry : template;
        if (source != null) {
            mNoteEditText.setText(source.getNotes());
            mBillableSwitch.setChecked(Boolean.TRUE.equals(source.getBillable()));
        }
        // The old tick and holder are removed first, so only one holder sits in the layout and
        // only one tick chain runs.
        handler.removeCallbacks(tickRunnable);
        if (viewHolder != null) {
            viewHolder.unbind();
        }
        mTimeEntryLayout.removeAllViews();

        viewHolder = createViewHolder(applicationHub.getTimeEntryType());
        viewHolder.inflateLayout(requireContext(), mTimeEntryLayout);
        viewHolder.refresh();
        // A running stopwatch starts the once-a-second tick so its elapsed time keeps moving.
        if (isStopwatch()) {
            handler.post(tickRunnable);
        }
        updateViews();
    }

    public final WFMBaseViewHolder createViewHolder(int timeEntryType) {
        // There are eight holders: range or duration by type, then add, running, edit or read-only
        // view, checked in that order. A stopwatch in confirmed-edit mode therefore still gets the
        // running holder.
        boolean range = timeEntryType == WFMTimeEntryType.START_END;
        if (mode == MODE_ADD) {
            return range ? new WFMRangeAddViewHolder(this) : new WFMDurationAddViewHolder(this);
        } else if (isStopwatch()) {
            return range ? new WFMRangeRunningViewHolder(this) : new WFMDurationRunningViewHolder(this);
        } else if (isEditable()) {
            return range ? new WFMRangeEditViewHolder(this) : new WFMDurationEditViewHolder(this);
        }
        return range ? new WFMRangeViewViewHolder(this) : new WFMDurationViewViewHolder(this);
    }

    // Saving

    /**
     * The request data from the form; the duration type sends minutes, the range type start and
     * end times on the entry's date.
     */
    public final WFMTimeEntryRequest.Data getRequestData() {
        Integer minutes = null;
        Calendar start = null;
        Calendar end = null;
        // For the range type, start and end come from getStartCalendar and getEndCalendar and
        // minutes stays null. For the duration type, start and end stay null.
        if (applicationHub.getTimeEntryType() == WFMTimeEntryType.START_END) {
            start = getStartCalendar();
            end = getEndCalendar();
        } else if (viewHolder != null) {
            // The duration text is parsed as a clock time with no date, and its hour and minute
            // are summed. For example, a result at 01:30 gives 1 * 60 + 30 = 90. Text that does
            // not parse leaves minutes null.
            Calendar duration = WFMDateTimeUtil.parseTimeOnDate(viewHolder.getDurationText(), null);
            if (duration != null) {
                minutes = duration.get(Calendar.HOUR_OF_DAY) * 60 + duration.get(Calendar.MINUTE);
            }
        }
        // Missing picks go as null ids. Billable is null when the account cannot view billable
        // time, so the switch's state is not sent then.
        return new WFMTimeEntryRequest.Data(
                client.hasValue() ? client.getValue().getId() : null,
                job.hasValue() ? job.getValue().getId() : null,
                task.hasValue() ? task.getValue().getId() : null,
                mNoteEditText.getText().toString(),
                applicationHub.canViewBillableTime() ? mBillableSwitch.isChecked() : null,
                start,
                end,
                date,
                minutes);
    }

    /**
     * A new entry is submitted, an existing one updated; the hub keeps an entry without full data
     * as a draft.
     */
    public final void saveTimeEntry() {
        final WFMTimeEntryRequest.Data data = getRequestData();
        // The edit modes update with the loaded entry's version and state, so timeEntry must be
        // loaded; the save item stays hidden until it is.
        Single<? extends WFMTimeEntry> single = mode == MODE_ADD
                ? applicationHub.submitTimeEntry(new WFMSubmitTimeEntryRequest.Params(data))
                : applicationHub.updateTimeEntry(new WFMUpdateTimeEntryRequest.Params(timeEntryId,
                        timeEntry.getVersion(), timeEntryState, data));
        runRequest(single, R.string.saving_time_entry_, REQUEST_SAVE, new Runnable() {
            @Override
            public void run() {
                // The host hears that the entry was submitted when the data is complete, and
                // otherwise only that it was updated.
                if (data.hasFullData()) {
                    listener.onTimeEntrySubmitted();
                } else {
                    listener.onTimeEntryUpdated();
                }
            }
        });
    }

    public final void showDeleteDialog() {
        WFMDialogConfig.Builder builder = new WFMDialogConfig.Builder(getActivity());
        builder.setCancelable(true);
        builder.setTitleRes(R.string.delete_time_entry);
        builder.setMessageRes(R.string.are_you_sure_delete_time_entry);
        // The option with code 3 is what onDialogResult takes as the delete confirmation.
        builder.addOptionWithCallback(3, true);
        builder.addOption(4);
        listener.showDialogForResult(this, builder.build(), REQUEST_DELETE_CONFIRM);
    }

    public final void deleteTimeEntry() {
        // Needs the loaded entry's version; the delete item shows only once timeEntry is set.
        runRequest(applicationHub.deleteTimeEntry(timeEntryId, timeEntry.getVersion(), timeEntryState),
                R.string.deleting_time_entry_, REQUEST_DELETE, new Runnable() {
                    @Override
                    public void run() {
                        listener.onTimeEntryDeleted();
                    }
                });
    }

    public final void runRequest(Single<? extends WFMTimeEntry> request, int messageRes,
                                 int requestCode, final Runnable onSuccess) {
        // Shares the single pool with loads, so starting a request drops any other request still
        // running.
        subscriptionPool.clear();
        loading = true;
        refreshing = false;
        // The host shows the request's progress message until onFinished hides it again.
        listener.showProgress(getString(messageRes));
        WFMGenericErrorHandlingSingleObserver<WFMTimeEntry> observer =
                new WFMGenericErrorHandlingSingleObserver<WFMTimeEntry>(getActivity(), this,
                        listener, requestCode) {
                    @Override
                    public void onFinished() {
                        loading = false;
                        timerRequestRunning = false;
                        WFMAddEditTimeEntryFragment.this.listener.hideProgress();
                        updateViews();
                    }

                    // On success, both flags are cleared and onSuccess informs the host.
                    // handleNext ignores the entry the request returns.
                    @Override
                    public void handleComplete() {
                        loading = false;
                        timerRequestRunning = false;
                        onSuccess.run();
                    }

                    @Override
                    public void handleNext(WFMTimeEntry entry) { /* empty */ }
                };
        request.subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        subscriptionPool.add(observer);
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle extras) {
        // Result code 5 on a failed request repeats that same action. Result code 3 on the
        // confirmation is the option added in showDeleteDialog.
        if (requestCode == REQUEST_LOAD && resultCode == 5) {
            loadTimeEntry(false);
        } else if (requestCode == REQUEST_SAVE && resultCode == 5) {
            saveTimeEntry();
        } else if (requestCode == REQUEST_DELETE_CONFIRM && resultCode == 3) {
            deleteTimeEntry();
        } else if (requestCode == REQUEST_DELETE && resultCode == 5) {
            deleteTimeEntry();
        } else if (requestCode == REQUEST_START && resultCode == 5) {
            onStartRequested();
        } else if (requestCode == REQUEST_STOP && resultCode == 5) {
            onStopRequested();
        }
    }

    // WFMBaseViewHolderListener

    @Override
    public void onMinutesChanged() {
        // The holder's change notices all just re-apply state through updateViews.
        updateViews();
    }

    @Override
    public void onTextEdited() {
        updateViews();
    }

    @Override
    public void onTimeComplete() {
        updateViews();
    }

    @Override
    public void onDurationChanged() {
        updateViews();
    }

    /**
     * Starts a stopwatch with the form's client, job, task and notes; the screen closes once it
     * runs, and the Today list shows it.
     */
    @Override
    public void onStartRequested() {
        // Set before runRequest, which leaves it alone, so shouldShowProgress and the holder see a
        // timer request from the start; onFinished or handleComplete clears it.
        timerRequestRunning = true;
        runRequest(applicationHub.startTimeEntry(new WFMStartTimeEntryRequest.Params(getRequestData())),
                R.string.starting_stopwatch_, REQUEST_START, new Runnable() {
                    @Override
                    public void run() {
                        listener.onTimeEntryUpdated();
                    }
                });
        // Applies the new flags to the views and menu, which runRequest does not do itself.
        updateViews();
    }

    /**
     * Stops the running stopwatch with the form's values and submits it.
     */
    @Override
    public void onStopRequested() {
        timerRequestRunning = true;
        // Uses the loaded entry's id, version and state together with the form data, so the entry
        // must have loaded first.
        runRequest(applicationHub.stopTimeEntryWithUpdate(new WFMUpdateTimeEntryRequest.Params(
                        timeEntryId, timeEntry.getVersion(), timeEntryState, getRequestData())),
                R.string.stopping_stopwatch_, REQUEST_STOP, new Runnable() {
                    @Override
                    public void run() {
                        listener.onTimeEntrySubmitted();
                    }
                });
        updateViews();
    }

    /**
     * The holders call this when a field's focus changes, so the views follow the state.
     */
    @Override
    public void onFocusLost() {
        updateViews();
    }

    /**
     * Applies the state to the views.
     */
    @Override
    public void updateViews() {
        // Selection and request callbacks can arrive while no view is bound, so nothing is touched
        // until the view exists.
        if (!viewCreated) {
            return;
        }
        // The centre progress bar is only for the first load of an existing entry, and the content
        // stays hidden until that entry arrives. After that, a reload shows the swipe spinner
        // instead.
        mLoadingProgressbar.setVisibility(loading && timeEntry == null && mode != MODE_ADD
                ? View.VISIBLE : View.GONE);
        mContentLayout.setVisibility(mode == MODE_ADD || timeEntry != null ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setRefreshing(loading && refreshing);
        mHeadingTextView.setText(getSummary());

        // A running stopwatch and a read-only saved entry both lock the pickers, the notes and the
        // billable switch.
        boolean editable = isEditable() && !isStopwatch();
        mClearTextView.setVisibility(editable && (client.hasValue() || job.hasValue())
                ? View.VISIBLE : View.GONE);
        mSelectClientTextView.setText(client.hasValue() ? client.getValue().getName()
                : getString(R.string.select_client));
        mSelectJobTextView.setText(job.hasValue() ? job.getValue().getName()
                : getString(R.string.select_job));
        // The task row appears only after a job is picked, and its label line only when the task
        // has a non-empty label.
        mSelectTaskLayout.setVisibility(job.hasValue() ? View.VISIBLE : View.GONE);
        mSelectTaskTextView.setText(task.hasValue() ? task.getValue().getName()
                : getString(R.string.select_task));
        String taskLabel = task.hasValue() ? task.getValue().getTaskLabel() : null;
        mSelectTaskLabelTextView.setVisibility(WFMTextUtils.isNullOrEmpty(taskLabel) ? View.GONE : View.VISIBLE);
        mSelectTaskLabelTextView.setText(taskLabel);
        mSelectClientTextView.setEnabled(editable);
        mSelectJobTextView.setEnabled(editable);
        mSelectTaskLayout.setEnabled(editable);
        mNoteEditText.setEnabled(editable);
        mBillableSwitch.setEnabled(editable);
        mBillableLayout.setVisibility(applicationHub.canViewBillableTime() ? View.VISIBLE : View.GONE);

        // The holder refresh is skipped while the holder reports it is updating, because the
        // holder's own change notices lead back here.
        if (viewHolder != null && !WFMBaseViewHolder.isUpdating(viewHolder)) {
            viewHolder.refresh();
        }
        // Rebuilds the menu so that save and delete track loading and the loaded entry.
        requireActivity().invalidateOptionsMenu();
    }

    @Override
    public boolean isEditable() {
        // Plain edit mode locks only saved entries; add and confirmed edit are always editable.
        return mode == MODE_ADD || mode == MODE_CONFIRMED_EDIT || timeEntryState != STATE_SAVED;
    }

    @Override
    public Calendar getBreakCalendar() {
        // Returns a fresh current-time Calendar on each call.
        return Calendar.getInstance();
    }

    @Override
    public Calendar getDateCalendar() {
        return date;
    }

    @Override
    public Calendar getStartCalendar() {
        // A stopwatch's start always comes from the loaded entry, never from holder text.
        // Otherwise the holder title is parsed as a time on date, and with no holder or title the
        // entry's start is used.
        if (viewHolder == null || isStopwatch() || viewHolder.getTitle() == null) {
            return getEntryTime() != null ? getEntryTime().getStartTime() : null;
        }
        return WFMDateTimeUtil.parseTimeOnDate(viewHolder.getTitle(), date);
    }

    @Override
    public Calendar getEndCalendar() {
        // The end is parsed from the holder label when there is one. Otherwise it is the loaded
        // entry's end, or null when nothing is loaded.
        if (viewHolder == null || viewHolder.getLabel() == null) {
            return getEntryTime() != null ? getEntryTime().getEndTime() : null;
        }
        return WFMDateTimeUtil.parseTimeOnDate(viewHolder.getLabel(), date);
    }

    @Override
    public boolean isTimerRequestRunning() {
        return timerRequestRunning;
    }

    /**
     * The running stopwatch's elapsed time, a range's length, or the entry's minutes.
     */
    @Override
    public String getDurationText() {
        WFMTime time = getEntryTime();
        // Elapsed time runs from the entry's start to now in whole seconds. For example, a start
        // 95500 ms ago gives 95, and a start in the future shows as 0.
        if (isStopwatch() && time != null && time.getStartTime() != null) {
            long seconds = (Calendar.getInstance().getTimeInMillis()
                    - time.getStartTime().getTimeInMillis()) / 1000;
            return WFMTextUtils.formatDurationSeconds((int) Math.max(seconds, 0));
        }
        Calendar start = getStartCalendar();
        Calendar end = getEndCalendar();
        // A range shows its length in whole minutes. For example, 09:00 to 10:30 gives 5400000 /
        // 60000 = 90, and a partial minute is dropped.
        if (applicationHub.getTimeEntryType() == WFMTimeEntryType.START_END && start != null && end != null) {
            return WFMTextUtils.formatClockMinutes(
                    (int) ((end.getTimeInMillis() - start.getTimeInMillis()) / 60000));
        }
        // Otherwise the loaded entry's minutes are used, and null is returned for a new duration
        // entry.
        if (time != null && time.getMinutes() != null) {
            return WFMTextUtils.formatClockMinutes(time.getMinutes());
        }
        return null;
    }

    @Override
    public String getSummary() {
        // The heading shows the day label of the current date field.
        return WFMDateTimeUtil.formatDayLabel(date, requireContext());
    }

    @Override
    public String getPlaceholder() {
        WFMTime time = getEntryTime();
        // The loaded entry's start as clock text, or null before a load or when the entry has no
        // start.
        return time != null && time.getStartTime() != null
                ? WFMDateTimeUtil.formatClockTime(time.getStartTime()) : null;
    }

    @Override
    public String getEndTimeText() {
        WFMTime time = getEntryTime();
        // The loaded entry's end as clock text, or null when there is none.
        return time != null && time.getEndTime() != null
                ? WFMDateTimeUtil.formatClockTime(time.getEndTime()) : null;
    }

    public final WFMTime getEntryTime() {
        // Null until an entry is loaded, and always null in add mode.
        return timeEntry != null ? timeEntry.getTime() : null;
    }

    /**
     * Host callbacks; the fragment hands every navigation, progress and completion step to the
     * host through these.
     */
    public interface Listener extends WFMDialogPresenter {
        void onTimeEntryDeleted();

        void onSelectTask(long clientId, long jobId);

        void onTimeEntryUpdated();

        void onSelectClient();

        void hideProgress();

        void showProgress(String message);

        void onTimeEntrySubmitted();

        /**
         * clientId is null when no client is picked.
         */
        void onSelectJob(Long clientId);
    }
}
