/*
 * Lets the user pick a task for one client and job, then returns it to the caller as a result.
 * start packs the client id, job id and done-button flag into the intent; onCreate reads them,
 * requiring both ids on first creation, and adds the search fragment under its tag. When the
 * fragment reports a selection, onTaskSelected wraps the task's id, name, label and billable flag
 * in a WFMUserSelectionResult, sets it as the result and finishes. Every dialog listener id
 * resolves to the single search fragment.
 */
package com.fenvetor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.fenvetor.android.model.WFMTask;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.timeentry.WFMTasksSearchFragment;
import com.fenvetor.android.ui.util.WFMUserSelectionResult;

public class WFMTaskSearchActivity extends WFMBaseActivity implements WFMTasksSearchFragment.Listener {

  @BindView(R.id.toolbar)
  public Toolbar mToolbar;

  @BindView(R.id.title_textview)
  public TextView mTitleTextView;

  public WFMTasksSearchFragment taskSearchFragment;
  public boolean showDone;

  /**
   * resCode is the request code the caller later receives back in onActivityResult, not a result
   * code.
   */
  public static void start(Activity callingActivity, long clientId, long jobId, boolean showDone,
      int resCode
  ) {
    Intent intent = new Intent(callingActivity, WFMTaskSearchActivity.class);
    intent.putExtra("extra_client_id", clientId);
    intent.putExtra("extra_job_id", jobId);
    intent.putExtra("extra_show_done", showDone);
    callingActivity.startActivityForResult(intent, resCode);
  }

  //region WFMBaseActivty Overrides

  @Override
  public WFMDialogListener getListenerById(int id) {
    return taskSearchFragment;
  }

  @Override
  public int getListenerId(WFMDialogListener listener) {
    return 0;
  }

  //endregion

  @Override
  public void onTaskSelected(WFMTask selection) {
    Intent intent = new Intent();

    WFMUserSelectionResult.Builder result =
        new WFMUserSelectionResult.Builder(selection.getId(), selection.getName());
    result.setTaskLabel(selection.getLabel());
    result.setBillable(selection.isBillable());

    // The cast selects the Parcelable overload of putExtra; the caller reads the result under the
    // key selected_task.
    intent.putExtra("selected_task", (Parcelable) result.build());
    setResult(RESULT_OK, intent);
    finish();
  }

  //region Lifecycle

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_task_search);
    ButterKnife.bind(this, this);

    // Defaults to true, so the done item shows unless the caller passed false.
    showDone = getIntent().getBooleanExtra("extra_show_done", true);

    setSupportActionBar(mToolbar);
    mTitleTextView.setText(R.string.task);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);

    FragmentManager fragmentManager = getSupportFragmentManager();
    // On recreation the fragment is found by the tag it was added under, and the intent ids are
    // not checked again.
    if (savedInstanceState != null) {
      taskSearchFragment = (WFMTasksSearchFragment) fragmentManager
          .findFragmentByTag(WFMTasksSearchFragment.TAG);
    } else {
      long clientId = getIntent().getLongExtra("extra_client_id", -1);
      long jobId = getIntent().getLongExtra("extra_job_id", -1);

      // -1 is the default returned when an extra is absent, so a missing id fails here with an
      // exception.
      if (clientId == -1 || jobId == -1) {
        throw new IllegalArgumentException(
            "Client ID and Job ID must be provided in task search Activity");
      }

      taskSearchFragment = WFMTasksSearchFragment.newInstance(1, clientId, jobId);
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.add(R.id.fragment_container, taskSearchFragment,
          WFMTasksSearchFragment.TAG);
      fragmentTransaction.commit();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    boolean isMenuCreated = super.onCreateOptionsMenu(menu);

    // Only adds the done item when requested; otherwise the return value stays whatever the
    // superclass returned.
    if (showDone) {
      getMenuInflater().inflate(R.menu.menu_done, menu);
      isMenuCreated = true;
    }

    return isMenuCreated;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
      case R.id.done_menu_item:
        // Sets RESULT_OK without a data intent, so the caller sees success but no selected_task
        // extra.
        setResult(RESULT_OK);
        onBackPressed();
        break;
    }

    return super.onOptionsItemSelected(item);
  }

  //endregion
}
