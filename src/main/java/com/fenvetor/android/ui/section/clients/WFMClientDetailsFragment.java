/*
 * Hosts the info and jobs tabs for one client, which arrives as a parcelable argument, and stands
 * between those child fragments and its own listener. Contact, job and scroll callbacks from the
 * children are passed on unchanged. Dialogs requested by the children go through
 * WFMDialogPresenterHelper: getListenerId gives the requesting child an int id, getListenerById
 * finds that child again from the id, and showDialogInternal sends the request up to the listener.
 * The screen view is tracked only on first creation, not after a restore.
 */
package com.fenvetor.android.ui.section.clients;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fenvetor.android.R;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.model.WFMClient;
import com.fenvetor.android.model.WFMContact;
import com.fenvetor.android.model.WFMJob;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogConfig;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.dialog.WFMDialogPresenterHelper;
import com.fenvetor.android.ui.section.clients.adapter.WFMClientDetailsPagerAdapter;
import com.fenvetor.android.ui.util.WFMTablLayoutUtil;
import com.fenvetor.android.ui.util.WFMTypefaceProvider;

import javax.inject.Inject;

/**
 * Client screen: a tab pager over the client's info (details and contacts) and the client's jobs,
 * forwarding the tabs' callbacks to its own listener.
 */
public class WFMClientDetailsFragment extends WFMBaseFragment<WFMClientDetailsFragment.Listener>
        implements WFMDialogPresenterHelper.Callbacks, WFMClientInfoFragment.Listener, WFMClientJobsFragment.Listener {

    /**
     * Key under which newInstance stores the client and onCreate reads it back.
     */
    private static final String EXTRA_CLIENT = "extra_client";

    @Inject
    public WFMTypefaceProvider typefaceProvider;
    @Inject
    public WFMAnalytics analytics;

    public TabLayout mTabLayout;
    public ViewPager mViewPager;

    /**
     * Created in initArguments, so the dialog methods below depend on that having run.
     */
    public WFMDialogPresenterHelper dialogPresenterHelper;
    public WFMClientDetailsPagerAdapter pagerAdapter;
    public WFMClient client;

    public static WFMClientDetailsFragment newInstance(WFMClient client) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_CLIENT, client);
        WFMClientDetailsFragment fragment = new WFMClientDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WFMApplication.getActivityComponent().injectClientDetailsFragment(this);
        // The fragment has to be built through newInstance, because getArguments must hold the
        // client here.
        client = getArguments().getParcelable(EXTRA_CLIENT);

        // savedInstanceState is null only on first creation, so a recreated fragment does not
        // track the same screen again.
        if (savedInstanceState == null && getActivity() != null) {
            analytics.trackScreenView("Client", getActivity());
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_client_details, container, false);
        mTabLayout = view.findViewById(R.id.tablayout);
        mViewPager = view.findViewById(R.id.viewpager);
        return view;
    }

    @Override
    public void initArguments(Bundle args) {
        dialogPresenterHelper = new WFMDialogPresenterHelper(this, "WFMClientDetailsFragment.dialog_presenter_id");
        // The pager gets only the client id, and it uses the child fragment manager, so the tabs
        // are nested inside this fragment.
        pagerAdapter = new WFMClientDetailsPagerAdapter(getActivity(), getChildFragmentManager(), client.getId());
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the pager adapter's pages and titles, so the
        // typeface can only be applied after this call.
        mTabLayout.setupWithViewPager(mViewPager);
        WFMTablLayoutUtil.applyTypeface(mTabLayout, typefaceProvider);
    }

    @Override
    public void updateViews() {
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    @Override
    public String getTitle() {
        // Null until onCreate has read the argument.
        return client == null ? null : client.getName();
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.client);
    }

    @Override
    public void onContactSelected(WFMContact contact) {
        listener.onContactSelected(contact);
    }

    @Override
    public void onJobSelected(WFMJob job) {
        listener.onJobSelected(job);
    }

    @Override
    public void onItemChanged(int dy, boolean lastItemVisible) {
        listener.onItemChanged(dy, lastItemVisible);
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle args) {
        // Lets the helper hand the result back to whichever child asked for the dialog.
        dialogPresenterHelper.onDialogResult(requestCode, resultCode, args);
    }

    @Override
    public void showDialog(WFMDialogListener listener, WFMDialogConfig config) {
        dialogPresenterHelper.showDialog(listener, config);
    }

    @Override
    public void showDialogForResult(WFMDialogListener listener, WFMDialogConfig config, int requestCode) {
        dialogPresenterHelper.showDialogForResult(listener, config, requestCode);
    }

    @Override
    public void showDialogInternal(WFMDialogListener listener, WFMDialogConfig config, int requestCode) {
        // this.listener is needed because the parameter of the same name shadows the field. The
        // request goes up to the host, carrying the id-based request code.
        this.listener.showDialogForResult(listener, config, requestCode);
    }

    /**
     * Ids 0 and 1 are the info and jobs tabs; they must match getListenerId.
     */
    @Override
    public WFMDialogListener getListenerById(int id) {
        // Example: a dialog opened by the jobs tab gets id 1 from getListenerId, and a result
        // tagged with 1 is delivered to pagerAdapter.getJobsFragment().
        switch (id) {
            case 0:
                return pagerAdapter.getInfoFragment();
            case 1:
                return pagerAdapter.getJobsFragment();
        }
        // Any id other than 0 or 1 fails loudly instead of dropping the result.
        throw new IllegalStateException("Unhandled dialog listener ID: " + id);
    }

    @Override
    public int getListenerId(WFMDialogListener listener) {
        if (listener instanceof WFMClientInfoFragment) return 0;
        if (listener instanceof WFMClientJobsFragment) return 1;
        throw new IllegalStateException("Unhandled dialog listener type: " + listener.getClass());
    }

    /**
     * Combines both child listener interfaces, so the host handles everything this fragment passes
     * on.
     */
    public interface Listener extends WFMDialogPresenter, WFMClientInfoFragment.Listener, WFMClientJobsFragment.Listener {
    }
}
