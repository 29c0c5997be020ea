/*
 * Displays one day's time entries in a single list built from four stacked sections: a
 * day-navigation header, a row holding the running-stopwatch card, draft entries and confirmed
 * entries. loadDay asks the hub for the selected day on a pool thread, and on the main thread
 * bindDailyResponse rebuilds both entry lists and the previous/next dates. updateViews then picks
 * the list, spinner, pull indicator or empty layout from loadState. Every day change goes through
 * showDate, which reloads, and stopping the stopwatch sends a stop request and then force-reloads.
 * Each request is tracked in subscriptionPool and is dropped when a new request starts and when
 * the fragment stops.
 */
package com.fenvetor.android.ui.section.today;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMActivity;
import com.fenvetor.android.model.WFMTime;
import com.fenvetor.android.model.WFMTimeEntry;
import com.fenvetor.android.network.request.WFMGetDailyViewRequest;
import com.fenvetor.android.network.request.WFMStopTimeEntryRequest;
import com.fenvetor.android.network.request.WFMTimeEntryRequest;
import com.fenvetor.android.network.request.response.WFMDailyViewResponse;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.network.util.WFMResponseUtil;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.presenter.WFMTimeEntryPresenter;
import com.fenvetor.android.ui.section.today.adapter.WFMTimeEntryRecyclerAdapter;
import com.fenvetor.android.ui.section.today.adapter.WFMTopNavigationViewHolder;
import com.fenvetor.android.ui.util.WFMAddableRow;
import com.fenvetor.android.ui.util.WFMDismissableRow;
import com.fenvetor.android.ui.util.WFMSwipableRowCallback;
import com.fenvetor.android.ui.util.adapter.WFMViewAdapter;
import com.fenvetor.android.util.WFMDateTimeUtil;
import com.fenvetor.android.util.WFMTextUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows one day's time entries, drafts above saved ones, with the running stopwatch card and
 * previous / next day navigation at the top.
 */
public class WFMTimeEntryListFragment
        extends WFMBaseFragment<WFMTimeEntryListFragment.Listener>
        implements WFMTimeEntryRecyclerAdapter.Listener, WFMTopNavigationViewHolder.Listener,
        WFMActiveStopwatchView.Listener {

    /**
     * The tag is the fully qualified class name.
     */
    public static final String FRAGMENT_TAG = WFMTimeEntryListFragment.class.getName();

    /**
     * The first creation reads the date from arguments under EXTRA_DATE, and a recreation reads it
     * from saved state under KEY_SAVED_STATE_DATE; onCreate picks the key that matches the bundle
     * it reads.
     */
    private static final String EXTRA_DATE = "extra_date";
    private static final String KEY_SAVED_STATE_DATE = "SAVED_STATE_DATE";

    /**
     * Only updateViews and cancelRequests read these states; the view each state shows is listed
     * at updateViews.
     */
    public final static int LOAD_STATE_IDLE = 0;
    public final static int LOAD_STATE_LOADING = 1;
    public final static int LOAD_STATE_FINISHED = 2;
    public final static int LOAD_STATE_HAS_CONTENT = 3;
    public final static int LOAD_STATE_REFRESH = 4;

    /**
     * Passed to the error-handling observers, and matched again in onDialogResult to decide which
     * request to retry.
     */
    private final static int REQUEST_REFRESH = 3;
    private final static int REQUEST_STOP = 4;

    @Inject public WFMApplicationHub applicationHub;

    @BindView(R.id.no_times_layout) public LinearLayout mNoTimesLayout;
    @BindView(R.id.recyclerview) public RecyclerView mRecyclerView;
    @BindView(R.id.progressbar) public ProgressBar mProgressBar;
    @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.time_imageview) public ImageView mTimeImageView;
    @BindView(R.id.empty_textview) public TextView mEmptyTextView;

    /**
     * Starts at the current time; onCreate may overwrite it from arguments or saved state.
     */
    public Calendar selectedDate = Calendar.getInstance();
    /**
     * Filled from the response's navigation links. A null value makes hasPrevious or hasNext
     * report false.
     */
    public Calendar previousDate;
    public Calendar nextDate;

    public int loadState = LOAD_STATE_IDLE;
    public int touchMode;

    /**
     * The last bound response, null until the first one arrives. The title, the week menu item and
     * a retried stop all read it.
     */
    public WFMDailyViewResponse dailyResponse;
    /**
     * Both lists are final and are cleared and refilled in place on each bind, after which their
     * adapters are notified.
     */
    public final List<WFMTimeEntryPresenter> draftEntries = new ArrayList<>();
    public final List<WFMTimeEntryPresenter> savedEntries = new ArrayList<>();

    public WFMTimeEntryRecyclerAdapter draftsAdapter;
    public WFMTimeEntryRecyclerAdapter savedAdapter;
    public ConcatAdapter concatAdapter;
    public WFMTopNavigationViewHolder topNavigationViewHolder;
    public WFMActiveStopwatchView activeStopwatchView;

    /**
     * A null date shows today; otherwise the day of the given epoch millis.
     */
    public static WFMTimeEntryListFragment createInstance(Long dateMillis) {
        WFMTimeEntryListFragment fragment = new WFMTimeEntryListFragment();
        // Without arguments, onCreate leaves selectedDate at the current time.
        if (dateMillis != null) {
            Bundle args = new Bundle();
            args.putLong(EXTRA_DATE, dateMillis);
            fragment.setArguments(args);
        }
        return fragment;
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to finish before applicationHub is read, and loadDay reads it from
        // onStart.
        WFMApplication.getActivityComponent().injectTimeEntryListFragment(this);

        // After a recreation, saved state wins over arguments, so a day the user navigated to
        // survives a rotation instead of falling back to the starting day. If saved state exists
        // but lacks the key, the arguments are not checked and the current time stays.
        Bundle extras = savedInstanceState != null ? savedInstanceState : getArguments();
        String key = savedInstanceState != null ? KEY_SAVED_STATE_DATE : EXTRA_DATE;
        if (extras != null && extras.containsKey(key)) {
            selectedDate.setTimeInMillis(extras.getLong(key));
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_time_entry_list, parent, false);
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
        // The header row is inflated with the list as its parent, which needs the layout manager.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // Both entry adapters get this fragment as their listener, so row taps and swipes come
        // back here.
        draftsAdapter = new WFMTimeEntryRecyclerAdapter(getContext(), draftEntries, this, 1);
        savedAdapter = new WFMTimeEntryRecyclerAdapter(getContext(), savedEntries, this, 2);
        // The header is bound once here, before any response exists, and again after each bind.
        topNavigationViewHolder = new WFMTopNavigationViewHolder(getContext(), mRecyclerView, this);
        topNavigationViewHolder.bind();
        activeStopwatchView = new WFMActiveStopwatchView(getContext(), this);
        // The list measures a hidden row all the same; a frame measures no hidden child, so the
        // card's row takes no room while no stopwatch runs.
        FrameLayout activeStopwatchRow = new FrameLayout(requireContext());
        activeStopwatchRow.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        activeStopwatchRow.addView(activeStopwatchView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The section order fixes the list layout: the header comes first, then the stopwatch row,
        // then drafts, then saved entries. getEntry and the scroll check both depend on this
        // order.
        concatAdapter = new ConcatAdapter(new WFMViewAdapter(topNavigationViewHolder.getView()),
                new WFMViewAdapter(activeStopwatchRow), draftsAdapter, savedAdapter);

        mRecyclerView.setAdapter(concatAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reports the scroll delta and whether the last row of the combined list is fully
                // visible. With 12 rows, for example, the test is
                // findLastCompletelyVisibleItemPosition() == 11, and the -1 returned when no row
                // is fully visible never matches.
                listener.updateScrollState(dy, layoutManager.findLastCompletelyVisibleItemPosition()
                        == concatAdapter.getItemCount() - 1);
            }
        });
        // Swipes on the list go through SwipeCallback, which asks each row which directions it
        // allows.
        new ItemTouchHelper(new SwipeCallback()).attachToRecyclerView(mRecyclerView);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull asks the fetch for a forced refresh and sets REFRESH, so the pull
                // indicator shows instead of the full-screen spinner.
                loadDay(true);
            }
        });

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_day, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The week item shows only when the last response carries a week link, so it stays hidden
        // before the first load.
        menu.findItem(R.id.week_menu_item).setVisible(dailyResponse != null
                && dailyResponse.getNavigation() != null
                && dailyResponse.getNavigation().getWeek() != null);
        // Today is offered only while some other day is shown.
        menu.findItem(R.id.today_menu_item).setVisible(!WFMDateTimeUtil.isToday(selectedDate));
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add_menu_item) {
            // The shown day is passed on so that a new entry starts on it.
            listener.onDateSelected(selectedDate);
            return true;
        } else if (item.getItemId() == R.id.week_menu_item) {
            // This item is visible only when the response, its navigation and its week are all
            // non-null; see onPrepareOptionsMenu.
            String week = dailyResponse.getNavigation().getWeek();
            // The week string is split into week and year numbers, and true is passed as the
            // forward flag.
            listener.onDayRangeSelected(WFMResponseUtil.getWeekPart(week),
                    WFMResponseUtil.getYearPart(week), true);
            return true;
        } else if (item.getItemId() == R.id.today_menu_item) {
            showDate(Calendar.getInstance());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads each time the screen shows, so entries saved on the add/edit screen appear.
        loadDay(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops pending requests and clears the stopwatch card's entry while the screen is hidden;
        // onStart reloads both.
        cancelRequests();
        activeStopwatchView.setActiveStopwatch(null);
    }

    @Override
    public void onDestroyView() {
        // Stops the pull indicator and its animation while the layout is still attached.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.clearAnimation();

        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the state key that onCreate checks before the arguments.
        outState.putLong(KEY_SAVED_STATE_DATE, selectedDate.getTimeInMillis());
    }

    public final void showDate(Calendar date) {
        // The given Calendar object is stored as it is, so a date passed in from previousDate or
        // nextDate becomes the selected date itself.
        selectedDate = date;
        loadDay(false);
        // The host is asked to refresh as soon as the load starts, and bindDailyResponse asks
        // again when the response arrives.
        listener.refreshContent();
    }

    public final void loadDay(boolean forceRefresh) {
        // Only one request runs at a time: starting a load drops any running load or stop.
        cancelRequests();

        // The fetch runs on the AsyncTask thread pool, and the results are delivered on the main
        // thread, where bindDailyResponse and updateViews touch the views.
        Single<? extends WFMDailyViewResponse> single = applicationHub
                .fetchDailyView(selectedDate, forceRefresh)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
        // The overrides turn the observer's callbacks into screen state: handleNext binds the
        // response, handleComplete sets HAS_CONTENT, and onFinished sets FINISHED, which hides the
        // list and the spinner.
        WFMGenericErrorHandlingSingleObserver<WFMDailyViewResponse> observer =
                new WFMGenericErrorHandlingSingleObserver<WFMDailyViewResponse>(getActivity(),
                        this, listener, REQUEST_REFRESH) {
                    @Override
                    public void onFinished() {
                        setLoadStateAndRefresh(LOAD_STATE_FINISHED);
                    }

                    @Override
                    public void handleComplete() {
                        setLoadStateAndRefresh(LOAD_STATE_HAS_CONTENT);
                    }

                    @Override
                    public void handleNext(WFMDailyViewResponse response) {
                        bindDailyResponse(response);
                    }
                };
        single.subscribe(observer);
        // Added to the pool so that cancelRequests can dispose of it.
        subscriptionPool.add(observer);

        // Set after subscribing, because cancelRequests above may have reset the state to IDLE.
        // Results are observed on the main thread, so their callbacks run after this method
        // returns and replace this state.
        setLoadStateAndRefresh(forceRefresh ? LOAD_STATE_REFRESH : LOAD_STATE_LOADING);
    }

    public final void bindDailyResponse(WFMDailyViewResponse response) {
        dailyResponse = response;

        // Both lists are rebuilt in full from the response, and presenters from an earlier bind
        // are dropped.
        draftEntries.clear();
        for (WFMTimeEntry entry : response.getDraftTimeEntries()) {
            draftEntries.add(new WFMTimeEntryPresenter(entry));
        }
        savedEntries.clear();
        for (WFMTimeEntry entry : response.getConfirmedTimeEntries()) {
            savedEntries.add(new WFMTimeEntryPresenter(entry));
        }

        // Cleared first so that a response without navigation leaves no stale dates from the
        // previous day.
        previousDate = null;
        nextDate = null;
        if (response.getNavigation() != null) {
            // A missing or unreadable link gives null, which turns that direction off.
            previousDate = parseDay(response.getNavigation().getPrevious());
            nextDate = parseDay(response.getNavigation().getNext());
        }

        // The card receives the response's stopwatch entry, which may be null.
        activeStopwatchView.setActiveStopwatch(response.getStopwatchTimeEntry());
        topNavigationViewHolder.bind();
        // Only the two entry sections are notified here; the header was rebound just above.
        draftsAdapter.notifyDataSetChanged();
        savedAdapter.notifyDataSetChanged();

        listener.refreshContent();
    }

    /**
     * Reads the day from the last path segment of a navigation link, e.g. ".../days/2024-06-03".
     */
    public static Calendar parseDay(String link) {
        if (WFMTextUtils.isNullOrEmpty(link)) {
            return null;
        }
        // Only the text after the last '/' is parsed with DATE_FORMAT. A link without any '/' is
        // parsed whole, because lastIndexOf returns -1 and the substring starts at 0, and text
        // that fails to parse gives null.
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(WFMGetDailyViewRequest.DATE_FORMAT.parse(
                    link.substring(link.lastIndexOf('/') + 1)));
            return day;
        } catch (ParseException e) {
            return null;
        }
    }

    public final void setLoadStateAndRefresh(int state) {
        loadState = state;
        updateViews();
    }

    @Override
    public void updateViews() {
        // Load callbacks can arrive while no view exists; in that case there is nothing to update.
        if (!viewCreated) { return; }

        boolean hasContent = loadState == LOAD_STATE_HAS_CONTENT;
        // LOADING shows only the spinner, REFRESH keeps the list visible under the pull indicator,
        // HAS_CONTENT shows the list, and IDLE and FINISHED show none of the three.
        mRecyclerView.setVisibility(hasContent || loadState == LOAD_STATE_REFRESH
                ? View.VISIBLE : View.GONE);
        mProgressBar.setVisibility(loadState == LOAD_STATE_LOADING ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setRefreshing(loadState == LOAD_STATE_REFRESH);
        // The empty layout needs content with no drafts, no saved entries and no running
        // stopwatch. dailyResponse is read only once the earlier terms are true, because && stops
        // at the first false one.
        mNoTimesLayout.setVisibility(hasContent && draftEntries.isEmpty() && savedEntries.isEmpty()
                && dailyResponse.getStopwatchTimeEntry() == null ? View.VISIBLE : View.GONE);
    }

    public void cancelRequests() {
        // Disposes of every tracked request, whether it is a load or a stop.
        subscriptionPool.clear();
        // An interrupted load falls back to IDLE, but FINISHED and HAS_CONTENT are kept, so
        // content that was already loaded stays shown.
        if (loadState == LOAD_STATE_LOADING || loadState == LOAD_STATE_REFRESH) {
            loadState = LOAD_STATE_IDLE;
        }
        // Also hides the loading message that onStopClicked shows.
        listener.hideLoading();
    }

    @Override
    public String getTitle() {
        // The title is the day's total in clock form, and it stays empty before the first load and
        // when the total is 0.
        return dailyResponse != null && dailyResponse.getTotalMinutes() != 0
                ? WFMTextUtils.formatClockMinutes(dailyResponse.getTotalMinutes())
                : "";
    }

    @Override
    public String getSubtitle() {
        return WFMDateTimeUtil.formatDayLabel(selectedDate, requireContext());
    }

    @Override
    public boolean isNavigationEnabled() {
        return WFMDateTimeUtil.isToday(selectedDate);
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle data) {
        // A dialog result of 5 retries the request that failed: a load reloads the day, and a stop
        // is retried with the stopwatch from the last response. When that stopwatch is null,
        // onStopClicked returns at once.
        if (requestCode == REQUEST_REFRESH && resultCode == 5) {
            loadDay(false);
        } else if (requestCode == REQUEST_STOP && resultCode == 5) {
            onStopClicked(dailyResponse != null ? dailyResponse.getStopwatchTimeEntry() : null);
        }
    }

    // Top navigation: previous / next day

    @Override
    public boolean hasPrevious() {
        return previousDate != null;
    }

    @Override
    public void onPreviousClicked() {
        if (previousDate != null) {
            showDate(previousDate);
        }
    }

    @Override
    public String getPreviousLabel() {
        // Null when no previous day is linked, and the same holds for getNextLabel.
        return previousDate != null ? WFMDateTimeUtil.formatDayLabel(previousDate, requireContext()) : null;
    }

    @Override
    public boolean hasNext() {
        return nextDate != null;
    }

    @Override
    public void onNextClicked() {
        if (nextDate != null) {
            showDate(nextDate);
        }
    }

    @Override
    public String getNextLabel() {
        return nextDate != null ? WFMDateTimeUtil.formatDayLabel(nextDate, requireContext()) : null;
    }

    // Time entry rows

    @Override
    public void onSwipedToAdd(RecyclerView.ViewHolder holder) {
        // Called by the adapter after a row is swiped; the row's entry goes to the host's click
        // path, while a dismiss swipe goes to its delete path.
        listener.onTimeEntryClicked(getEntry(holder));
    }

    @Override
    public void onSwipedToDismiss(RecyclerView.ViewHolder holder) {
        listener.onTimeEntryDeleted(getEntry(holder));
    }

    @Override
    public WFMDailyViewResponse getDailyViewResponse() {
        return dailyResponse;
    }

    @Override
    public void onTimeEntryClicked(WFMTimeEntryPresenter timeEntry) {
        // A tap opens the wrapped entry for editing.
        listener.onTimeEntryEdited(timeEntry.entry);
    }

    @Override
    public void setTouchMode(int mode) {
        touchMode = mode;
    }

    public final WFMTimeEntry getEntry(RecyclerView.ViewHolder holder) {
        // getBindingAdapter gives the section the row belongs to inside the ConcatAdapter, and the
        // binding position counts within that section. Local position 3 in the drafts section, for
        // example, maps to draftEntries index 2.
        WFMTimeEntryRecyclerAdapter adapter = (WFMTimeEntryRecyclerAdapter) holder.getBindingAdapter();
        // Position 0 of each entry adapter is its header row.
        return adapter.getItem(holder.getBindingAdapterPosition() - 1).entry;
    }

    // Stopwatch card

    @Override
    public void onStopClicked(WFMTimeEntry activeStopwatch) {
        // Nothing to stop, either because no stopwatch runs or because a retry found none in the
        // last response.
        if (activeStopwatch == null) {
            return;
        }
        // Dropping a running load keeps its result from overwriting the list while the stop is in
        // progress.
        cancelRequests();
        listener.showLoading(getString(R.string.stopping_stopwatch_));

        WFMActivity activity = activeStopwatch.getActivity();
        WFMTime time = activeStopwatch.getTime();
        // Builds the stop request from the entry's fields. Client, job and task ids are taken from
        // the activity when it is present and are null otherwise, the end time is now, and the
        // last field is null.
        WFMTimeEntryRequest.Data data = new WFMTimeEntryRequest.Data(
                activity != null && activity.getClient() != null ? activity.getClient().getId() : null,
                activity != null && activity.getJob() != null ? activity.getJob().getId() : null,
                activity != null && activity.getTask() != null ? activity.getTask().getId() : null,
                activeStopwatch.getNotes(),
                activeStopwatch.getBillable(),
                time != null ? time.getStartTime() : null,
                Calendar.getInstance(),
                time != null ? time.getDate() : null,
                null);

        // Uses the same thread split as loadDay: the work runs on the pool and the results come
        // back on the main thread.
        Single<? extends WFMTimeEntry> single = applicationHub
                .stopTimeEntry(new WFMStopTimeEntryRequest.Params(activeStopwatch.getId(), data))
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
        // Both callbacks hide the loading message. On completion the day is force-reloaded so that
        // the list reflects the stop, and the entry returned by handleNext is ignored.
        // REQUEST_STOP lets a retry dialog repeat the stop.
        WFMGenericErrorHandlingSingleObserver<WFMTimeEntry> observer =
                new WFMGenericErrorHandlingSingleObserver<WFMTimeEntry>(getActivity(), this,
                        listener, REQUEST_STOP) {
                    @Override
                    public void onFinished() {
                        WFMTimeEntryListFragment.this.listener.hideLoading();
                    }

                    @Override
                    public void handleComplete() {
                        WFMTimeEntryListFragment.this.listener.hideLoading();
                        loadDay(true);
                    }

                    @Override
                    public void handleNext(WFMTimeEntry entry) { /* empty */ }
                };
        single.subscribe(observer);
        subscriptionPool.add(observer);
    }

    @Override
    public void onViewStopwatchClicked(WFMTimeEntry activeStopwatch) {
        // Opens the running entry in the editor, the same way a row tap does.
        listener.onTimeEntryEdited(activeStopwatch);
    }

    /**
     * Swipes rows left to dismiss and right to add, as far as each row allows; the adapter decides
     * what the swipe does.
     */
    public class SwipeCallback extends WFMSwipableRowCallback {

        public SwipeCallback() {
            // Both directions are registered here, and getSwipeDirs narrows them for each row.
            super(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        }

        @Override
        public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
            // A row that implements neither interface, or turns both gestures off, gets 0 and
            // cannot be swiped. A dismissable row that is not addable, for example, gets LEFT
            // only.
            int directions = 0;
            if (holder instanceof WFMDismissableRow && ((WFMDismissableRow) holder).dismissGestureEnabled()) {
                directions |= ItemTouchHelper.LEFT;
            }
            if (holder instanceof WFMAddableRow && ((WFMAddableRow) holder).addGestureEnabled()) {
                directions |= ItemTouchHelper.RIGHT;
            }
            return directions;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
            ((WFMTimeEntryRecyclerAdapter) holder.getBindingAdapter())
                    .onViewHolderAction(holder, direction);
            // ItemTouchHelper leaves the swiped row moved off to the side, so the whole list is
            // notified and the row is drawn again.
            concatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Implemented by the host; getListenerClass returns this type to the base fragment.
     */
    public interface Listener extends WFMDialogPresenter {

        void onDateSelected(Calendar date);

        void onDayRangeSelected(Integer weekNumber, Integer yearNumber, boolean isForward);

        void onTimeEntryEdited(WFMTimeEntry timeEntry);

        void onTimeEntryDeleted(WFMTimeEntry timeEntry);

        void onTimeEntryClicked(WFMTimeEntry timeEntry);

        void clearData();

        void refreshContent();

        void updateScrollState(int dy, boolean isBottom);

        void showLoading(String loadingMessage);

        void hideLoading();
    }
}
