/*
 * Filters screen, started for a result from a fragment, that hosts the WFMJobFiltersFragment
 * declared in its layout and acts on that fragment's callbacks. Saving sets RESULT_OK and
 * finishes, while the close icon finishes without setting a result. The status and staff callbacks
 * open their own picker activities, and a single ProgressDialog is shown or hidden on request.
 * Dialog results reach the fragment through listener id 1.
 */
package com.fenvetor.android.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.jobfilters.WFMJobFiltersFragment;

public class WFMJobFiltersActivity extends WFMBaseActivity
        implements WFMJobFiltersFragment.Listener {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.title_textview)
    public TextView mTitleTextView;

    public WFMJobFiltersFragment filtersFragment;
    public ProgressDialog progressDialog;

    /**
     * Started from the fragment, so the result goes back to that fragment's onActivityResult.
     */
    public static void start(Fragment fragment, int reqCode) {
        Intent intent = new Intent(fragment.getActivity(), WFMJobFiltersActivity.class);
        fragment.startActivityForResult(intent, reqCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_filters);
        ButterKnife.bind(this, this);

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // The title and the close icon are set only when an action bar exists after
        // setSupportActionBar.
        if (actionBar != null) {
            mTitleTextView.setText(R.string.filters);
            actionBar.setDisplayHomeAsUpEnabled(true);
            mToolbar.setNavigationIcon(R.drawable.ic_clear);
        }

        // Looked up by id rather than added, because the layout declares the fragment;
        // setContentView must run first.
        filtersFragment = (WFMJobFiltersFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_job_filters);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing without setResult gives the caller RESULT_CANCELED.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public WFMDialogListener getListenerById(int reqCode) {
        // Id 1 and WFMJobFiltersFragment are paired in both directions with getListenerId; any
        // other value throws, so a missing mapping shows up at once.
        if (reqCode == 1) {
            return filtersFragment;
        }
        throw new IllegalStateException("Unhandled dialog listener ID: " + reqCode);
    }

    @Override
    public int getListenerId(WFMDialogListener listener) {
        if (listener instanceof WFMJobFiltersFragment) {
            return 1;
        }
        throw new IllegalStateException(
                "Unhandled dialog listener type: " + listener.getClass());
    }

    @Override
    public void onFiltersSaved() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void openStatusPicker() {
        WFMJobFiltersStatusActivity.start(this);
    }

    @Override
    public void openStaffPicker() {
        WFMJobFiltersStaffActivity.start(this);
    }

    @Override
    public void showProgress(String message) {
        // Shows nothing once the activity is finishing.
        if (isFinishing()) {
            return;
        }

        // if we are showing any dialog, dismiss it
        if (progressDialog != null) {
            // Dismisses the earlier dialog, so the field never loses track of a dialog that is
            // still visible.
            hideProgress();
        }
        progressDialog = ProgressDialog.show(this, null, message);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing when no dialog is tracked, so it can be called more than once.
        if (progressDialog == null) {
            return;
        }

        progressDialog.dismiss();
        progressDialog = null;
    }
}
