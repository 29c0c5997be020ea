/*
 * Loads one client's details and contacts through applicationHub.fetchClientDetails and lists
 * them, with loadState driving the progress bar and the pull-to-refresh spinner. The first start
 * triggers a load, pull to refresh repeats it with refresh set, and onStop cancels a running
 * request and returns it to NONE so the next onStart tries again. Results arrive on the main
 * thread into the contacts list the adapter was built with, which is refilled in place and then
 * notified. A failure goes through the generic error observer, and a retry from its dialog repeats
 * the load with the refresh flag stored in the dialog extras.
 */
package com.fenvetor.android.ui.section.clients;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMContact;
import com.fenvetor.android.network.request.WFMGetClientDetailsRequest;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.section.clients.adapter.WFMClientInfoRecyclerViewAdapter;
import com.fenvetor.android.util.WFMIntentUtil;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Info tab of a client: the client's details (email, phone, fax, website, address, each opening
 * its app) followed by the client's contacts when the user may see them.
 */
public class WFMClientInfoFragment extends WFMBaseFragment<WFMClientInfoFragment.Listener>
        implements WFMClientInfoRecyclerViewAdapter.Listener {

    private static final String EXTRA_CLIENT_ID = "extra_client_id";
    private static final String EXTRA_REFRESH = "extra_refresh";
    /**
     * Request code of the error dialog, checked in onDialogResult.
     */
    private static final int REQUEST_ERROR = 2;

    /**
     * NONE means nothing loaded yet or an interrupted load. LOADED and FAILED both keep onStart
     * from loading again.
     */
    private static final int LOAD_STATE_NONE = 0;
    private static final int LOAD_STATE_LOADING = 1;
    private static final int LOAD_STATE_REFRESHING = 2;
    private static final int LOAD_STATE_LOADED = 3;
    private static final int LOAD_STATE_FAILED = 4;

    @Inject
    public WFMApplicationHub applicationHub;

    public RecyclerView mRecyclerView;
    public View mLoadingProgressBar;
    public SwipeRefreshLayout mSwipeRefreshLayout;

    public WFMClientInfoRecyclerViewAdapter adapter;
    /**
     * The adapter holds this same list, so it is refilled in place and never replaced.
     */
    public final List<WFMContact> contacts = new ArrayList<>();
    public long clientId;
    public int loadState = LOAD_STATE_NONE;

    public static WFMClientInfoFragment newInstance(long clientId) {
        Bundle args = new Bundle();
        args.putLong(EXTRA_CLIENT_ID, clientId);
        WFMClientInfoFragment fragment = new WFMClientInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WFMApplication.getActivityComponent().injectClientInfoFragment(this);
        clientId = getArguments().getLong(EXTRA_CLIENT_ID);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_client_info, container, false);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mLoadingProgressBar = view.findViewById(R.id.progressbar);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        return view;
    }

    @Override
    public void initArguments(Bundle args) {
        // The adapter outlives a view recreation, so a recreated view shows the loaded contents
        // without fetching again.
        if (adapter == null) {
            adapter = new WFMClientInfoRecyclerViewAdapter(getActivity(), contacts, this);
        }
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with 5 rows and row 4 fully visible the flag is true. With an empty
                // list, count minus 1 is -1, which equals RecyclerView.NO_POSITION, so the flag is
                // also true.
                listener.onItemChanged(dy,
                        layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadClient(true);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only NONE loads, so a loaded or failed fragment does not fetch again on every start.
        if (loadState == LOAD_STATE_NONE) {
            loadClient(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelLoading();
    }

    @Override
    public void onDestroyView() {
        // Stops the refresh spinner before the view is torn down.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.clearAnimation();
        super.onDestroyView();
    }

    @Override
    public void updateViews() {
        if (!viewCreated) {
            return;
        }
        mLoadingProgressBar.setVisibility(loadState == LOAD_STATE_LOADING ? View.VISIBLE : View.GONE);
        // Only a pull-to-refresh load shows the swipe spinner, while a first load shows the
        // progress bar; LOADED and FAILED hide both.
        mSwipeRefreshLayout.setRefreshing(loadState == LOAD_STATE_REFRESHING);
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    public final void cancelLoading() {
        // Empties the pool that holds the running observer added in loadClient.
        subscriptionPool.clear();
        // An interrupted load starts again on the next start.
        if (loadState == LOAD_STATE_LOADING || loadState == LOAD_STATE_REFRESHING) {
            loadState = LOAD_STATE_NONE;
        }
    }

    public final void setLoadState(int loadState) {
        this.loadState = loadState;
        updateViews();
    }

    public final void loadClient(final boolean refresh) {
        // Cancelling first means a new load replaces any running one, so only one observer is in
        // the pool at a time.
        cancelLoading();

        // The request runs on the AsyncTask pool, and results come back on the main thread so the
        // handlers can touch the adapter and views.
        Single<? extends WFMGetClientDetailsRequest.Response> request = applicationHub.fetchClientDetails(clientId, refresh)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
        WFMGenericErrorHandlingSingleObserver<WFMGetClientDetailsRequest.Response> observer =
                new WFMGenericErrorHandlingSingleObserver<WFMGetClientDetailsRequest.Response>(getActivity(), this, listener, REQUEST_ERROR) {
                    @Override
                    public void handleNext(WFMGetClientDetailsRequest.Response response) {
                        // The client and the contacts are both updated before the single
                        // notifyDataSetChanged, so one redraw covers both.
                        adapter.setClient(response.getClient());
                        contacts.clear();
                        // Contacts are listed only for users allowed to see them.
                        if (applicationHub.canViewContacts() && response.getContacts() != null
                                && response.getContacts().getItems() != null) {
                            // A response with no contacts leaves the list empty after the clear
                            // above; stale contacts are not kept.
                            contacts.addAll(response.getContacts().getItems());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void handleComplete() {
                        setLoadState(LOAD_STATE_LOADED);
                    }

                    @Override
                    public Bundle getDialogExtras() {
                        Bundle extras = new Bundle();
                        // Stored so that a retry from the error dialog repeats the same kind of
                        // load.
                        extras.putBoolean(EXTRA_REFRESH, refresh);
                        return extras;
                    }

                    @Override
                    public void onFinished() {
                        // FAILED hides both spinners and stops onStart from reloading, so only a
                        // retry or a pull to refresh loads again.
                        setLoadState(LOAD_STATE_FAILED);
                    }
                };
        request.subscribe(observer);
        subscriptionPool.add(observer);

        // Set after subscribing; the handlers later replace it with LOADED or FAILED.
        setLoadState(refresh ? LOAD_STATE_REFRESHING : LOAD_STATE_LOADING);
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle extras) {
        // Only result code 5 from the REQUEST_ERROR dialog starts the load again. Any other result
        // leaves the state as it is.
        if (requestCode == REQUEST_ERROR && resultCode == 5) {
            loadClient(extras.getBoolean(EXTRA_REFRESH));
        }
    }

    @Override
    public void onContactClick(int index) {
        // index is read from the same contacts list the adapter was built with.
        listener.onContactSelected(contacts.get(index));
    }

    @Override
    public void sendEmail(String email) {
        startActivity(WFMIntentUtil.createEmailIntent(email, null, null));
    }

    @Override
    public void sendFax(String fax) {
        // Uses the same phone intent as callPhone.
        startActivity(WFMIntentUtil.createPhoneIntent(fax));
    }

    @Override
    public void callPhone(String phone) {
        startActivity(WFMIntentUtil.createPhoneIntent(phone));
    }

    @Override
    public void openWebsite(String website) {
        Uri uri = Uri.parse(website);
        // A bare host name such as "www.example.com" is opened as a web address.
        if (uri.getScheme() == null) {
            uri = Uri.parse("http://" + website);
        }
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    @Override
    public void openAddress(String address) {
        // Uri.encode escapes the free-text address, so "1 Main St" becomes "1%20Main%20St" in the
        // geo query. The 0,0 point leaves the map app to search for the address.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address))));
    }

    /**
     * Implemented by the host, which receives contact taps and scroll changes.
     */
    public interface Listener extends WFMDialogPresenter {
        void onContactSelected(WFMContact contact);

        void onItemChanged(int dy, boolean lastItemVisible);
    }
}
