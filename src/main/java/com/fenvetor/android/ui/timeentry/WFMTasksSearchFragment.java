/*
 * Runs a paged task search for one client and job. Query submission, pull-to-refresh, the endless
 * adapter's load-content callback and a dialog result each end in loadTasks, which asks the hub
 * for a page off the main thread and writes it into the shared tasks list on the main thread. A
 * single loadState integer records which request is running, and updateViews turns it into the
 * progress bar, swipe spinner and empty text. Unless mode is 0, recent tasks for the job, picked
 * from the loaded results, are listed above them. onStop cancels requests, and onStart searches
 * again only when the state is idle.
 */
package com.fenvetor.android.ui.timeentry;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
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
import com.fenvetor.android.app.result.WFMTaskSearchResult;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMTask;
import com.fenvetor.android.network.request.WFMSearchRequest;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.util.WFMSearchViewUtil;
import com.fenvetor.android.util.WFMArrayUtil;
import com.fenvetor.android.util.WFMKeyboardUtil;
import com.fenvetor.android.util.WFMTextUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WFMTasksSearchFragment extends WFMBaseFragment<WFMTasksSearchFragment.Listener> implements WFMTasksSearchRecentRecyclerAdapter.Listener, WFMTasksSearchEndlessRecyclerAdapter.Listener {
    public static final String TAG = WFMTasksSearchFragment.class.getName();

    /**
     * loadTasks picks LOADING, REFRESHING or LOAD_MORE when a request starts; the observer sets
     * POST_RESULTS or POST_RESULTS_MORE in onFinished and DISPLAY_LIST in handleComplete. Only
     * IDLE makes onStart launch a search.
     */
    private static final int LOAD_STATE_IDLE = 0;
    private static final int LOAD_STATE_LOADING = 1; //LOADING OF FIRST PAGE
    private static final int LOAD_STATE_LOAD_MORE = 2;
    private static final int LOAD_STATE_REFRESHING = 3;
    private static final int LOAD_STATE_DISPLAY_LIST = 4;
    private static final int LOAD_STATE_POST_RESULTS = 5;
    private static final int LOAD_STATE_POST_RESULTS_MORE = 6;

    /**
     * Matched in onDialogResult, where result code 5 reruns loadTasks with the refresh flag that
     * getDialogExtras stored.
     */
    public static final int DIALOG_REQUEST_CODE_SEARCH = 2;

    @BindView(R.id.recyclerview) public RecyclerView mRecyclerView;
    @BindView(R.id.progressbar) public View mLoadingProgressBar;
    @BindView(R.id.empty_textview) public TextView mEmptyTextView;
    @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout mSwipeRefreshLayout;

    @Inject public WFMApplicationHub hub;
    @Inject public WFMApplicationModel model;

    /**
     * Changed through setLoadState, which also refreshes the views, except in resetLoadState,
     * which writes it directly.
     */
    public int loadState = LOAD_STATE_IDLE;
    public WFMTasksSearchRecentRecyclerAdapter recentAdapter;
    public WFMTasksSearchEndlessRecyclerAdapter endlessAdapter;
    public ConcatAdapter concatAdapter;
    public SearchView searchView;
    /**
     * Paging cursor passed to the hub. Null asks for the first page; startSearch and onRefresh
     * reset it, and each result sets it again.
     */
    public Integer nextPageId;
    /**
     * Set in onCreate from the argument through WFMSearchRequest.getMode; 0 turns the recent-tasks
     * section off entirely.
     */
    public int mode;
    public long clientId;
    public long jobId;
    /**
     * Both lists are final and are handed to the adapters at construction, so every update happens
     * in place with clear and addAll, followed by notifyDataSetChanged.
     */
    public final List<WFMTask> tasks = new ArrayList<>();
    public final List<WFMTask> recentTasks = new ArrayList<>();
    /**
     * Taken from each result and passed on to endlessAdapter.setLoading.
     */
    public boolean canLoadMore = true;
    /**
     * Starts as an empty string, so onQueryTextSubmit can call equals on it and the first onStart
     * searches with no filter.
     */
    public String query = "";

    /**
     * Packs mode, client id and job id into the arguments; onCreate reads them back and rejects a
     * missing client or job id.
     */
    public static WFMTasksSearchFragment newInstance(int mode, long clientId, long jobId) {
        WFMTasksSearchFragment fragment = new WFMTasksSearchFragment();

        Bundle args = new Bundle();
        args.putInt("EXTRA_MODE", mode);
        args.putLong("extra_client_id", clientId);
        args.putLong("extra_job_id", jobId);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Disposes pending searches through the subscription pool. If a first-page load or a refresh
     * was in flight, loadState drops back to idle, so the next onStart searches again.
     */
    public void cancelRequests() {
        subscriptionPool.clear();
        resetLoadState();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_tasks_search, container, false);
    }

    @Override
    public void initArguments(Bundle args) {
        // Reads mode and the swipe layout, so it expects onCreate to have run and the views to be
        // bound.
        setHasOptionsMenu(true);

		Context context = requireContext();

		concatAdapter = new ConcatAdapter();
		endlessAdapter = new WFMTasksSearchEndlessRecyclerAdapter(context, tasks, this);
		// Asks for the next page with refresh false, which keeps the current nextPageId and
		// appends the results.
		endlessAdapter.setOnLoadContentListener(() -> loadTasks(false));

		recentAdapter = new WFMTasksSearchRecentRecyclerAdapter(context, recentTasks, this);
		// The recent adapter is built in every mode because other methods notify it. It joins the
		// list only when mode is not 0, and it is added before the endless adapter so recent tasks
		// sit above the results.
		if (mode != 0) {
            concatAdapter.addAdapter(recentAdapter);
        }

        concatAdapter.addAdapter(endlessAdapter);

        setupRecyclerView();

        mSwipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WFMApplication.getActivityComponent().injectTasksSearchFragment(this);

        Bundle args = requireArguments();
        // A missing mode argument reads as 0 before it is mapped.
        mode = WFMSearchRequest.getMode(args.getInt("EXTRA_MODE"));
        // A missing id reads as -1 and fails fast below, before any view or request uses it.
        clientId = args.getLong("extra_client_id", -1);
        jobId = args.getLong("extra_job_id", -1);

        if (clientId == -1 || jobId == -1) {
            throw new IllegalArgumentException("Client ID and Job ID must be provided in task search Fragment");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.search, menu);

        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        WFMSearchViewUtil.setSearchTextSize(requireActivity(), searchView);

        // Restores a query kept from before the menu was rebuilt. It is posted so it runs after
        // the view is expanded, and submit is false so no new search fires.
        if (!WFMTextUtils.isNullOrEmpty(query)) {
            searchView.post(() -> searchView.setQuery(query, false));
            searchView.onActionViewExpanded();
        }

        searchView.setOnQueryTextListener(queryListener);
    }

    @Override
    public void onDestroyView() {
        // Stops the swipe spinner and its animation before the view is torn down.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.clearAnimation();

        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only an idle fragment starts a search. Results already shown in DISPLAY_LIST survive a
        // stop and start, while a first-page load or refresh cut off by onStop restarts with the
        // current query.
        if (loadState == LOAD_STATE_IDLE) {
            startSearch(query);
        }

        //Update any recent tasks
        updateRecentTasks();
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelRequests();
    }

    @Override
    public void updateViews() {
        // setLoadState can run from request callbacks, so this skips the views while viewCreated
        // is false.
        if (!viewCreated) {
            return;
        }

        mLoadingProgressBar.setVisibility(isLoadingState() ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setRefreshing(isRefreshingState());
        mEmptyTextView.setVisibility(isEmptyState() ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.tasks);
    }

    @Override
    public boolean shouldShowProgress() {
        // When the search box is expanded, it collapses it, reruns an unfiltered search if a query
        // was active, and returns true without asking the base class.
        if (!searchView.isIconified()) {
            searchView.onActionViewCollapsed();

            if (!WFMTextUtils.isNullOrEmpty(query)) {
                startSearch("");
            }

            return true;
        } else {
            return super.shouldShowProgress();
        }
	}

    @Override
    public void onTaskSelected(WFMTask task) {
        // Recents are stored per jobId, and updateRecentTasks reads them back under the same id.
        WFMKeyboardUtil.hideKeyboard(requireActivity());

        //Store as most recent
        model.addRecentTask(jobId, task);

        listener.onTaskSelected(task);
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle extras) {
        switch (requestCode) {
            case DIALOG_REQUEST_CODE_SEARCH:
            {
                switch (resultCode) {
                    case 5: {
                        // Reads the flag under the key that getDialogExtras in loadTasks writes,
                        // so the rerun repeats the original kind of request.
                        boolean refresh = extras.getBoolean("extra_refresh");
                        loadTasks(refresh);
                        break;
                    }
                }
            }
        }
    }

    public final void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity().getApplicationContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(concatAdapter);
        mRecyclerView.setHasFixedSize(true);
    }

    public SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String newText) {
            // Returning false leaves typing unhandled, so a search runs only on submit.
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            // Resubmitting the current query is consumed without a new request.
            if (WFMTasksSearchFragment.this.query.equals(query)) {
                return true;
            }

            startSearch(query);

            return true;
        }
    };

    public final void resetLoadState() {
        subscriptionPool.clear();

        // Only first-page loads and refreshes revert to idle; every other state is kept.
        if (loadState == LOAD_STATE_LOADING || loadState == LOAD_STATE_REFRESHING) {
            loadState = LOAD_STATE_IDLE;
        }
    }

    public final boolean isEmptyState() {
        // The empty text shows only after a load has completed with no tasks, not while the first
        // page is still loading.
        return tasks.isEmpty() && loadState == LOAD_STATE_DISPLAY_LIST;
    }

    public final boolean isLoadingState() {
        return loadState == LOAD_STATE_LOADING;
    }

    public final boolean isRefreshingState() {
        return loadState == LOAD_STATE_REFRESHING;
    }

    /**
     * Clears the results and paging before loading, so the new query starts at the first page, and
     * loadTasks sees an empty list and enters LOADING.
     */
    public final void startSearch(String query) {
        this.query = query;
        //Clear all data
        tasks.clear();
        nextPageId = null;
        canLoadMore = true;
        endlessAdapter.setLoading(false);

        //Refresh view
        endlessAdapter.notifyDataSetChanged();
        recentAdapter.notifyDataSetChanged();
        concatAdapter.notifyDataSetChanged();

        loadTasks(false);
    }

    /**
     * Keeps the current tasks on screen while refreshing. With items present, loadTasks enters
     * REFRESHING, and handleNext clears the list only when the new page arrives. With no items, it
     * enters LOADING instead.
     */
    public final void onRefresh() {
        nextPageId = null;
        canLoadMore = true;
        endlessAdapter.setLoading(false);
        loadTasks(true);
    }

    /**
     * Each call cancels any earlier request first, so a new request replaces whatever was pending.
     */
    public final void loadTasks(boolean refresh) {
        cancelRequests();

        // Captured before the request, so both the state chosen below and the one in onFinished
        // reflect whether the list was empty when the request started.
        final boolean wasEmpty = tasks.isEmpty();

        Single<? extends WFMTaskSearchResult> single = hub.searchTasksByMode(mode, query, clientId, jobId, nextPageId, refresh);

        WFMGenericErrorHandlingSingleObserver<WFMTaskSearchResult> observer =
                new WFMGenericErrorHandlingSingleObserver<WFMTaskSearchResult>(requireActivity(), WFMTasksSearchFragment.this, listener) {
                    @Override
                    public Bundle getDialogExtras() {
                        Bundle extras = new Bundle();
                        extras.putBoolean("extra_refresh", refresh);
                        return extras;
                    }

                    @Override
                    public void onFinished() {
                        if (wasEmpty) {
                            setLoadState(LOAD_STATE_POST_RESULTS);
                        } else {
                            setLoadState(LOAD_STATE_POST_RESULTS_MORE);
                        }
                    }

                    @Override
                    public void handleNext(WFMTaskSearchResult next) {
                        // A refresh replaces the list; otherwise the page is appended. For
                        // example, 20 tasks shown plus a page of 20 gives 40.
                        if (refresh) {
                            tasks.clear();
                        }
                        final List<? extends WFMTask> items = next.getItems();
                        tasks.addAll(items);
                        WFMTasksSearchFragment.this.nextPageId = next.getTotal();
                        WFMTasksSearchFragment.this.canLoadMore = next.isMoreAvailable();

                        // The endless adapter's loading flag follows canLoadMore and becomes false
                        // once the result reports no more pages.
                        endlessAdapter.setLoading(canLoadMore);

                        endlessAdapter.notifyDataSetChanged();
                        recentAdapter.notifyDataSetChanged();
                        concatAdapter.notifyDataSetChanged();

                        // Recents are rebuilt because they are drawn only from the tasks loaded so
                        // far.
                        updateRecentTasks();
                    }

                    @Override
                    public void handleComplete() {
                        setLoadState(LOAD_STATE_DISPLAY_LIST);
                    }
                };

        // The request runs on the AsyncTask pool, and results come back on the main thread, where
        // the lists and adapters are touched.
        single.subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        // Added to the pool so cancelRequests can dispose it.
        subscriptionPool.add(observer);

        // Set after subscribing; because results are delivered through the main-thread scheduler,
        // a call made on the main thread sets this state before any callback runs. Empty list
        // gives LOADING; 40 tasks with refresh gives REFRESHING; 40 tasks without refresh gives
        // LOAD_MORE.
        if (wasEmpty) {
            setLoadState(LOAD_STATE_LOADING);
        } else if (refresh) {
            setLoadState(LOAD_STATE_REFRESHING);
        } else {
            setLoadState(LOAD_STATE_LOAD_MORE);
        }
    }

    public final void setLoadState(int loadState) {
        this.loadState = loadState;
        updateViews();
    }

	public final void updateRecentTasks() {
		if (mode == 0) {
			return;
		}

		//Update recent tasks
		List<Long> recentTaskIds = model.getRecentTasks(jobId);
		// A null task throws here. Ids are matched only against loaded tasks, so a stored recent
		// task that is absent from the current results is left out.
		List<WFMTask> recentTasks = WFMArrayUtil.filterItems(tasks, item -> {
			if (item == null) {
				throw new IllegalArgumentException("WFMClient cannot be null");
			}

			return recentTaskIds.contains(item.getId());
		});

		//Order by the stored recent task ids
		List<WFMTask> newRecentTasks = new ArrayList<>();
		// For stored ids 7, 3, 9 and loaded tasks 3, 5, 7, the filter keeps 3 and 7, and this loop
		// yields 7 then 3.
		for (Long id : recentTaskIds) {
			for (WFMTask client : recentTasks) {
				if (client.getId() == id) {
					newRecentTasks.add(client);
					break;
				}
			}
		}

		this.recentTasks.clear();
		this.recentTasks.addAll(newRecentTasks);

		//Update header and views
		endlessAdapter.setHasHeader(!this.recentTasks.isEmpty());
		endlessAdapter.notifyDataSetChanged();
		recentAdapter.notifyDataSetChanged();
		concatAdapter.notifyDataSetChanged();
	}

    public interface Listener extends WFMDialogPresenter {
        void onTaskSelected(WFMTask task);
    }
}
