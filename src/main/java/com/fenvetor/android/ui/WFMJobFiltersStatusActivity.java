/*
 * Started without a request code, it sets the status title and adds the status fragment once.
 * After recreation it finds the fragment by tag, and it routes every dialog result to it. Nothing
 * is returned to the caller, so status changes reach the rest of the app only through the shared
 * filter.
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
import com.fenvetor.android.ui.jobfilters.WFMJobFiltersStatusFragment;

/**
 * Hosts the job status picker; each checked status goes straight into the shared job filter.
 */
public class WFMJobFiltersStatusActivity extends WFMBaseActivity implements WFMJobFiltersStatusFragment.Listener {

    /**
     * The fragment's class name doubles as its tag, which is how onCreate finds the restored
     * instance.
     */
    public static final String FRAGMENT_TAG = WFMJobFiltersStatusFragment.class.getName();

    public WFMJobFiltersStatusFragment statusFragment;

    /**
     * Plain startActivity, so there is no request code and no result for the caller.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, WFMJobFiltersStatusActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_filters_status);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleTextView = findViewById(R.id.title_textview);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            titleTextView.setText(R.string.status);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A restored fragment already exists after recreation; adding a new one here would put two
        // on screen.
        if (savedInstanceState != null) {
            statusFragment = (WFMJobFiltersStatusFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
        } else {
            statusFragment = new WFMJobFiltersStatusFragment();
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, statusFragment, FRAGMENT_TAG)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up just finishes; no chosen status is sent back in an intent.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public WFMDialogListener getListenerById(int reqCode) {
        // The status fragment is the only dialog listener on this screen.
        return statusFragment;
    }

    @Override
    public int getListenerId(WFMDialogListener listener) {
        // Every listener gets id 0, which matches getListenerById ignoring its code and always
        // returning the status fragment.
        return 0;
    }
}
