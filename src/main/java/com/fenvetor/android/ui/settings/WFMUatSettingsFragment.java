/*
 * Settings screen that lists two groups of endpoints from applicationHub, marks the active one in
 * each group and lets the user switch the API endpoint by tapping a row. onCreate injects the
 * dependencies, then onStart calls updateViews, which sets the version text and rebuilds both
 * lists from scratch. Tapping an API row stores the endpoint in the hub and calls updateViews
 * again, so the check mark moves to the new row. Auth rows use a listener whose onClick does
 * nothing. updateViews does nothing while viewCreated is false, so it only touches the bound views
 * once they exist.
 */
package com.fenvetor.android.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvetor.android.R;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.app.model.WFMEndpoint;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.util.WFMFingerprintUtil;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class WFMUatSettingsFragment extends WFMBaseFragment<WFMUatSettingsFragment.Listener> {

    @Inject
    public WFMApplicationModel applicationModel;
    @Inject
    public WFMFingerprintUtil fingerprintUtil;
    @Inject
    public WFMApplicationHub applicationHub;
    @Inject
    public EventBus eventBus;
    @Inject
    public WFMAnalytics analytics;
    /**
     * The three view fields are filled by WFMUatSettingsFragment_ViewBinding and set back to null
     * when it unbinds.
     */
    @BindView(R.id.endpoints_layout)
    public LinearLayout mEndpointsLayout;
    @BindView(R.id.auth_endpoints_layout)
    public LinearLayout mAuthEndpointsLayout;
    @BindView(R.id.version_textview)
    public TextView mVersionTextView;

    @Override
    public void initArguments(Bundle args) {
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_uat_settings, container, false);

        return v;
    }

    @Override
    public void updateViews() {
        if(!viewCreated) {
            return;
        }

        mVersionTextView.setText(getVersionText());
        populateEndpoints(applicationHub.getEndpoints());
        populateAuthEndpoints(applicationHub.getWebEndpoints());
    }

    /**
     * Returns the empty Listener interface, so this screen asks nothing of its host.
     */
    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    /**
     * Inflates one row against layout without attaching it, fills it, then appends it explicitly,
     * so rows keep the order of the list being walked. The whole row is the click target. The host
     * goes into the name text and the path into the url text. The selected icon is VISIBLE only
     * when currentEndpoint is true, and GONE otherwise, so an unselected row takes no space for
     * it.
     */
    public final void addEndpointRow(WFMEndpoint endpoint, LinearLayout layout,
                                LayoutInflater inflater, EndpointClickListener clickListener,
                                boolean currentEndpoint) {

        View row = inflater.inflate(R.layout.row_endpoint, layout, false);
        row.setOnClickListener(clickListener);

        {
            TextView nameTextview = row.findViewById(R.id.name_textview);
            nameTextview.setText(endpoint.getHost());
        }

        {
            TextView urlTextview = row.findViewById(R.id.url_textview);
            urlTextview.setText(endpoint.getPath());
        }

        row.findViewById(R.id.selected_imageview).setVisibility(currentEndpoint ?
                View.VISIBLE : View.GONE);

        layout.addView(row);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before onStart, which reads applicationHub through updateViews.
        WFMApplication.getActivityComponent().injectUatSettingsFragment(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Called on every start, so returning to the screen shows whatever endpoint the hub now
        // holds.
        updateViews();
    }

    public final String getVersionText() {
        // Fills the version_ format string with a fixed version name and the number 90 turned into
        // text.
        return getString(R.string.version_,
                "1.6.13",
                String.valueOf(90));
    }

    public final void populateAuthEndpoints(List<? extends WFMEndpoint> authEndpoints) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Clearing first keeps repeated updateViews calls from stacking duplicate rows.
        mAuthEndpointsLayout.removeAllViews();

        for (WFMEndpoint endpoint : authEndpoints) {
            // A row is marked current when its path equals the hub's web base URL. getPath must
            // not be null, because equals is called on it. Several endpoints that share that path
            // would all be marked.
            addEndpointRow(endpoint, mAuthEndpointsLayout, inflater,
                    new AuthEndpointClickListener(endpoint),
                    endpoint.getPath().equals(applicationHub.getWebBaseUrl()));

        }
    }

    public final void populateEndpoints(List<? extends WFMEndpoint> endpoints) {

        LayoutInflater inflater = LayoutInflater.from(getContext());

        mEndpointsLayout.removeAllViews();

        for (WFMEndpoint endpoint : endpoints) {
            addEndpointRow(endpoint, mEndpointsLayout, inflater, new EndpointClickListener(endpoint),
                    endpoint.getPath().equals(applicationHub.getApiBaseUrl()));
        }
    }

    public interface Listener {
    }

    /**
     * Inner, non-static class, so each instance holds the fragment and uses its applicationHub. It
     * captures one endpoint per row at build time.
     */
    public class EndpointClickListener implements View.OnClickListener {

        public final WFMEndpoint endpoint;

        public EndpointClickListener(WFMEndpoint endpoint) {
            this.endpoint = endpoint;
        }

        @Override
        public void onClick(View v) {
            // The endpoint is stored first, so the updateViews that follows reads the new API base
            // URL and moves the check mark. For example, tapping the second row marks that row and
            // unmarks the first.
            applicationHub.setEndpoint(endpoint);
            updateViews();
        }
    }

    /**
     * Extends EndpointClickListener only so that it can be passed to addEndpointRow, which takes
     * that type.
     */
    public class AuthEndpointClickListener extends EndpointClickListener {

        public AuthEndpointClickListener(WFMEndpoint authEndpoint) {
            super(authEndpoint);
        }

        // Selecting an auth endpoint has no effect.
        @Override
        public void onClick(View v) {
        }
    }

}
