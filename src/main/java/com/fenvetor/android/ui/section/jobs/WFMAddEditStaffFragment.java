/*
 * Abstract base for staff-assignment screens. It keeps three presenter lists (assigned, available,
 * search results) with their RecyclerView adapters chained in a ConcatAdapter, plus a state code,
 * a paging cursor and the search query. Subclasses supply the data calls and updateAdapters, and
 * report progress through setState, which redraws the progress bar, refresh spinner, empty text
 * and list via updateViews. onStart loads unless already loaded and onStop cancels pending
 * subscriptions. Swipe-to-refresh and collapsing search reset and reload, and submitting a changed
 * query starts a fresh search.
 */
package com.fenvetor.android.ui.section.jobs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.presenter.staff.WFMJobStaffAssignmentPresenter;
import com.fenvetor.android.ui.presenter.staff.WFMStaffAssignmentPresenter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMAssignStaffEndlessRecyclerAdapter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMAssignStaffRecyclerAdapter;
import com.fenvetor.android.ui.util.WFMSearchViewUtil;
import com.fenvetor.android.ui.util.WFMStaffViewHolder;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewAdapter;
import com.fenvetor.android.util.WFMSubscriptionPool;
import com.fenvetor.android.util.WFMTextUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public abstract class WFMAddEditStaffFragment extends WFMBaseFragment<WFMAddEditStaffFragment.Listener> implements WFMAssignStaffRecyclerAdapter.Listener, WFMStaffViewHolder.Listener
{
    @Inject
    WFMApplicationHub hub;

    /**
     * Host callback; onItemChanged receives the scroll dy and whether the last item is fully
     * visible.
     */
    public interface Listener extends WFMDialogPresenter
    {
        void onItemChanged(int itemCount, boolean isAlmostAtEnd);
    }

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.progressbar)
    View mLoadingProgressBar;

    @BindView(R.id.empty_textview)
    TextView mEmptyTextView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    // 0 idle, 1 loading, 2 refreshing, 3 loaded, 4 failed
    private int state = 0;

    /**
     * These lists are handed to the adapters, so subclasses mutate them through the getters and
     * then notify or call setupAdapters.
     */
    private final List<WFMStaffAssignmentPresenter> assignedStaff = new ArrayList<>();
    private final List<WFMStaffAssignmentPresenter> availableStaff = new ArrayList<>();
    private final List<WFMStaffAssignmentPresenter> searchResults = new ArrayList<>();

    private WFMAssignStaffRecyclerAdapter assignedAdapter;
    private WFMAssignStaffEndlessRecyclerAdapter availableAdapter;
    private WFMAssignStaffEndlessRecyclerAdapter searchAdapter;

    private ConcatAdapter concatAdapter;

    /**
     * Paging cursor passed to the hub; null asks for the first page, and both reset and searchWith
     * clear it.
     */
    private Integer nextSince;

    private SearchView searchView;
    /**
     * Empty means browse mode; updateAdapters picks the sections from this value.
     */
    private String query = "";
    /**
     * Starts true and is reset to true on every restart; it controls the available adapter's
     * loading footer.
     */
    private boolean hasNext = true;

    public static final String TAG = WFMAddEditStaffFragment.class.getName();

    protected abstract String getSubtitleText();
    protected abstract String getEmptyMessage();
    protected abstract void loadStaff(boolean fullRefresh);
    protected abstract void searchStaff(String query, boolean isNewQuery);
    protected abstract void loadData(boolean fullRefresh);
    protected abstract void toggleAssignment(final WFMStaffAssignmentPresenter presenter);

    protected abstract void updateAdapters();

    /**
     * Disposes every pooled subscription; a loading or refreshing state drops back to idle because
     * that request can no longer report, while loaded or failed is kept.
     */
    protected void cancelPending()
    {
        subscriptionPool.clear();
        if(getState() == 1 || getState() == 2)
        {
            setState(0);
        }
    }

    @Override
    public Class getListenerClass()
    {
        return WFMAddEditStaffFragment.Listener.class;
    }

    /**
     * Injects the hub, enables the search menu, wires swipe-to-refresh to reset and builds the
     * initial adapters.
     */
    @Override
    public void initArguments(Bundle args)
    {
        WFMApplication.getActivityComponent().injectAddEditStaffFragment(this);
        setHasOptionsMenu(true);
        mSwipeRefreshLayout.setOnRefreshListener(() -> reset());
        setupAdapters();
    }

    @Override
    public String getSubtitle()
    {
        return getSubtitleText();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container)
    {
        return inflater.inflate(R.layout.fragment_assign_staff, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.search, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);

        // Collapsing search clears the query, reloads from scratch and rebuilds the adapters so
        // the browse sections replace the search results.
        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener()
        {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item)
            {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item)
            {
                WFMAddEditStaffFragment.this.query = "";
                reset();
                setupAdapters();
                return true;
            }
        });

        searchView = (SearchView) searchItem.getActionView();
        WFMSearchViewUtil.setSearchTextSize(getActivity(), searchView);

        // Restores a kept query when the menu is recreated; setQuery is posted, so it runs after
        // onActionViewExpanded below.
        if (!WFMTextUtils.isNullOrEmpty(query)) {
            searchView.post(new Runnable() {
                @Override
                public void run() {
                    searchView.setQuery(query, false);
                }
            });
            searchView.onActionViewExpanded();
            setupAdapters();
        }

        searchView.setOnQueryTextListener(queryListener);
    }

    /**
     * Searches only on submit, and resubmitting the current query does nothing; text changes
     * return false and are left to the SearchView.
     */
    SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String newText)
        {
            if(!query.equals(newText))
            {
                query = newText;
                searchWith(query);
            }

            return true;
        }

        @Override
        public boolean onQueryTextChange(String query)
        {
            return false;
        }
    };

    @Override
    public void onDestroyView()
    {
        // Resets the state and detaches the query listener before the views are torn down.
        setState(0);
        searchView.setOnQueryTextListener(null);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.clearAnimation();
        super.onDestroyView();
    }

    /**
     * Clears assigned and available rows (search results are kept), restarts paging and requests a
     * full reload.
     */
    private void reset()
    {
        assignedStaff.clear();
        availableStaff.clear();

        nextSince = null;
        setHasNext(true);

        loadData(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // State 3 (loaded) skips the reload; because onStop's cancelPending drops in-flight loads
        // to idle, those are restarted here.
        if(state != 3) {
            loadData(false);
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        cancelPending();
    }

    @Override
    public void onDialogResult(int requestCode, int result, Bundle extras)
    {
        // A dialog result with request code 4 (the staff observers' network code) and result 5
        // forces a full reload.
        if(requestCode == 4 && result == 5)
        {
            loadData(true);
        }
    }

    @Override
    public boolean shouldShowProgress()
    {
        boolean showDialog = true;

        // If the search box is open this collapses it and returns true; otherwise the base class
        // decides.
        if (!searchView.isIconified()) {
            searchView.onActionViewCollapsed();
        }
        else
        {
            showDialog = super.shouldShowProgress();
        }

        return showDialog;
    }

    protected List<WFMStaffAssignmentPresenter> getAssignedStaff()
    {
        return assignedStaff;
    }

    protected WFMAssignStaffRecyclerAdapter getAssignedAdapter()
    {
        return assignedAdapter;
    }

    protected List<WFMStaffAssignmentPresenter> getAvailableStaff()
    {
        return availableStaff;
    }

    protected WFMAssignStaffEndlessRecyclerAdapter getAvailableAdapter()
    {
        return availableAdapter;
    }

    protected ConcatAdapter getConcatAdapter()
    {
        return concatAdapter;
    }

    protected List<WFMStaffAssignmentPresenter> getSearchResults()
    {
        return searchResults;
    }

    protected WFMAssignStaffEndlessRecyclerAdapter getSearchAdapter()
    {
        return searchAdapter;
    }

    protected Integer getNextSince()
    {
        return nextSince;
    }

    protected String getQuery()
    {
        return query;
    }

    protected int getState()
    {
        return state;
    }

    protected WFMSubscriptionPool getSubscriptionPool()
    {
        return subscriptionPool;
    }

    protected boolean hasMore()
    {
        return hasNext;
    }

    protected void setHasNext(boolean hasNext)
    {
        this.hasNext = hasNext;
    }

    protected void setNextSince(Integer since)
    {
        nextSince = since;
    }

    protected void setState(int state)
    {
        this.state = state;
        updateViews();
    }

    /**
     * Both checks ignore searchResults, e.g. state 1 with empty assigned and available lists hides
     * the list even while search rows exist.
     */
    protected boolean shouldShowEmpty()
    {
        return ((availableStaff.isEmpty() && assignedStaff.isEmpty()) && state == 3);
    }

    protected boolean shouldShowList()
    {
        return !(availableStaff.isEmpty() && assignedStaff.isEmpty()) && (state == 3 || state == 1);
    }

    /**
     * The progress bar shows only for a first search page: loading, non-empty query, no results
     * yet.
     */
    protected boolean isLoading()
    {
        return (state == 1 && !TextUtils.isEmpty(query) && searchResults.isEmpty());
    }

    protected boolean isRefreshing()
    {
        return (state == 2);
    }

    @Override
    public void updateViews()
    {
        // setState can run before the views exist or after they are gone, so this guard avoids
        // touching unbound views.
        if(!viewCreated)
        {
            return;
        }

        mLoadingProgressBar.setVisibility(isLoading() ? View.VISIBLE : View.GONE);

        mSwipeRefreshLayout.setRefreshing(isRefreshing());

        mEmptyTextView.setVisibility(shouldShowEmpty() ? View.VISIBLE : View.GONE);
        mEmptyTextView.setText(getEmptyMessage());

        mRecyclerView.setVisibility(shouldShowList() ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts a new search from the first page: clears results and cursor, then lets the subclass
     * fetch.
     */
    private void searchWith(String query)
    {
        searchResults.clear();
        setNextSince(null);
        setHasNext(true);

        searchStaff(query, true);
    }

    /**
     * Updates the first presenter in target whose staff id matches, sets selected and assigned
     * (and removable for job presenters), then notifies the whole adapter; only that first match
     * is changed.
     */
    private void updateMatchingPresenters(final long absoluteId, List<WFMStaffAssignmentPresenter> target, RecyclerView.Adapter targetAdapter, boolean selected, boolean assigned)
    {
        for(WFMStaffAssignmentPresenter assign : target)
        {
            if(absoluteId == assign.getStaffId())
            {
                assign.setSelected(selected);
                assign.setAssignedToJob(assigned);

                if(assign instanceof WFMJobStaffAssignmentPresenter)
                {
                    ((WFMJobStaffAssignmentPresenter)assign).setRemovableFromJob(assigned);
                }
                targetAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Applies the same flags to all three lists, so a staff row looks the same in the assigned,
     * available and search sections.
     */
    protected void updatePresenter(WFMStaffAssignmentPresenter presenter, boolean functionInProgress, boolean isAssigned)
    {
        final Long absoluteId = presenter.getStaffId();
        updateMatchingPresenters(absoluteId, availableStaff, availableAdapter, functionInProgress, isAssigned);
        updateMatchingPresenters(absoluteId, assignedStaff, assignedAdapter, functionInProgress, isAssigned);
        updateMatchingPresenters(absoluteId, searchResults, searchAdapter, functionInProgress, isAssigned);
    }

    @Override
    public void onStaffSelected(WFMStaffAssignmentPresenter presenter) {
        toggleAssignment(presenter);
    }

    /**
     * Builds a new ConcatAdapter on every call but creates each child adapter only once, so the
     * lists and adapters keep their identity across rebuilds.
     */
    protected void setupAdapters() {
        Context context = requireContext();

        concatAdapter = new ConcatAdapter();

        if(getAvailableAdapter() == null) {
            availableAdapter = new WFMAssignStaffEndlessRecyclerAdapter(
                    context,
                    availableStaff,
                    this,
                    true
            );
            getAvailableAdapter().setOnLoadContentListener(new WFMEndlessRecyclerViewAdapter.OnLoadContentListener() {
                @Override
                public void onLoadContent() {
                    // With no rows yet, load-more only turns the footer off; the first page comes
                    // from loadData, not pagination.
                    if (availableStaff.isEmpty()) {
                        getAvailableAdapter().setLoading(false);
                    } else {
                        loadStaff(false);
                    }
                }
            });
        }
        if(getAssignedAdapter() == null) {
            assignedAdapter = new WFMAssignStaffRecyclerAdapter(
                    context,
                    assignedStaff,
                    this,
                    R.layout.row_assigned_staff_footer,
                    false);
        }
        if(getSearchAdapter() == null) {
            searchAdapter = new WFMAssignStaffEndlessRecyclerAdapter(
                    context,
                    searchResults,
                    this,
                    false);
            getSearchAdapter().setOnLoadContentListener(new WFMEndlessRecyclerViewAdapter.OnLoadContentListener() {
                @Override
                public void onLoadContent() {
                    // Same rule for search: pagination starts only after searchWith has loaded a
                    // first page.
                    if (searchResults.isEmpty()) {
                        getSearchAdapter().setLoading(false);
                    } else {
                        searchStaff(query, false);
                    }
                }
            });
        }

        updateAdapters();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(concatAdapter);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                // Passes the scroll dy and whether the last item of the whole concatenated list is
                // fully visible.
                listener.onItemChanged(dy, layoutManager.findLastCompletelyVisibleItemPosition() ==
                        concatAdapter.getItemCount()-1);
            }
        });
    }
}
