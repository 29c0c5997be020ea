/*
 * Shows a searchable, paged list of staff and writes the chosen entry into the job filter shared
 * through the hub. search and refresh reset paging and call loadStaff, as does the adapter's
 * load-more callback. The observer in loadStaff fills staffList and moves loadState, which
 * setLoadState turns into view visibility through updateViews. Each onStart reruns the current
 * search from page one, and onStop disposes the pending request. staffType picks the assignee or
 * manager wording and filter values.
 */
package com.fenvetor.android.ui.jobfilters;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.fenvetor.android.R;
import com.fenvetor.android.app.result.WFMStaffResult;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMStaff;
import com.fenvetor.android.model.persistance.WFMPersistEditableJobFilter;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.jobfilters.adapter.WFMJobStaffFilterRecyclerAdapter;
import com.fenvetor.android.ui.jobfilters.data.WFMStaffSelection;
import com.fenvetor.android.ui.util.WFMSearchViewUtil;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewAdapter;
import com.fenvetor.android.util.WFMTextUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WFMJobFiltersStaffSelectFragment extends WFMBaseFragment<WFMJobFiltersStaffSelectFragment.Listener>
        implements WFMJobStaffFilterRecyclerAdapter.Listener {

    public static final String TAG = WFMJobFiltersStaffSelectFragment.class.getName();

    /**
     * Holds the value returned by WFMStaffSelection.validateType. 0 means the assignee variant, and
     * any other value means the manager variant.
     */
    public int staffType;

    @Inject public WFMApplicationHub hub;

    public WFMJobFiltersStaffSelectFragment() {
        // Injection runs in the constructor, so hub and filter are set before any lifecycle
        // callback.
        WFMApplication.getActivityComponent().injectJobFiltersStaffSelectFragment(this);

        // The hub must already be injected by the line above, or this call would hit a null hub.
        // Every fragment that calls getJobFilter on the same hub edits the filter it
        // returns.
        filter = hub.getJobFilter();
    }

    /**
     * The type goes into the arguments bundle so onCreate can read it back, also after the system
     * re-creates the fragment.
     */
    public static WFMJobFiltersStaffSelectFragment newInstance(int staffType) {
        WFMJobFiltersStaffSelectFragment fragment = new WFMJobFiltersStaffSelectFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_STAFF_TYPE, staffType);
        fragment.setArguments(args);
        return fragment;
    }

    private static final String EXTRA_STAFF_TYPE = "extra_staff_type";

    public WFMJobStaffFilterRecyclerAdapter adapter;
    /**
     * shouldShowProgress treats NONE like loading, so the spinner shows before the first request
     * is sent.
     */
    public int loadState = LOAD_STATE_NONE;
    private static final int LOAD_STATE_NONE = 0;
    private static final int LOAD_STATE_LOADING = 1;
    private static final int LOAD_STATE_LOADING_NEXT = 2;
    private static final int LOAD_STATE_REFRESHING = 3;
    private static final int LOAD_STATE_ERROR = 4;
    private static final int LOAD_STATE_FINISHED_INITIAL = 5;
    private static final int LOAD_STATE_FINISHED = 6;

    // Populate from hub observable.
    public final List<WFMStaff> staffList = new ArrayList<>();
    // Use to determine whether more results can be loaded.
    public boolean hasMore = true;
    // Used to query the server for the next page.
    public Integer nextPage;
    // Set to an empty string if no filter applied.
    public String searchQuery = "";

    // Null if not initialised yet.
    public SearchView searchView;

    @BindView(R.id.recyclerview) public RecyclerView mRecyclerView;
    @BindView(R.id.progressbar) public View mLoadingProgressBar;
    @BindView(R.id.empty_textview) public TextView mEmptyTextView;
    @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);

        // Needs the arguments from newInstance; the 0 checks elsewhere compare against
        // validateType's result.
        staffType = WFMStaffSelection.validateType(getArguments().getInt(EXTRA_STAFF_TYPE));
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_job_filters_staff_select, container, false);
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        int headerTextId = (staffType == 0) ? R.string.not_assigned
                : R.string.not_managed;

        // Created once and reused when the view is re-created; the listeners and recycler setup
        // below run on every view creation.
        if (adapter == null) {
            adapter = new WFMJobStaffFilterRecyclerAdapter(getActivity(), staffList, headerTextId,
                    filter, this);
        }

        // loadStaff(false) keeps the current rows and asks for the page after them.
        adapter.setOnLoadContentListener(new WFMEndlessRecyclerViewAdapter.OnLoadContentListener() {
            @Override
            public void onLoadContent() {
                loadStaff(false);
            }
        });

        setupRecyclerView();

        // refresh keeps the current rows visible under the spinner until handleNext replaces them.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start: staffList is cleared and page one is reloaded for the current
        // query, even if rows were already shown.
        search(searchQuery);
    }

    @Override
    public void onStop() {
        super.onStop();
        // cancelLoading writes loadState directly, so the views are not updated here.
        cancelLoading();
    }

    @Override
    public void onDestroyView() {
        // The spinner is stopped while the view fields are still set, ahead of
        // super.onDestroyView().
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.clearAnimation();

        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.search, menu);
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        WFMSearchViewUtil.setSearchTextSize(getActivity(), searchView);

        // Restores a query kept from before the menu was rebuilt. The view expands now and the
        // posted setQuery runs afterwards, with false so no submit fires.
        if (!WFMTextUtils.isNullOrEmpty(searchQuery)) {
            searchView.post(new Runnable() {
                @Override
                public void run() {
                    searchView.setQuery(searchQuery, false);
                }
            });
            searchView.onActionViewExpanded();
        }

        searchView.setOnQueryTextListener(queryListener);
    }

    @Override
    public void updateViews() {
        // setLoadState can run while no view exists, so this guard keeps updateViews away from the
        // view fields.
        if (!viewCreated) {
            return;
        }

        // Example: a first load sets LOADING, so only the progress bar shows; FINISHED_INITIAL
        // then hides it and shows the list, while the empty text stays hidden.
        mRecyclerView.setVisibility(shouldShowList() ? View.VISIBLE : View.GONE);
        mLoadingProgressBar.setVisibility(shouldShowProgress() ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setRefreshing(isRefreshing());

        mEmptyTextView.setVisibility(shouldShowEmptyText() ? View.VISIBLE : View.GONE);
    }

    public final void setupRecyclerView() {
        LinearLayoutManager llManager = new LinearLayoutManager(getActivity().getApplicationContext());

        mRecyclerView.setLayoutManager(llManager);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setHasFixedSize(true);
    }

    /**
     * The list is hidden only for NONE, LOADING, and ERROR with no rows.
     */
    public final boolean shouldShowList() {
        // Show starter data even if error.
        return (loadState == LOAD_STATE_REFRESHING) || loadState == LOAD_STATE_LOADING_NEXT
                || loadState == LOAD_STATE_FINISHED_INITIAL || loadState == LOAD_STATE_FINISHED
                || (loadState == LOAD_STATE_ERROR && !staffList.isEmpty());
    }

    public final boolean shouldShowEmptyText() {
        // The empty text only appears for a failed load with nothing to show. A successful load
        // that returns no staff shows the list with only its "any" and no-staff rows.
        return staffList.isEmpty() && loadState == LOAD_STATE_ERROR;
    }

    /**
     * NONE is included, so a first load or refresh cut off by cancelLoading shows the spinner at
     * the next updateViews.
     */
    public final boolean shouldShowProgress() {
        return loadState == LOAD_STATE_LOADING || loadState == LOAD_STATE_NONE;
    }

    public final boolean isRefreshing() {
        return loadState == LOAD_STATE_REFRESHING;
    }

    /**
     * One request at a time: any earlier one is disposed first. An empty staffList means an
     * initial load, which goes LOADING then FINISHED_INITIAL. Otherwise a refresh gives REFRESHING
     * and any other call gives LOADING_NEXT, and both end in FINISHED.
     */
    public final void loadStaff(final boolean refresh) {
        cancelLoading();

        final boolean initialLoad = staffList.isEmpty();

        // The hub call runs on the AsyncTask pool and results arrive on the main thread, where
        // staffList and the views are changed.
        Single<? extends WFMStaffResult> request = hub.searchStaff(searchQuery,
                nextPage, refresh)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
        WFMGenericErrorHandlingSingleObserver<WFMStaffResult> observer =
                new WFMGenericErrorHandlingSingleObserver<WFMStaffResult>(
                        getActivity(), this, listener) {
                    // With ERROR, rows already loaded stay visible, and the empty text appears
                    // only when there are none.
                    @Override public void onFinished() {
                        setLoadState(LOAD_STATE_ERROR);
                    }

                    @Override public void handleNext(WFMStaffResult staff) {
                        // A refresh swaps the old rows for the new page in one step; other loads
                        // append.
                        if (refresh) {
                            staffList.clear();
                        }
                        staffList.addAll(staff.getItems());

                        nextPage = staff.getTotal();
                        hasMore = staff.isMoreAvailable();

                        adapter.setLoading(hasMore);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void handleComplete() {
                        if (initialLoad) {
                            setLoadState(LOAD_STATE_FINISHED_INITIAL);
                        } else {
                            setLoadState(LOAD_STATE_FINISHED);
                        }
                    }
                };
        request.subscribe(observer);
        // Pooled so cancelLoading can dispose it.
        subscriptionPool.add(observer);

        // Set after subscribing: callbacks go through the main-thread scheduler, so they run after
        // this method returns and replace this state.
        if (initialLoad) {
            setLoadState(LOAD_STATE_LOADING);
        } else if (refresh) {
            setLoadState(LOAD_STATE_REFRESHING);
        } else {
            setLoadState(LOAD_STATE_LOADING_NEXT);
        }
    };

    /**
     * Perform search for a new query.
     * @param query Search query.
     */
    public final void search(String query) {
        searchQuery = query;

        // With the list emptied, loadStaff treats the request as an initial load and shows the
        // progress bar.
        staffList.clear();
        nextPage = null;
        hasMore = true;

        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
        loadStaff(false);
    }

    public final void refresh() {
        // Rows stay in staffList, so loadStaff shows the refresh spinner, and handleNext clears
        // them when the answer arrives. With an empty list this acts as an initial load.
        nextPage = null;
        hasMore = true;

        adapter.setLoading(false);
        loadStaff(true);
    }

    /**
     * State changes made here redraw the views; the direct writes in cancelLoading do not.
     */
    public final void setLoadState(int loadState) {
        this.loadState = loadState;
        updateViews();
    }

    public final void cancelLoading() {
        subscriptionPool.clear();

        // Catch loading states, set to none; an interrupted next page load falls back to error.
        switch (loadState) {
            case LOAD_STATE_LOADING:
            case LOAD_STATE_REFRESHING:
                loadState = LOAD_STATE_NONE;
                break;
            case LOAD_STATE_LOADING_NEXT:
                loadState = LOAD_STATE_ERROR;
                break;
            default:
        }
    }

    @Override
    public void onStaffSelected(WFMStaff staff) {
        // The listener hears of the choice only after the filter holds it.
        String type = (staffType == 0) ? "assignee"
                : "manager";
        filter.setStaff(staff.getId(), staff.getName(), type);
        listener.onFilterSelected();
    }

    @Override
    public void onNoStaffSelected() {
        // Stores the no-staff choice as "unassigned" for the assignee variant and as "notManaged"
        // otherwise.
        String type = (staffType == 0) ? "unassigned"
                : "notManaged";
        filter.setUnassignedStaff(type);
        listener.onFilterSelected();
    }

    @Override
    public void onAnyStaffSelected() {
        // Any staff means dropping the staff condition from the filter.
        filter.clearStaff();
        listener.onFilterSelected();
    }

    /**
     * Same as the load-content listener set in initArguments.
     */
    @Override
    public void onLoadContent() {
        loadStaff(false);
    }

    /**
     * OnQueryTextListener to search.
     */
    public SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Resubmitting the current query keeps the loaded pages; the submit still counts as
            // handled.
            if (searchQuery.equals(query)) {
                return true;
            }

            search(query);
            return true;
        }

        @Override
        public boolean onQueryTextChange(String s) {
            // Returning false leaves text changes to the SearchView; searching happens only on
            // submit.
            return false;
        }
    };

    /**
     * Returns true when back was used to collapse an open search view; a non-empty query is also
     * cleared so the full list reloads.
     */
    public boolean onBackPressed() {
        if (!searchView.isIconified()) {
            searchView.onActionViewCollapsed();
            if (!WFMTextUtils.isNullOrEmpty(searchQuery)) {
                search("");
            }
            return true;
        }
        return false;
    }

    public WFMPersistEditableJobFilter filter;

    /**
     * onFilterSelected follows each of the three selection handlers, after filter has been
     * updated.
     */
    public interface Listener extends WFMDialogPresenter {
        void onFilterSelected();
    }
}
