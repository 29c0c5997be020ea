/*
 * Started for a result with a staff type extra, it shows the title for that type. On a fresh start
 * it adds the staff select fragment; after recreation it finds that fragment again by tag. Back
 * presses, dialog results and the selection callback all go through that one fragment.
 * onFilterSelected is the only path that sets RESULT_OK, so leaving by up or back gives the caller
 * the default cancelled result.
 */
package com.fenvetor.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.jobfilters.WFMJobFiltersStaffSelectFragment;

/**
 * Hosts the staff picker for the job filter, either for the assignee (type 0) or the manager
 * (type 1), and reports OK to the caller once a choice is written into the filter.
 */
public class WFMJobFiltersStaffSelectActivity extends WFMBaseActivity
        implements WFMJobFiltersStaffSelectFragment.Listener {

    /**
     * Key for the int staff type; onCreate reads it with a default of 0, so a missing extra opens
     * the assignee picker.
     */
    public static final String EXTRA_STAFF_TYPE = "extra_staff_type";

    public WFMJobFiltersStaffSelectFragment staffSelectFragment;

    public static void startAssignedToSelect(Activity activity, int reqCode) {
        start(activity, 0, reqCode);
    }

    public static void startManagerSelect(Activity activity, int reqCode) {
        start(activity, 1, reqCode);
    }

    /**
     * The caller's onActivityResult later receives reqCode, and onCreate passes staffType on to
     * the fragment.
     */
    public static void start(Activity activity, int staffType, int reqCode) {
        Intent intent = new Intent(activity, WFMJobFiltersStaffSelectActivity.class);
        intent.putExtra(EXTRA_STAFF_TYPE, staffType);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_filters_staff_select);

        int staffType = getIntent().getIntExtra(EXTRA_STAFF_TYPE, 0);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleTextView = findViewById(R.id.title_textview);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Set only when an action bar exists; any staff type other than 0 shows the manager
            // title.
            titleTextView.setText(staffType == 0 ? R.string.assigned_to : R.string.managed_by);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment, so it is looked
        // up by tag rather than adding a second copy.
        if (savedInstanceState != null) {
            staffSelectFragment = (WFMJobFiltersStaffSelectFragment) fragmentManager
                    .findFragmentByTag(WFMJobFiltersStaffSelectFragment.TAG);
        } else {
            staffSelectFragment = WFMJobFiltersStaffSelectFragment.newInstance(staffType);
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, staffSelectFragment, WFMJobFiltersStaffSelectFragment.TAG)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen without setting a result, as back does once the fragment lets
            // it.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open search is closed first; only then does back leave the screen.
        if (!staffSelectFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public WFMDialogListener getListenerById(int reqCode) {
        // Every request code maps to the staff fragment, and getListenerId reports it as 0, so any
        // dialog opened here reports back to that fragment.
        return staffSelectFragment;
    }

    @Override
    public int getListenerId(WFMDialogListener listener) {
        return 0;
    }

    @Override
    public void onFilterSelected() {
        // The result carries no intent data, so the caller learns only that a choice was made and
        // must read it from the filter.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
