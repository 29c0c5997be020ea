/*
 * Shows a paged, searchable list of jobs and, outside mode 0, a list of recently picked jobs above
 * it. The integer loadState drives it all. Lifecycle callbacks, menu actions, the retry dialog and
 * the adapters' load-more hook call search, loadFilter or loadJobs. Each of these first cancels
 * pending work through cancelLoading, subscribes an Rx request on a thread pool and then sets a
 * new state. Results come back on the main thread, update the shared jobs, nextPage and hasMore
 * fields and refresh the adapters, and each setLoadState call redraws the progress bar, swipe
 * spinner and empty text. In mode 0 an active job filter is fetched before the list is built.
 */
package com.fenvetor.android.ui.section.jobs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.fenvetor.android.app.result.WFMJobSearchResult;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMFilter;
import com.fenvetor.android.model.WFMJob;
import com.fenvetor.android.network.request.WFMSearchRequest;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.WFMJobFiltersActivity;
import com.fenvetor.android.ui.WFMSettingsActivity;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobsSearchEndlessRecyclerAdapter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobsSearchFilterEndlessRecyclerAdapter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobsSearchRecentRecyclerAdapter;
import com.fenvetor.android.ui.util.WFMSearchViewUtil;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewAdapter;
import com.fenvetor.android.util.WFMArrayUtil;
import com.fenvetor.android.util.WFMKeyboardUtil;
import com.fenvetor.android.util.WFMTextUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Receives job taps from all three adapter kinds through their Listener interfaces and forwards
 * them through onJobSelected.
 */
public class WFMJobsSearchFragment extends WFMBaseFragment<WFMJobsSearchFragment.Listener>
        implements WFMJobsSearchFilterEndlessRecyclerAdapter.Listener,
                   WFMJobsSearchEndlessRecyclerAdapter.Listener,
                   WFMJobsSearchRecentRecyclerAdapter.Listener {
    public static final String TAG = WFMJobsSearchFragment.class.getName();

    @Inject
    public WFMApplicationModel applicationModel;

    @Inject
    public WFMApplicationHub applicationHub;

    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.progressbar)
    public View mLoadingProgressBar;
    @BindView(R.id.empty_textview)
    public TextView mEmptyTextView;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    // -1 not set up, 0 loading filter, 1 ready, 2 loading first page, 3 loading more,
    // 4 refreshing, 5 loaded, 6 first page failed, 7 loading more failed
    public int loadState = -1;
    /**
     * Null when no client is given; it is sent with every search request and is the key under
     * which recent jobs are stored and read.
     */
    public Long clientId = null;
    public int mode;
    /**
     * Final and handed to the endless adapter, so it is only cleared and refilled in place.
     */
    public final List<WFMJob> jobs = new ArrayList<>();
    /**
     * Filled only by filterRecentJobs, always as a subset of jobs.
     */
    public final List<WFMJob> recentJobs = new ArrayList<>();
    /**
     * Null means the next load asks from the start; it is set from each result and reset by search
     * and onRefresh.
     */
    public Integer nextPage;
    public boolean hasMore = true;
    /**
     * Last searched text; it is searched again on start and written back into the SearchView when
     * the menu is rebuilt.
     */
    public String query = "";

    public ConcatAdapter concatAdapter;
    public WFMEndlessRecyclerViewAdapter<WFMJob, ?> endlessAdapter;
    public WFMJobsSearchRecentRecyclerAdapter recentAdapter;
    public SearchView searchView;

    public static WFMJobsSearchFragment newInstanceForMode(int mode) {
        return newInstance(mode, null);
    }

    /**
     * Mode and client go into the arguments so that they survive recreation; onCreate reads them
     * back.
     */
    public static WFMJobsSearchFragment newInstance(final int mode, final Long clientId) {
        WFMJobsSearchFragment fragment = new WFMJobsSearchFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_MODE", mode);
        args.putSerializable("extra_client_id", clientId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initArguments(final Bundle args) {
        setHasOptionsMenu(true);
        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request code 1 is the filter screen started from the menu; on OK the state drops to -1,
        // so the next search rebuilds the adapters and fetches the chosen filter.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                setLoadState(-1);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before any use of applicationHub or applicationModel by the menu
        // or the search.
        WFMApplication.getActivityComponent()
                      .injectJobsSearchFragment(this);

        Bundle args = getArguments();
        if (args != null) {
            clientId = (Long) args.getSerializable("extra_client_id");
            // The raw argument is mapped through WFMSearchRequest.getMode, and the result is what
            // every mode == 0 check compares.
            mode = WFMSearchRequest.getMode(getArguments().getInt("EXTRA_MODE"));
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search, menu);
        // Only mode 0 gets the filter, settings and sign-out items that onOptionsItemSelected and
        // onPrepareOptionsMenu look up.
        if (mode == 0) {
            inflater.inflate(R.menu.menu_jobs, menu);
            inflater.inflate(R.menu.main_menu, menu);
        }

        final MenuItem searchItem = menu.findItem(R.id.action_search);
        searchView = (SearchView) searchItem.getActionView();
        WFMSearchViewUtil.setSearchTextSize(requireActivity(), searchView);
        if (!WFMTextUtils.isNullOrEmpty(query)) {
            // onActionViewExpanded clears the box text, so the saved query is restored in a posted
            // runnable that runs after the expansion.
            searchView.post(new Runnable() {
                @Override
                public void run() {
                    searchView.setQuery(query, false);
                }
            });
            searchView.onActionViewExpanded();
        }

        searchView.setOnQueryTextListener(queryTextListener);
    }

    public SearchView.OnQueryTextListener queryTextListener =
            new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(final String val) {
                    // Resubmitting the current text starts no new load; returning true marks the
                    // submit as handled either way.
                    if (query.equals(val)) {
                        return true;
                    } else {
                        search(val);
                    }
                    return true;
                }

                @Override
                public boolean onQueryTextChange(final String val) {
                    // Typing alone never searches; only a submit does.
                    return false;
                }
            };

    @Override
    public void onDestroyView() {
        // Back to -1, so the next onStart runs search from setup and builds new adapters for the
        // new views.
        setLoadState(-1);
        if (searchView != null) {
            searchView.setOnQueryTextListener(null);
        }
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.clearAnimation();

        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.filter:
                // Request code 1 is the one onActivityResult checks.
                WFMJobFiltersActivity.start(this, 1);
                break;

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
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if (mode == 0) {
            // The icon shows whether a job filter is active.
            menu.findItem(R.id.filter)
                .setIcon(applicationHub.hasActiveJobFilter() ? R.drawable
                        .ic_filter : R.drawable.ic_filter_disabled);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // notify adapters on resume
        if (endlessAdapter != null) {
            endlessAdapter.notifyDataSetChanged();
        }
        if (recentAdapter != null) {
            recentAdapter.notifyDataSetChanged();
        }
        if (concatAdapter != null) {
            concatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // States -1, 1 and 6 restart from the first page. State 7 retries only the page that failed,
        // and the jobs already loaded are kept.
        switch (loadState) {
            case -1:
            case 1:
            case 6:
                search(query);
                break;
            case 7:
                // When no nextPage has been stored yet, the retry runs as a refresh, which
                // replaces the list on success.
                loadJobs(nextPage == null);
                break;

        }
        // Rebuilt on each start because onJobSelected may have changed the stored recent ids.
        filterRecentJobs();
    }

    @Override
    public void onStop() {
        super.onStop();
        // cancelLoading walks loading states back, so onStart can resume. For example, a stop
        // during state 2 leaves 1 and onStart searches again, and a stop during 0 leaves -1 and
        // the filter is fetched again.
        cancelLoading();
    }

    @Override
    public void onDialogResult(final int requestCode, final int resultCode, final Bundle args) {
        // Handles the retry dialog. Request code 2 with result 5 means retry. After a failed
        // load with rows shown it retries the same kind of load (refresh or not); in any other
        // state it runs the search again from the start.
        if (requestCode == 2 && resultCode == 5) {
            if (loadState == 7) {
                loadJobs(args.getBoolean("extra_refresh"));
            } else {
                search(query);
            }
        }
    }

    @Override
    public void onJobSelected(final WFMJob job) {
        // Drops any load in flight and settles its state before leaving the screen.
        restoreStateAfterLoad();
        WFMKeyboardUtil.hideKeyboard(requireActivity());
        // Stored per client; filterRecentJobs places the job by the order of the stored ids.
        applicationModel.addRecentJob(clientId, job);
        listener.onJobSelected(job);
    }

    @Override
    public View createView(final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(R.layout.fragment_jobs_search, container, false);
    }

    @Override
    public void updateViews() {
        // setLoadState can run before the views are bound, so nothing is drawn until then.
        if (!viewCreated) {
            return;
        }

        // Only states 0 and 2 show the full progress bar, only 4 shows the swipe spinner, and 3
        // shows neither here.
        mLoadingProgressBar.setVisibility(isLoadingState() ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setRefreshing(isRefreshingState());
        mEmptyTextView.setVisibility(isEmptyState() ? View.VISIBLE : View.GONE);
    }

    public final boolean isEmptyState() {
        // The empty text needs a completed load with no rows; a failed first page (6) does not
        // show it.
        return jobs.isEmpty() && loadState == 5;
    }

    public final boolean isLoadingState() {
        return loadState == 2 || loadState == 0;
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
        return getString(R.string.jobs);
    }

    @Override
    public boolean shouldShowProgress() {
        // While the search box is open this call is consumed: the box collapses and, if a query
        // was active, an empty search brings back the full list.
        if (!searchView.isIconified()) {
            // close searchview
            searchView.onActionViewCollapsed();
            if (!WFMTextUtils.isNullOrEmpty(query)) {
                search("");
            }
            return true;
        } else {
            return super.shouldShowProgress();
        }
    }

    public final void setupAdapters(final WFMFilter filter) {
        final Context context = requireContext();
        // A new ConcatAdapter is made on each setup, so returning to -1 replaces the whole adapter
        // set.
        concatAdapter = new ConcatAdapter();

        recentAdapter = new WFMJobsSearchRecentRecyclerAdapter(context, recentJobs, this);

        // Mode 0 uses one filter-aware adapter, and the recent adapter is built but never added;
        // other modes add the recent adapter first so that recent jobs sit above the results.
        if (mode == 0) {
            endlessAdapter = new WFMJobsSearchFilterEndlessRecyclerAdapter(context,
                    jobs,
                    filter,
                    this);
        } else {
            endlessAdapter = new WFMJobsSearchEndlessRecyclerAdapter(context, jobs, this);
            concatAdapter.addAdapter(recentAdapter);
        }

        concatAdapter.addAdapter(endlessAdapter);
        // When the adapter asks for more content, the next page is appended without a refresh.
        endlessAdapter.setOnLoadContentListener(() -> loadJobs(false));
    }

    public final void setupRecyclerView(final WFMFilter filter) {
        setupAdapters(filter);
        mRecyclerView.setAdapter(concatAdapter);
        final LinearLayoutManager layoutManager =
                new LinearLayoutManager(requireActivity().getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
                // Reports the vertical scroll delta and whether the last row of the combined list
                // is fully visible; with 20 rows, position 19 being fully shown gives true.
                listener.onItemChanged(dy,
                        layoutManager.findLastCompletelyVisibleItemPosition() == (concatAdapter.getItemCount() - 1));
            }
        });

        // State 1 marks the list as built, so the following search skips setup.
        setLoadState(1);
    }

    /**
     * Only a pending filter fetch (0) reverts, to -1, so the filter is fetched again; the field is
     * written without redrawing the views.
     */
    public final void resetPendingState() {
        subscriptionPool.clear();
        if (loadState == 0) {
            loadState = -1;
        }
    }

    /**
     * A first-page load (2) falls back to ready (1) so the next start searches again; a load-more
     * (3) or refresh (4) falls back to loaded (5) and keeps the rows.
     */
    public final void restoreStateAfterLoad() {
        subscriptionPool.clear();
        if (loadState == 2) {
            setLoadState(1);
        } else if (loadState == 4 || loadState == 3) {
            setLoadState(5);
        }
    }

    /**
     * restoreStateAfterLoad handles 2, 3 and 4, then resetPendingState handles 0; states -1, 1, 5,
     * 6 and 7 are left as they are.
     */
    public void cancelLoading() {
        subscriptionPool.clear();
        restoreStateAfterLoad();
        resetPendingState();
    }

    /**
     * Paging restarts from the first page, and refresh makes handleNext replace the rows rather
     * than append to them.
     */
    public final void onRefresh() {
        nextPage = null;
        hasMore = true;
        endlessAdapter.setLoading(false);
        loadJobs(true);
    }

    /**
     * The filter is fetched off the main thread; its result builds the list with that filter and
     * then searches the stored query.
     */
    public final void loadFilter(final Integer filterId) {
        cancelLoading();
        final Single<? extends WFMFilter> jobFilterSingle =
                applicationHub.fetchFilter(filterId)
                              .subscribeOn(Schedulers.from(
                                      AsyncTask.THREAD_POOL_EXECUTOR))
                              .observeOn(AndroidSchedulers.mainThread());
        final WFMGenericErrorHandlingSingleObserver<WFMFilter> filterObserver =
                new WFMGenericErrorHandlingSingleObserver<WFMFilter>(requireActivity(),
                this, listener) {
            @Override
            public void handleComplete() {
                setLoadState(1);
            }

            @Override
            public void onFinished() {
                setLoadState(-1);
            }

            @Override
            public void handleNext(final WFMFilter filter) {
                setupRecyclerView(filter);
                search(query);
            }
        };
        jobFilterSingle.subscribe(filterObserver);
        subscriptionPool.add(filterObserver);
        setLoadState(0);
    }

    public final void loadJobs(final boolean refresh) {
        cancelLoading();
        // Read before the request, this flag picks both the loading state below and the failure
        // state (6 if empty, 7 if not).
        final boolean wasEmpty = jobs.isEmpty();

        // Results are observed on the main thread, so the state set after subscribing is in place
        // before any callback runs.
        final Single<? extends WFMJobSearchResult> searchSingle =
                applicationHub.searchJobsByMode(mode, query, clientId, nextPage, refresh)
                              .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                              .observeOn(AndroidSchedulers.mainThread());
        final WFMGenericErrorHandlingSingleObserver<WFMJobSearchResult> searchObserver =
                new WFMGenericErrorHandlingSingleObserver<WFMJobSearchResult>(
                requireActivity(), this, listener) {
            @Override
            public void handleComplete() {
                setLoadState(5);
            }

            // The refresh flag rides in the retry dialog's extras, and onDialogResult reads it
            // back to repeat the same kind of load.
            @Override
            public Bundle getDialogExtras() {
                final Bundle args = new Bundle();
                args.putBoolean("extra_refresh", refresh);
                return args;
            }

            @Override
            public void onFinished() {
                if (wasEmpty) {
                    setLoadState(6);
                } else {
                    setLoadState(7);
                }
            }

            @Override
            public void handleNext(final WFMJobSearchResult result) {
                // A refresh replaces the list; any other load appends the page.
                if (refresh) {
                    jobs.clear();
                }
                final List<? extends WFMJob> newJobs = result.getItems();

                jobs.addAll(newJobs);
                // The result's total is kept in nextPage and sent with the following load.
                nextPage = result.getTotal();
                hasMore = result.isMoreAvailable();

                endlessAdapter.setLoading(hasMore);
                endlessAdapter.notifyDataSetChanged();
                recentAdapter.notifyDataSetChanged();
                concatAdapter.notifyDataSetChanged();

                // Recent entries are drawn only from loaded jobs, so they are recomputed after
                // each page.
                filterRecentJobs();
            }
        };
        searchSingle.subscribe(searchObserver);
        // Kept in the pool so that cancelLoading's clear drops it.
        subscriptionPool.add(searchObserver);

        // For example, the first load on an empty list shows 2 (full progress), a pull-to-refresh
        // over rows shows 4, and a scroll-to-end load over rows shows 3.
        if (wasEmpty) {
            setLoadState(2);
        } else {
            if (refresh) {
                setLoadState(4);
            } else {
                setLoadState(3);
            }
        }
    }

    /**
     * Every state change that must redraw the views goes through here.
     */
    public final void setLoadState(final int state) {
        loadState = state;
        updateViews();
    }

    /**
     * From -1 the list is built first. In mode 0 with an active filter, the work passes to
     * loadFilter, which calls search again with the query field once the filter arrives; the
     * argument is not stored in that branch.
     */
    public final void search(final String query) {
        if (loadState == -1) {
            if (mode == 0 && applicationHub.hasActiveJobFilter()) {
                loadFilter(applicationHub.getFilterId());
                return;
            } else {
                setupRecyclerView(null);
            }
        }
        // Paging and rows are reset before loading, so the first page replaces the old results.
        this.query = query;
        jobs.clear();
        nextPage = null;
        hasMore = true;
        endlessAdapter.setLoading(false);
        endlessAdapter.notifyDataSetChanged();
        recentAdapter.notifyDataSetChanged();
        concatAdapter.notifyDataSetChanged();
        loadJobs(false);
    }

    /**
     * Go through all jobs and filter out those that are not in the recentJobsIds. Make a list of
     * job object for the recentJobIds and sort it in original recentJobIds order, then show this
     * list in the recent jobs adapter.
     */
    public final void filterRecentJobs() {
        // Mode 0 shows no recent list.
        if (mode == 0) {
            return;
        }

        final List<Long> recentJobIds = applicationModel.getRecentJobs(clientId);
        // Keeps only loaded jobs whose id appears among the stored recent ids.
        final List<WFMJob> filteredJobs = WFMArrayUtil.filterItems(jobs, item -> {
            if (item == null) {
                throw new IllegalArgumentException("WFMClient cannot be null");
            }
            return recentJobIds.contains(item.getId());
        });

        // sort by order of recentJobIds
        final List<WFMJob> orderedJobs = new ArrayList<>();
        // The outer loop follows the stored order. For example, ids [7, 3, 9] with jobs 3 and 7
        // loaded give recentJobs [7, 3], and 9 is dropped because it is not loaded.
        for (Long id : recentJobIds) {
            for (WFMJob job : filteredJobs) {
                if (job.getId() == id.longValue()) {
                    orderedJobs.add(job);
                    break;
                }
            }
        }

        this.recentJobs.clear();
        this.recentJobs.addAll(orderedJobs);
        // Only the plain search adapter has a header switch; it is on when there are recent jobs.
        if (endlessAdapter instanceof WFMJobsSearchEndlessRecyclerAdapter) {
            ((WFMJobsSearchEndlessRecyclerAdapter) endlessAdapter).setHasHeader(
                    !recentJobs.isEmpty());
        }
        endlessAdapter.notifyDataSetChanged();
        recentAdapter.notifyDataSetChanged();
        concatAdapter.notifyDataSetChanged();
    }

    /**
     * Host callbacks; as a dialog presenter it is also passed to the error-handling observers.
     */
    public interface Listener extends WFMDialogPresenter {
        void onItemChanged(int mVerticalScrollOffset, boolean lastItemVisible);

        void onJobSelected(WFMJob job);

        void onSignOut();
    }
}
