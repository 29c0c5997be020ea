/*
 * Screen that hosts one add/edit time entry fragment and acts as its container. The static start
 * methods encode a mode plus either a date, a time entry, or an entry id and state into the
 * Intent, and onCreate turns these into the matching fragment factory call. The fragment then
 * drives the activity through the Listener callbacks. It asks for client, job or task pickers,
 * which return through onActivityResult and are passed back to the fragment. It shows or hides a
 * single progress dialog, and finishes the screen once an entry is submitted, updated or deleted.
 */
package com.fenvetor.android.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.model.WFMTimeEntry;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.timeentry.WFMAddEditTimeEntryFragment;
import com.fenvetor.android.ui.util.WFMUserSelectionResult;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class WFMAddEditTimeEntryActivity extends WFMBaseActivity implements WFMAddEditTimeEntryFragment.Listener {

    /**
     * Intent extra keys. They are written only by the start methods below and read back in
     * onCreate.
     */
    private static final String EXTRA_MODE = "extra_mode";
    private static final String EXTRA_DATE = "extra_date";
    private static final String EXTRA_TIME_ENTRY = "extra_time_entry";
    private static final String EXTRA_TIME_ENTRY_ID = "extra_time_entry_id";
    private static final String EXTRA_TIME_ENTRY_STATE = "extra_time_entry_state";

    /**
     * Request codes for the picker activities. onActivityResult switches on them to decide which
     * selections to forward to the fragment.
     */
    private static final int SELECT_CLIENT_REQUEST_CODE = 1;
    private static final int SELECT_JOB_REQUEST_CODE = 2;
    private static final int SELECT_TASK_REQUEST_CODE = 3;

    /**
     * Mode values stored under EXTRA_MODE. When the extra is absent, onCreate falls back to
     * MODE_ADD.
     */
    private static final int MODE_ADD = 0;
    private static final int MODE_VIEW = 1;
    private static final int MODE_EDIT = 2;

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.title_textview)
    public TextView mTitleTextView;

    /**
     * The single hosted fragment. It is set in onCreate, either newly made or found again by tag
     * after recreation, and is the target of every callback and picker result.
     */
    public WFMAddEditTimeEntryFragment fragment;
    /**
     * Holds at most one dialog at a time. It is null whenever no progress dialog is shown.
     */
    public ProgressDialog progressDialog;

    /**
     * Add mode seeded with a date, passed as epoch milliseconds. onCreate rebuilds a
     * GregorianCalendar from them.
     */
    public static void startWithDate(WFMMainActivity source, Calendar date) {
        Intent intent = new Intent(source, WFMAddEditTimeEntryActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_ADD);
        intent.putExtra(EXTRA_DATE, date.getTimeInMillis());
        source.startActivity(intent);
    }

    /**
     * View mode is handed to the fragment through newEditInstance. The entry id defaults to -1 in
     * onCreate if it is missing.
     */
    public static void startViewEntry(Activity source,
                                      long timeEntryId,
                                      Integer timeEntryState) {
        Intent intent = new Intent(source, WFMAddEditTimeEntryActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_VIEW);
        intent.putExtra(EXTRA_TIME_ENTRY_ID, timeEntryId);
        intent.putExtra(EXTRA_TIME_ENTRY_STATE, timeEntryState);
        source.startActivity(intent);
    }

    /**
     * Edit mode is handed to the fragment through newConfirmedEditInstance. The Integer state is
     * stored as a Serializable extra and may be null.
     */
    public static void startEditEntry(Activity source,
                                      long timeEntryId,
                                      Integer timeEntryState) {
        Intent intent = new Intent(source, WFMAddEditTimeEntryActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_EDIT);
        intent.putExtra(EXTRA_TIME_ENTRY_ID, timeEntryId);
        intent.putExtra(EXTRA_TIME_ENTRY_STATE, timeEntryState);
        source.startActivity(intent);
    }

    /**
     * Add mode seeded with an existing entry. It needs no date extra, because in onCreate a
     * non-null entry wins over any date.
     */
    public static void startWithEntry(WFMMainActivity source, WFMTimeEntry timeEntry) {
        Intent intent = new Intent(source, WFMAddEditTimeEntryActivity.class);
        intent.putExtra(EXTRA_MODE, MODE_ADD);
        intent.putExtra(EXTRA_TIME_ENTRY, timeEntry);
        source.startActivity(intent);
    }

    /**
     * Every dialog result is routed to the fragment, whatever the id. This pairs with
     * getListenerId, which always returns 0.
     */
    @Override
    public WFMDialogListener getListenerById(int listenerId) {
        return fragment;
    }

    @Override
    public int getListenerId(WFMDialogListener listener) {
        return 0;
    }

    /**
     * Delete, submit and update all end the same way: the progress dialog is hidden and the screen
     * is finished.
     */
    @Override
    public void onTimeEntryDeleted() {
        onTimeEntryUpdated();
    }

    @Override
    public void onSelectTask(long clientId, long jobId) {
        WFMTaskSearchActivity.start(this, clientId, jobId, false, SELECT_TASK_REQUEST_CODE);
    }

    @Override
    public void onTimeEntryUpdated() {
        hideProgress();
        finish();
    }

    @Override
    public void onSelectClient() {
        WFMClientSearchActivity.start(this, SELECT_CLIENT_REQUEST_CODE);
    }

    /**
     * Safe to call when nothing is shown. Clearing the field lets showProgress and later calls
     * know that no dialog is open.
     */
    @Override
    public void hideProgress() {
        if (progressDialog == null) {
            return;
        }

        progressDialog.dismiss();
        progressDialog = null;
    }

    /**
     * Does nothing once the activity is finishing, since a dialog cannot usefully be attached
     * then. Any dialog already open is dismissed first, so only one is ever held.
     */
    @Override
    public void showProgress(String message) {
        if (isFinishing()) {
            return;
        }

        if (progressDialog != null) {
            hideProgress();
        }

        progressDialog = ProgressDialog.show(this, null, message);
        progressDialog.show();
    }

    /**
     * Plays the exit animation that mirrors the slide-in set in onCreate. This covers every path
     * that finishes the screen, including back and the time entry callbacks.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_out_bottom);
    }

    @Override
    public void onTimeEntrySubmitted() {
        onTimeEntryUpdated();
    }

    /**
     * Results other than RESULT_OK are ignored, so a cancelled picker leaves the fragment's
     * selection unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case SELECT_CLIENT_REQUEST_CODE:
            case SELECT_JOB_REQUEST_CODE:
                // The client and job pickers may return any mix of client, job and task. Each one
                // is forwarded only when present, in the order client, job, task, so that the
                // fragment sees the parent before its children.
                WFMUserSelectionResult selectedClient = data.getParcelableExtra("selected_client");
                WFMUserSelectionResult selectedJob = data.getParcelableExtra("selected_job");
                WFMUserSelectionResult selectedTask = data.getParcelableExtra("selected_task");
                if (selectedClient != null) {
                    fragment.onClientSelected(selectedClient);
                }
                if (selectedJob != null) {
                    fragment.onJobSelected(selectedJob);
                }
                if (selectedTask != null) {
                    fragment.onTaskSelected(selectedTask);
                }
                break;
            // The task picker result is forwarded even when the extra is absent, so the fragment
            // may receive null here.
            case SELECT_TASK_REQUEST_CODE:
                WFMUserSelectionResult selectedTask2 = data.getParcelableExtra("selected_task");
                fragment.onTaskSelected(selectedTask2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSelectJob(Long clientId) {
        WFMJobSearchActivity.startForResult(this, clientId, false, SELECT_JOB_REQUEST_CODE);
    }

    /**
     * Back is ignored while the fragment reports that progress should be shown. This stops the
     * screen from closing while a request is running.
     */
    @Override
    public void onBackPressed() {
        if (!fragment.shouldShowProgress()) {
            super.onBackPressed();
        }
    }

    /**
     * Window animations are set after the content view, and the fragment is created only on a
     * first launch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_time_entry);
        ButterKnife.bind(this, this);

        overridePendingTransition(R.anim.slide_in_bottom, R.anim.fade_out);

        Intent intent = getIntent();
        int mode = intent.getIntExtra(EXTRA_MODE, MODE_ADD);
        long timeEntryId = intent.getLongExtra(EXTRA_TIME_ENTRY_ID, -1);
        // The state was written as an Integer extra. It is read as a Serializable and stays null
        // when it was never put.
        Integer timeEntryState = (Integer) intent.getSerializableExtra(EXTRA_TIME_ENTRY_STATE);

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            mTitleTextView.setText(null);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment, so it is only
        // looked up by tag. Adding a new one here would place a second fragment in the container.
        if (savedInstanceState != null) {
            fragment = (WFMAddEditTimeEntryFragment) fragmentManager.findFragmentByTag(WFMAddEditTimeEntryFragment.TAG);
        } else {
            switch (mode) {
                case MODE_ADD:
                    // Add-mode priority is entry, then date, then a blank entry. For example,
                    // startWithDate leaves no entry extra, so the date branch is taken.
                    WFMTimeEntry timeEntry = intent.getParcelableExtra(EXTRA_TIME_ENTRY);
                    Calendar initialDate = null;
                    if (intent.hasExtra(EXTRA_DATE)) {
                        initialDate = new GregorianCalendar();
                        initialDate.setTimeInMillis(intent.getLongExtra(EXTRA_DATE, 0));
                    }
                    if (timeEntry != null) {
                        fragment = WFMAddEditTimeEntryFragment.newInstanceForEntry(timeEntry);
                    } else if (initialDate != null) {
                        fragment = WFMAddEditTimeEntryFragment.newInstanceForDate(initialDate);
                    } else {
                        fragment = WFMAddEditTimeEntryFragment.newInstance();
                    }
                    break;
                case MODE_VIEW:
                    fragment = WFMAddEditTimeEntryFragment.newEditInstance(timeEntryId,
                            timeEntryState);
                    break;
                case MODE_EDIT:
                    fragment = WFMAddEditTimeEntryFragment.newConfirmedEditInstance(timeEntryId,
                            timeEntryState);
                    break;
                default:
                    // Any mode outside the three constants stops creation here, before any
                    // fragment is added.
                    throw new IllegalStateException("Unhandled mode: " + mode);
            }
            // The fragment is added under its TAG so that the lookup above can find it after
            // recreation.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fragment_container, fragment, WFMAddEditTimeEntryFragment.TAG);
            transaction.commit();
        }
    }

    /**
     * The toolbar's up button goes through onBackPressed, so it obeys the same progress guard. The
     * call to super still follows.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The title and the navigation icon are refreshed from the fragment each time the menu is
     * prepared. A clear icon is shown when the entry can be discarded, and a back arrow otherwise.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (fragment != null) {
            mTitleTextView.setText(fragment.getSubtitle());
            mToolbar.setNavigationIcon(fragment.canDiscard()
                    ? R.drawable.ic_clear
                    : R.drawable.ic_arrow_back);
        }

        return super.onPrepareOptionsMenu(menu);
    }
}
