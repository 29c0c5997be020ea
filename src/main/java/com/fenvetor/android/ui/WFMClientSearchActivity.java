/*
 * Client picker that is started for a result and hosts WFMClientsSearchFragment. When a client is
 * chosen, it opens WFMJobSearchActivity for a result. When that screen returns RESULT_OK, this one
 * builds its own result with the selected client plus any job and task selections passed back,
 * then finishes. The chosen client is kept in selectedClient and saved in the instance state, so
 * the result can still be built after the activity is recreated.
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
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.model.WFMClient;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.section.clients.WFMClientsSearchFragment;
import com.fenvetor.android.ui.util.WFMUserSelectionResult;

public class WFMClientSearchActivity extends WFMBaseActivity implements WFMClientsSearchFragment.Listener {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.title_textview)
    public TextView mTitleTextView;

    public WFMClient selectedClient;
    public WFMClientsSearchFragment searchFragment;

    /**
     * The caller receives the picked client, job and task in its onActivityResult under the
     * reqCode it passes here.
     */
    public static void start(Activity activity, int reqCode) {
        Intent intent = new Intent(activity, WFMClientSearchActivity.class);
        activity.startActivityForResult(intent, reqCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_search);
        // Binding comes after setContentView because it looks up the toolbar and title views in
        // the inflated layout.
        ButterKnife.bind(this, this);

        setSupportActionBar(mToolbar);

        mTitleTextView.setText(R.string.client);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // On recreation the fragment manager has already restored the search fragment, so only the
        // reference is recovered; a fresh start adds a new instance.
        if (savedInstanceState != null) {
            searchFragment = (WFMClientsSearchFragment) fragmentManager.findFragmentByTag(WFMClientsSearchFragment.TAG);
        } else {
            searchFragment = WFMClientsSearchFragment.newInstance(1);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fragment_container, searchFragment, WFMClientsSearchFragment.TAG);
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The Up arrow acts like back, which gives the caller RESULT_CANCELED, since no result
            // has been set on this path.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Reads the value stored in onSaveInstanceState; it is null if no client was picked before
        // recreation.
        selectedClient = savedInstanceState.getParcelable("selected_client");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("selected_client", selectedClient);
    }

    @Override
    public WFMDialogListener getListenerById(int reqCode) {
        // Every dialog result goes to the search fragment, whatever id is asked for.
        return searchFragment;
    }

    @Override
    public int getListenerId(WFMDialogListener listener) {
        return 0;
    }

    @Override
    public void onItemChanged(int itemCount, boolean finished) {
    }

    @Override
    public void onClientSelected(WFMClient client) {
        selectedClient = client;
        // Request code 0 is not checked in onActivityResult, which reacts to any request code that
        // comes back RESULT_OK.
        WFMJobSearchActivity.startForResult(this, client.getId(), true, 0);
    }

    @Override
    public void onSignOut() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent = new Intent();
        //If we have a client or we were passed back some data add the results to the intent extras
        if (resultCode == Activity.RESULT_OK) {
            // With no client the client extra is left out, and with a null data intent the job and
            // task extras are left out.
            if (selectedClient != null) {
                WFMUserSelectionResult result = new WFMUserSelectionResult.Builder(selectedClient.getId(), selectedClient.getName()).build();
                intent.putExtra("selected_client", (Parcelable) result);
            }
            if (data != null) {
                WFMUserSelectionResult jobResult = data.getParcelableExtra("selected_job");
                // Extras are copied as received, so a job or task that is absent is forwarded as
                // null.
                intent.putExtra("selected_job", (Parcelable) jobResult);

                WFMUserSelectionResult taskResult = data.getParcelableExtra("selected_task");
                intent.putExtra("selected_task", (Parcelable) taskResult);
            }
            // Only RESULT_OK closes this screen; any other result leaves the client list open for
            // another pick.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
