/*
 * Staff section of the job filters. It edits the shared job filter taken from applicationHub,
 * hosts the WFMJobFiltersStaffFragment from its layout, and opens WFMJobFiltersStaffSelectActivity
 * to choose assignees or managers. Confirming the reset dialog clears the staff from the filter
 * and refreshes the fragment. Dialog listeners map to id 0 (the reset listener) and id 1 (the
 * fragment). When the selection screen returns RESULT_OK this screen closes; otherwise the
 * fragment is refreshed.
 */
package com.fenvetor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.model.persistance.WFMPersistEditableJobFilter;
import com.fenvetor.android.ui.dialog.WFMDialogConfig;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.jobfilters.WFMJobFiltersStaffFragment;

public class WFMJobFiltersStaffActivity extends WFMBaseActivity implements WFMJobFiltersStaffFragment.Listener {
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.title_textview)
    public TextView mTitleTextView;

    public WFMJobFiltersStaffFragment staffFragment;
    public WFMPersistEditableJobFilter editableFilter;

    /**
     * Acts only on request code 2, which showResetDialog uses, together with result 3, the option
     * added there with a callback; any other result is ignored.
     */
    public WFMDialogListener resetDialogListener = new WFMDialogListener() {

        @Override
        public void onDialogResult(int reqCode, int resultCode, Bundle results) {
            if ((reqCode == 2) && (resultCode == 3)) {
                editableFilter.clearStaff();
                staffFragment.refresh();
            }
        }
    };

    /**
     * Plain start, so no result goes back to the caller.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WFMJobFiltersStaffActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must follow super.onCreate, which injects applicationHub.
        editableFilter = applicationHub.getJobFilter();

        setContentView(R.layout.activity_job_filters_staff);
        ButterKnife.bind(this, this);

        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            mTitleTextView.setText(R.string.staff);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        staffFragment = (WFMJobFiltersStaffFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_job_filters_staff);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public WFMDialogListener getListenerById(int reqCode) {
        // Ids must match getListenerId in both directions, with 0 for the reset listener and 1 for
        // the fragment; any other id throws.
        switch (reqCode) {
            case 0:
                return resetDialogListener;
            case 1:
                return staffFragment;
            default:
                throw new IllegalStateException("Unhandled dialog listener ID: " + reqCode);
        }
    }

    @Override
    public int getListenerId(WFMDialogListener listener) {
        // The fragment is matched by type and the reset listener by identity, since the listener
        // is one specific instance.
        if (listener instanceof WFMJobFiltersStaffFragment) {
            return 1;
        } else if (listener == resetDialogListener) {
            return 0;
        }
        throw new IllegalStateException(
                "Unhandled dialog listener type: " + listener.getClass());
    }

    @Override
    public void openStaffSettings() {
        // Both pickers use request code 1, which onActivityResult handles the same way for either.
        WFMJobFiltersStaffSelectActivity.startAssignedToSelect(this, 1);
    }

    @Override
    public void openStaffSelect() {
        WFMJobFiltersStaffSelectActivity.startManagerSelect(this, 1);
    }

    @Override
    public void showResetDialog() {
        WFMDialogConfig.Builder dialogBuilder = new WFMDialogConfig.Builder(this);
        dialogBuilder.setTitleRes(R.string.reset_to_default);
        dialogBuilder.setMessageRes(R.string.reset_staff_filters_confirmation_message);
        // Option 4 is added without the callback flag and option 3 with it; resetDialogListener
        // acts only on option 3.
        dialogBuilder.addOption(4);
        dialogBuilder.addOptionWithCallback(3, true);

        showDialogForResult(resetDialogListener, dialogBuilder.build(), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // done selecting staff
                finish();
            } else {
                // Any return other than RESULT_OK refreshes the list, so edits made in the picker
                // show up here.
                staffFragment.refresh();
            }
        }
    }
}
