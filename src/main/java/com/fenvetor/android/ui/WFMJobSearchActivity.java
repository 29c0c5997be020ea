/*
 * Reads an optional client id and a select-task flag from the intent, then opens the jobs search
 * fragment with 1 and that client id. A picked job is stored in selectedJob. When a task is wanted
 * and a client id exists, it starts the task picker and waits for onActivityResult. Otherwise, or
 * when that picker returns OK, finishWithSelection returns the job and any task. selectedJob
 * survives recreation through the saved state, so it is still set when the task result arrives.
 */
package com.fenvetor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.fenvetor.android.R;
import com.fenvetor.android.model.WFMJob;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.section.jobs.WFMJobsSearchFragment;
import com.fenvetor.android.ui.util.WFMUserSelectionResult;

/**
 * Picks a job (of one client when a client id is given) and returns it as "selected_job". When
 * asked to, it goes on to the task picker for that job and returns the task as "selected_task"
 * with the job.
 */
public class WFMJobSearchActivity extends WFMBaseActivity implements WFMJobsSearchFragment.Listener {

    public static final String EXTRA_CLIENT_ID = "extra_client_id";
    public static final String EXTRA_SELECT_TASK = "extra_select_task";
    /**
     * Request code for the task picker; onActivityResult acts only on this code.
     */
    private static final int SELECT_TASK_REQUEST_CODE = 1;

    public WFMJobsSearchFragment searchFragment;
    /**
     * Null when no client was given; the task step is then skipped even if selectTask is true.
     */
    public Long clientId;
    public boolean selectTask;
    /**
     * Set in onJobSelected and written to the saved state, since the activity can be recreated
     * while the task picker is open.
     */
    public WFMUserSelectionResult selectedJob;

    public static void startForResult(Activity activity, Long clientId, boolean selectTask, int reqCode) {
        Intent intent = new Intent(activity, WFMJobSearchActivity.class);
        // With a Long argument, overload resolution picks the Serializable putExtra, so a null
        // client id is stored and later read back as null.
        intent.putExtra(EXTRA_CLIENT_ID, clientId);
        intent.putExtra(EXTRA_SELECT_TASK, selectTask);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_search);

        clientId = (Long) getIntent().getSerializableExtra(EXTRA_CLIENT_ID);
        selectTask = getIntent().getBooleanExtra(EXTRA_SELECT_TASK, false);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleTextView = findViewById(R.id.title_textview);
        setSupportActionBar(toolbar);
        titleTextView.setText(R.string.job);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            searchFragment = (WFMJobsSearchFragment) fragmentManager.findFragmentByTag(WFMJobsSearchFragment.TAG);
        } else {
            // The fragment gets 1 together with the client id, which may be null.
            searchFragment = WFMJobsSearchFragment.newInstance(1, clientId);
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, searchFragment, WFMJobsSearchFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the job picked before recreation; otherwise a task result arriving afterwards
        // would be returned with a null job.
        selectedJob = savedInstanceState.getParcelable("selected_job");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("selected_job", selectedJob);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed instead of calling finish directly, so it follows the
            // same path as the back key.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public WFMDialogListener getListenerById(int reqCode) {
        // All dialog results go to the search fragment.
        return searchFragment;
    }

    @Override
    public int getListenerId(WFMDialogListener listener) {
        return 0;
    }

    @Override
    public void onItemChanged(int dy, boolean lastItemVisible) {
    }

    @Override
    public void onJobSelected(WFMJob job) {
        // Builds the selection from the job's id and name, and sets its job code from the job
        // number.
        selectedJob = new WFMUserSelectionResult.Builder(job.getId(), job.getName())
                .setJobCode(job.getNumber())
                .build();

        // Both conditions must hold; the task picker needs a client id, so without one the job is
        // returned at once.
        if (selectTask && clientId != null) {
            // Done on the task picker returns no task, so the job alone can still be chosen.
            WFMTaskSearchActivity.start(this, clientId, job.getId(), true, SELECT_TASK_REQUEST_CODE);
        } else {
            finishWithSelection(null);
        }
    }

    @Override
    public void onSignOut() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled task picker leaves this screen open, so another job can be picked.
        if (requestCode == SELECT_TASK_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // OK with no data or no task extra yields a null task, and the job is then returned
            // alone.
            WFMUserSelectionResult selectedTask = data == null ? null : data.getParcelableExtra("selected_task");
            finishWithSelection(selectedTask);
        }
    }

    public final void finishWithSelection(WFMUserSelectionResult selectedTask) {
        Intent intent = new Intent();
        // The cast selects the Parcelable overload of putExtra.
        intent.putExtra("selected_job", (Parcelable) selectedJob);
        if (selectedTask != null) {
            intent.putExtra("selected_task", (Parcelable) selectedTask);
        }
        // The result always holds selected_job; selected_task is added only when a task was
        // returned.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
