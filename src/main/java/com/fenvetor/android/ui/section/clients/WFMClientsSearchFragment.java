/*
 * Runs a paged client search and shows the results under a header of recently picked clients,
 * using a ConcatAdapter of two adapters. onStart starts, restarts or retries loading according to
 * loadState, and onStop cancels it. search resets paging and calls loadClients. loadClients
 * cancels any running load, subscribes to applicationHub.searchClientsByMode and sets state 2, 3
 * or 4. Its observer appends rows and stores nextPage and hasMore, then moves to 5 through
 * handleComplete or to 6 or 7 through onFinished. Every state change goes through setLoadState,
 * whose updateViews call maps the state onto the progress bar, the refresh spinner and the empty
 * text.
 */
package com.fenvetor.android.ui.section.clients;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.fenvetor.android.R;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.app.result.WFMClientSearchResult;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMClient;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.WFMSettingsActivity;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.section.clients.adapter.WFMClientsSearchEndlessRecyclerAdapter;
import com.fenvetor.android.ui.section.clients.adapter.WFMClientsSearchRecentRecyclerAdapter;
import com.fenvetor.android.ui.util.WFMSearchViewUtil;
import com.fenvetor.android.util.WFMKeyboardUtil;
import com.fenvetor.android.util.WFMTextUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Client list screen with a search box, endless paging, pull to refresh and a recent-clients
 * header. Mode 0 is the clients tab (with the settings and sign-out menu), mode 1 the client
 * picker of the time entry screen.
 */
public class WFMClientsSearchFragment extends WFMBaseFragment<WFMClientsSearchFragment.Listener>
        implements WFMClientsSearchEndlessRecyclerAdapter.Listener,
                   WFMClientsSearchRecentRecyclerAdapter.Listener {
    public static final String TAG = WFMClientsSearchFragment.class.getName();

    /**
     * The activity component fills these injected fields in onCreate, so they are null until that
     * call.
     */
    @Inject
    public WFMApplicationModel applicationModel;

    @Inject
    public WFMApplicationHub applicationHub;

    @Inject
    public WFMAnalytics analytics;

    /**
     * View fields are bound from R.layout.fragment_clients_search; updateViews reads them only
     * once viewCreated is set.
     */
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.progressbar)
    public View mLoadingProgressBar;
    @BindView(R.id.empty_textview)
    public TextView mEmptyTextView;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    // -1 not set up, 1 ready, 2 loading first page, 3 loading more, 4 refreshing, 5 loaded,
    // 6 first page failed, 7 loading more failed
    public int loadState = -1;
    /**
     * Read from the EXTRA_MODE argument in onCreate, and left at 0 when there are no arguments. It
     * is passed to searchClientsByMode and decides whether the main menu is added.
     */
    public int mode;
    /**
     * The list is final, so search and refresh clear and refill it in place. setupRecyclerView
     * hands it to the endless adapter.
     */
    public final List<WFMClient> clients = new ArrayList<>();
    /**
     * Rebuilt by filterRecentClients from the rows in clients; the recent adapter shows it above
     * the list.
     */
    public final List<WFMClient> recentClients = new ArrayList<>();
    /**
     * Page offset sent with the next request; null asks for the first page. It is taken from the
     * result's total after each load.
     */
    public Integer nextPage;
    /**
     * Reset to true by search and onRefresh, then replaced by result.isMoreAvailable after each
     * page that arrives.
     */
    public boolean hasMore = true;
    /**
     * Changed only by search. onQueryTextSubmit compares against it, so submitting the same text a
     * second time does nothing.
     */
    public String query = "";

    /**
     * All three adapters stay null until the first search calls setupRecyclerView; onResume and
     * filterRecentClients skip their work while concatAdapter is null.
     */
    public ConcatAdapter concatAdapter;
    public WFMClientsSearchEndlessRecyclerAdapter endlessAdapter;
    public WFMClientsSearchRecentRecyclerAdapter recentAdapter;
    /**
     * Set in onCreateOptionsMenu, and null until the menu is created.
     */
    public SearchView searchView;

    /**
     * The mode goes through the arguments bundle rather than a field, so it is read again when the
     * fragment is recreated.
     */
    public static WFMClientsSearchFragment newInstance(final int mode) {
        WFMClientsSearchFragment fragment = new WFMClientsSearchFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_MODE", mode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes before any injected field is used.
        WFMApplication.getActivityComponent().injectClientsSearchFragment(this);

        Bundle args = getArguments();
        if (args != null) {
            mode = args.getInt("EXTRA_MODE");
        }
    }

    @Override
    public View createView(final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(R.layout.fragment_clients_search, container, false);
    }

    @Override
    public void initArguments(final Bundle args) {
        // mSwipeRefreshLayout must already be bound here. Pulling to refresh calls onRefresh,
        // which reloads from the first page with refresh true.
        setHasOptionsMenu(true);
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search, menu);
        // Only the clients tab has the settings and sign-out items.
        if (mode == 0) {
            inflater.inflate(R.menu.main_menu, menu);
        }

        // action_search comes from R.menu.search, which is inflated in both modes.
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        // The menu must declare the androidx SearchView as this item's action view, or the cast
        // fails.
        searchView = (SearchView) searchItem.getActionView();
        WFMSearchViewUtil.setSearchTextSize(requireActivity(), searchView);
        if (!WFMTextUtils.isNullOrEmpty(query)) {
            // Set after the search view has finished its own setup.
            searchView.post(new Runnable() {
                @Override
                public void run() {
                    searchView.setQuery(query, false);
                }
            });
            // Opens the search view at once so that it shows a restored query; the text itself
            // arrives in the posted runnable.
            searchView.onActionViewExpanded();
        }

        // setQuery is called with submit false, so restoring the text never reaches
        // onQueryTextSubmit even though the listener is attached by then.
        searchView.setOnQueryTextListener(queryTextListener);
    }

    /**
     * Only submitting searches. onQueryTextChange returns false, so the SearchView handles typing
     * itself and no search starts.
     */
    public SearchView.OnQueryTextListener queryTextListener =
            new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(final String val) {
                    // Submitting the current query again keeps the results already loaded.
                    if (!query.equals(val)) {
                        search(val);
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextChange(final String val) {
                    return false;
                }
            };

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Both ids come from R.menu.main_menu, which exists only in mode 0. Every path falls
        // through to super for the return value.
        switch (item.getItemId()) {
            case R.id.settings:
                WFMSettingsActivity.start(requireActivity());
                break;

            case R.id.sign_out:
                listener.onSignOut();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // The next onStart after the view is recreated runs a full search and rebuilds the
        // adapters.
        setLoadState(-1);
        // The search view is null here if the options menu was never created.
        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.clearAnimation();

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            analytics.trackScreenView("Clients", getActivity());
        }
        // concatAdapter is null until the first search. After that, all three adapters are redrawn
        // with the current list contents.
        if (concatAdapter != null) {
            endlessAdapter.notifyDataSetChanged();
            recentAdapter.notifyDataSetChanged();
            concatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // States -1, 1 and 6 restart from the first page; state 7 retries only the load that failed.
        switch (loadState) {
            case -1:
            case 1:
            case 6:
                // onStop has already moved an interrupted load back to 1 or 5. A cancelled first
                // page therefore restarts here, while rows that were loaded are kept (state 5 does
                // nothing).
                search(query);
                break;
            case 7:
                // nextPage is null here only after onRefresh has reset it, so a failed refresh is
                // repeated as a refresh. Otherwise the page at nextPage is fetched again and
                // appended.
                loadClients(nextPage == null);
                break;
        }
        // Rebuilds the header from the current recent list on every start; it returns at once when
        // the adapters do not exist yet.
        filterRecentClients();
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelLoading();
    }

    @Override
    public void onDialogResult(final int requestCode, final int resultCode, final Bundle args) {
        // Retry from the error dialog: after a failed load with rows shown the same kind of load is
        // repeated, otherwise the search runs again from the start.
        if (requestCode == 2 && resultCode == 5) {
            if (loadState == 7) {
                // extra_refresh is the flag that getDialogExtras put in the bundle in loadClients,
                // so the retried load is of the same kind, refresh or next page.
                loadClients(args.getBoolean("extra_refresh"));
            } else {
                search(query);
            }
        }
    }

    @Override
    public void onClientSelected(final WFMClient client) {
        // Stops any running load and moves its state back first, so returning to this screen
        // resumes from a consistent state.
        restoreStateAfterLoad();
        WFMKeyboardUtil.hideKeyboard(requireActivity());
        // Recorded as recent before the listener acts, so the next filterRecentClients run puts
        // this client in the header if it is loaded.
        applicationModel.addRecentClient(client);
        listener.onClientSelected(client);
    }

    @Override
    public void updateViews() {
        if (!viewCreated) {
            return;
        }

        // The progress bar shows only in state 2, the first page with no rows yet. The spinner
        // shows only in 4, and the empty text only in 5 with no clients.
        mLoadingProgressBar.setVisibility(isLoadingState() ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setRefreshing(isRefreshingState());
        mEmptyTextView.setVisibility(isEmptyState() ? View.VISIBLE : View.GONE);
    }

    public final boolean isEmptyState() {
        // Needs a successful load: the failure states 6 and 7 never show the empty text, even with
        // no rows.
        return clients.isEmpty() && loadState == 5;
    }

    public final boolean isLoadingState() {
        return loadState == 2;
    }

    public final boolean isRefreshingState() {
        return loadState == 4;
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.clients);
    }

    @Override
    public boolean shouldShowProgress() {
        // While the search view is expanded, back closes it first and clears any active query.
        if (searchView != null && !searchView.isIconified()) {
            searchView.onActionViewCollapsed();
            if (!WFMTextUtils.isNullOrEmpty(query)) {
                search("");
            }
            return true;
        } else {
            return super.shouldShowProgress();
        }
    }

    /**
     * Runs once, from the first search. The recent adapter comes first in the ConcatAdapter, so
     * its rows sit above the client rows.
     */
    public final void setupRecyclerView() {
        final Context context = requireContext();
        recentAdapter = new WFMClientsSearchRecentRecyclerAdapter(context, recentClients, this);
        endlessAdapter = new WFMClientsSearchEndlessRecyclerAdapter(context, clients, this);
        // The endless adapter calls this to ask for more rows; loadClients(false) appends the page
        // at nextPage.
        endlessAdapter.setOnLoadContentListener(() -> loadClients(false));
        concatAdapter = new ConcatAdapter(recentAdapter, endlessAdapter);

        mRecyclerView.setAdapter(concatAdapter);
        final LinearLayoutManager layoutManager =
                new LinearLayoutManager(requireActivity().getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                // Reports the scroll delta and whether the last row of the combined list, header
                // rows included, is fully visible.
                listener.onItemChanged(dy,
                        layoutManager.findLastCompletelyVisibleItemPosition() == (concatAdapter.getItemCount() - 1));
            }
        });

        // State 1 marks the adapters as built; the search that called this then moves on to 2.
        setLoadState(1);
    }

    public final void restoreStateAfterLoad() {
        subscriptionPool.clear();
        // An interrupted first page goes back to ready; an interrupted refresh or next page back
        // to loaded, since earlier rows are still there.
        if (loadState == 2) {
            setLoadState(1);
        } else if (loadState == 4 || loadState == 3) {
            setLoadState(5);
        }
    }

    public void cancelLoading() {
        // loadClients calls this before every request, and onStop calls it too.
        subscriptionPool.clear();
        restoreStateAfterLoad();
    }

    public final void onRefresh() {
        // Paging restarts but the rows are not cleared; handleNext clears them only once the new
        // page arrives, so the old rows stay visible meanwhile.
        nextPage = null;
        hasMore = true;
        // No next-page load may start while the refresh runs.
        endlessAdapter.setLoading(false);
        loadClients(true);
    }

    public final void loadClients(final boolean refresh) {
        cancelLoading();
        // wasEmpty is taken before the request and decides two things: the loading state (2, or
        // else 3 or 4) and the failure state (6 or 7). Example: refreshing 20 visible rows sets 4;
        // if that fails the state becomes 7, and the retry uses refresh true again.
        final boolean wasEmpty = clients.isEmpty();

        // The request runs on the AsyncTask thread pool, and results come back on the main thread,
        // where handleNext changes the lists and adapters.
        final Single<? extends WFMClientSearchResult> searchSingle =
                applicationHub.searchClientsByMode(mode, nextPage, query, refresh)
                              .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                              .observeOn(AndroidSchedulers.mainThread());
        final WFMGenericErrorHandlingSingleObserver<WFMClientSearchResult> searchObserver =
                new WFMGenericErrorHandlingSingleObserver<WFMClientSearchResult>(
                requireActivity(), this, listener) {
            @Override
            public void handleComplete() {
                setLoadState(5);
            }

            @Override
            public Bundle getDialogExtras() {
                final Bundle args = new Bundle();
                args.putBoolean("extra_refresh", refresh);
                return args;
            }

            @Override
            public void onFinished() {
                // With no rows shown onStart restarts the search (6); with rows shown only the
                // next page is retried (7).
                if (wasEmpty) {
                    setLoadState(6);
                } else {
                    setLoadState(7);
                }
            }

            @Override
            public void handleNext(final WFMClientSearchResult result) {
                if (refresh) {
                    // The clearing happens inside the success path, so a refresh that fails keeps
                    // the old rows.
                    clients.clear();
                }
                clients.addAll(result.getItems());
                // Example: if the result's total is 25, the next load sends 25 as nextPage.
                nextPage = result.getTotal();
                hasMore = result.isMoreAvailable();

                // hasMore is passed on, so the adapter is told false once no more pages exist.
                endlessAdapter.setLoading(hasMore);
                filterRecentClients();
            }
        };
        searchSingle.subscribe(searchObserver);
        // Pooled so that cancelLoading, and therefore onStop and the next load, can drop it.
        subscriptionPool.add(searchObserver);

        if (wasEmpty) {
            setLoadState(2);
        } else {
            setLoadState(refresh ? 4 : 3);
        }
    }

    public final void setLoadState(final int state) {
        // The only place that writes loadState, so updateViews runs after every change.
        loadState = state;
        updateViews();
    }

    public final void search(final String query) {
        // The first search builds the adapters.
        if (loadState == -1) {
            setupRecyclerView();
        }
        this.query = query;
        // The old results are cleared right away, so loadClients sees an empty list, uses state 2
        // and shows the progress bar.
        clients.clear();
        nextPage = null;
        hasMore = true;
        // No next-page request may start before the first page of the new query returns.
        endlessAdapter.setLoading(false);
        // With clients empty, this leaves the header empty as well.
        filterRecentClients();
        loadClients(false);
    }

    /**
     * Shows the loaded clients whose ids are in the recent list, in the recent list's order.
     */
    public final void filterRecentClients() {
        if (concatAdapter == null) {
            return;
        }

        final List<Long> recentClientIds = applicationModel.getRecentClients();
        final List<WFMClient> orderedClients = new ArrayList<>();
        // For each recent id, the loaded clients are scanned in order. Example: recent ids 7, 3, 9
        // with loaded clients 3 and 7 give a header of 7, then 3. Ids that are not loaded are
        // skipped, and an id listed twice is added twice.
        for (Long id : recentClientIds) {
            for (WFMClient client : clients) {
                if (client.getId() == id.longValue()) {
                    orderedClients.add(client);
                    break;
                }
            }
        }

        recentClients.clear();
        recentClients.addAll(orderedClients);
        // Tells the endless adapter whether any header rows sit above it.
        endlessAdapter.setHasHeader(!recentClients.isEmpty());
        endlessAdapter.notifyDataSetChanged();
        recentAdapter.notifyDataSetChanged();
        concatAdapter.notifyDataSetChanged();
    }

    /**
     * Host callbacks; they are resolved through getListenerClass. WFMDialogPresenter is the
     * presenter that the error-handling observer receives.
     */
    public interface Listener extends WFMDialogPresenter {
        /**
         * Gets the vertical scroll delta and whether the last row is fully visible.
         */
        void onItemChanged(int mVerticalScrollOffset, boolean lastItemVisible);

        void onClientSelected(WFMClient client);

        void onSignOut();
    }
}
