/*
 * Shows one week of day entries and lets the host move to the previous, next or current week and
 * submit or unlock it. loadWeek fetches the week for the weekNumber and year fields off the main
 * thread. bindWeekResponse stores the response, reads the neighbouring weeks from its navigation,
 * replaces the fields with the response's own week and refills dayEntries, the list the adapter
 * holds. loadState drives updateViews and host queries such as hasNext and isSubmitEnabled.
 * Requests start in onStart and are cancelled in onStop and by each new request; a confirmed
 * submit dialog toggles the submitted status.
 */
package com.fenvetor.android.ui.section.today;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.fenvetor.android.R;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMDayEntry;
import com.fenvetor.android.model.WFMWeekData;
import com.fenvetor.android.network.request.response.WFMWeeklyViewResponse;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.network.util.WFMResponseUtil;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogConfig;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.section.today.adapter.WFMDayEntryRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.decorator.WFMDividerDecoration;
import com.fenvetor.android.util.WFMDateTimeUtil;
import com.fenvetor.android.util.WFMTextUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class WFMDayEntryListFragment
        extends WFMBaseFragment<WFMDayEntryListFragment.Listener>
        implements WFMDayEntryRecyclerAdapter.Listener {

    /**
     * Keys for the saved week and year; the arguments from newInstance use separate literal keys,
     * which onCreate reads only on a fresh start.
     */
    private static final String KEY_SAVED_STATE_WEEK_NUMBER = "SAVED_STATE_WEEK_NUMBER";
    private static final String KEY_SAVED_STATE_YEAR = "SAVED_STATE_YEAR";

    @Inject public WFMApplicationHub applicationHub;
    @Inject public WFMAnalytics analytics;

    @BindView(R.id.recyclerview) public RecyclerView mRecyclerView;
    @BindView(R.id.progressbar) public ProgressBar mProgressBar;
    @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Null when no week was given or after onCurrentPeriodClicked; loadWeek passes the values to
     * fetchWeeklyView as they are, and bindWeekResponse overwrites both with the week the response
     * describes.
     */
    public Integer weekNumber;
    public Integer year;

    /**
     * Parsed from the last response's navigation strings and not cleared when a new load starts;
     * hasNext, hasPrevious and the period handlers treat a null part as no neighbour.
     */
    public Integer previousWeekNumber;
    public Integer previousYear;
    public Integer nextWeekNumber;
    public Integer nextYear;

    public WFMDayEntryRecyclerAdapter adapter;

    /**
     * Arguments are stored only when both values are non-null, so passing either as null leaves
     * the fragment without arguments and onCreate keeps both fields null.
     */
    public static WFMDayEntryListFragment newInstance(Integer weekNumber, Integer year) {
        WFMDayEntryListFragment fragment = new WFMDayEntryListFragment();
        if (weekNumber != null && year != null) {
            Bundle args = new Bundle();
            args.putInt("extra_week_number", weekNumber);
            args.putInt("extra_year", year);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Only LOADING, REFRESH and HAS_CONTENT change what updateViews shows; IDLE and FINISHED hide
     * list and progress alike.
     */
    public final static int LOAD_STATE_IDLE = 0;
    public final static int LOAD_STATE_LOADING = 1;
    public final static int LOAD_STATE_FINISHED = 2;
    public final static int LOAD_STATE_HAS_CONTENT = 3;
    public final static int LOAD_STATE_REFRESH = 4;

    /**
     * Written only through setLoadStateAndRefresh, apart from resetLoadingState, which sets it
     * directly without redrawing.
     */
    public int loadState = LOAD_STATE_IDLE;

    /**
     * The same list object is handed to the adapter in initArguments, so bindWeekResponse refills
     * it in place and notifies the adapter.
     */
    public final List<WFMDayEntry> dayEntries = new ArrayList<>();
    public WFMWeeklyViewResponse weeklyResponse;

    public final boolean isLoading() {
        return loadState == LOAD_STATE_LOADING;
    }

    public final boolean isContentShown() {
        return loadState == LOAD_STATE_HAS_CONTENT;
    }

    public final boolean isSwipeRefreshing() {
        return loadState == LOAD_STATE_REFRESH;
    }

    public final boolean hasWeekData() {
        return weeklyResponse != null;
    }

    /**
     * Pending requests are cancelled, the held response is dropped so hasWeekData and the title
     * report nothing, and the request is subscribed and pooled. Only then is the state set:
     * REFRESH for a swipe, LOADING otherwise.
     */
    public final void loadWeek(boolean forceRefresh) {
        cancelRequests();
        weeklyResponse = null;

        // Work runs on the AsyncTask pool and results are observed on the main thread, where the
        // callbacks can touch the adapter and views.
        Single<? extends WFMWeeklyViewResponse> single = applicationHub.fetchWeeklyView(weekNumber, year)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
        WFMGenericErrorHandlingSingleObserver<WFMWeeklyViewResponse> observer =
                new WFMGenericErrorHandlingSingleObserver<WFMWeeklyViewResponse>(getActivity(),
                                                                                 this, listener,
                                                                                 REQUEST_REFRESH) {

            @Override
            public void onFinished() {
                setLoadStateAndRefresh(LOAD_STATE_FINISHED);
            }

            @Override
            public void handleComplete() {
                setLoadStateAndRefresh(LOAD_STATE_HAS_CONTENT);
            }

            @Override
            public void handleNext(WFMWeeklyViewResponse response) {
                bindWeekResponse(response);
            }

        };
        single.subscribe(observer);
        subscriptionPool.add(observer);

        // Example: a swipe passes true, so updateViews hides both list and progress bar and keeps
        // the swipe spinner running; the plain path shows only the progress bar.
        if (forceRefresh) {
            setLoadStateAndRefresh(LOAD_STATE_REFRESH);
        } else {
            setLoadStateAndRefresh(LOAD_STATE_LOADING);
        }
    }

    public final void setLoadStateAndRefresh(int state) {
        loadState = state;
        updateViews();
    }

    /**
     * A null response is stored and the method returns, leaving the previous entries, neighbours
     * and week fields in place. Otherwise the fields are filled, the adapter is notified after the
     * list is refilled, and refreshContent runs last so the host reads the new values.
     */
    public final void bindWeekResponse(WFMWeeklyViewResponse weeklyResponse) {
        this.weeklyResponse = weeklyResponse;

        if (weeklyResponse == null) {
            return;
        }

        String previous = weeklyResponse.getNavigation().getPrevious();
        previousWeekNumber = WFMResponseUtil.getWeekPart(previous);
        previousYear = WFMResponseUtil.getYearPart(previous);

        String next = weeklyResponse.getNavigation().getNext();
        nextWeekNumber = WFMResponseUtil.getWeekPart(next);
        nextYear = WFMResponseUtil.getYearPart(next);

        weekNumber = this.weeklyResponse.getData().getWeekNumber();
        year = this.weeklyResponse.getData().getYear();

        dayEntries.clear();
        dayEntries.addAll(this.weeklyResponse.getDays());

        adapter.notifyDataSetChanged();

        listener.refreshContent();
    }

    /**
     * Comes from the adapter, which was given this fragment as its listener; the host opens the
     * day with its time entries shown.
     */
    @Override
    public void onDayEntryClicked(WFMDayEntry dayEntry) {
        listener.openDayEntry(dayEntry, true);
    }

    /**
     * Sends the opposite of the current submitted flag, so a submitted week is unlocked and an
     * unsubmitted one is submitted. cancelRequests runs first even when the method then returns
     * for lack of a week, year or loaded response.
     */
    public final void updateWeekStatus() {
        cancelRequests();

        if (weekNumber == null || year == null || weeklyResponse == null) {
            return;
        }

        listener.showLoading(getString(R.string.updating_week_));
        Single<? extends WFMWeekData> single = applicationHub.updateWeekSubmittedStatus(weekNumber,
                                                                                       year,
                                                                                       !weeklyResponse.getData().isSubmitted())
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
        WFMGenericErrorHandlingSingleObserver<WFMWeekData> observer =
                new WFMGenericErrorHandlingSingleObserver<WFMWeekData>(getActivity(),
                                                                       this, listener,
                                                                       REQUEST_UPDATE_STATUS) {
                    // Restores HAS_CONTENT, so the week already loaded stays shown once this
                    // request ends.
                    @Override
                    public void onFinished() {
                        WFMDayEntryListFragment.this.listener.hideLoading();
                        setLoadStateAndRefresh(LOAD_STATE_HAS_CONTENT);
                    }

                    // The returned WFMWeekData is ignored; reloading the week fetches the new
                    // submitted flag and lock state that getSubmitText and isSubmitEnabled read.
                    @Override
                    public void handleComplete() {
                        WFMDayEntryListFragment.this.listener.hideLoading();
                        loadWeek(false);
                    }

                    @Override
                    public void handleNext(WFMWeekData weekData) { /* empty */ }
                };
        single.subscribe(observer);
        subscriptionPool.add(observer);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_day_entry_list, parent, false);
    }

    @Override
    public boolean isNavigationEnabled() {
        return false;
    }

    /**
     * Injection comes first, so applicationHub and analytics exist for the later callbacks. A
     * fresh start reads the week from the arguments and returns early when either key is missing;
     * a recreation restores only the keys that onSaveInstanceState wrote, so the -1 defaults are
     * never used.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WFMApplication.getActivityComponent().injectDayEntryListFragment(this);

        if (savedInstanceState == null) {
            Bundle extras = getArguments();
            if (extras == null ||
                    !extras.containsKey("extra_week_number") ||
                    !extras.containsKey("extra_year")) {
                return;
            }
            weekNumber = extras.getInt("extra_week_number");
            year = extras.getInt("extra_year");
        } else {
            if (savedInstanceState.containsKey(KEY_SAVED_STATE_WEEK_NUMBER)) {
                weekNumber = savedInstanceState.getInt(KEY_SAVED_STATE_WEEK_NUMBER, -1);
            }
            if (savedInstanceState.containsKey(KEY_SAVED_STATE_YEAR)) {
                year = savedInstanceState.getInt(KEY_SAVED_STATE_YEAR, -1);
            }
        }
    }

    /**
     * Needs the bound views, since it configures mRecyclerView and mSwipeRefreshLayout; a pull to
     * refresh reloads the same week with forceRefresh set.
     */
    @Override
    public void initArguments(Bundle savedInstanceState) {
        adapter = new WFMDayEntryRecyclerAdapter(getContext(), dayEntries, this);

        setupRecyclerView();

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadWeek(true);
            }
        });

        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_week, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The today item shows only while a response is held, and loadWeek clears the response at the
     * start of every load.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        boolean showToday = hasWeekData();

        menu.findItem(R.id.today_menu_item).setVisible(showToday);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.today_menu_item) {
            listener.onTodayMenuClicked();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only a loaded week whose navigation names a next week.
     */
    @Override
    public boolean hasNext() {
        return loadState == LOAD_STATE_HAS_CONTENT
                && nextWeekNumber != null
                && nextYear != null;
    }

    @Override
    public boolean hasPrevious() {
        return loadState == LOAD_STATE_HAS_CONTENT
                && previousWeekNumber != null
                && previousYear != null;
    }

    /**
     * Offered only for a loaded week whose first-to-last-day range does not contain the present
     * time.
     */
    @Override
    public boolean shouldShowCurrentButton() {
        return loadState == LOAD_STATE_HAS_CONTENT
                && weekNumber != null
                && weeklyResponse != null
                && !WFMDateTimeUtil.isNowBetween(weeklyResponse.getData().getFirstDay(), weeklyResponse.getData().getLastDay());
    }

    public boolean isContentLoaded() {
        return loadState == LOAD_STATE_HAS_CONTENT;
    }

    @Override
    public String getTitle() {
        // Example: a total of 0 minutes gives an empty title rather than a formatted zero.
        return weeklyResponse != null && weeklyResponse.getTotalMinutes() != 0
                ? WFMTextUtils.formatClockMinutes(weeklyResponse.getTotalMinutes())
                : "";
    }

    /**
     * Returns the this-week string when now falls within the week; otherwise the range runs from
     * the first to the last day entry. When both dates share a month, the month is written once,
     * after the last day; otherwise it follows each day. A missing response, an empty list or an
     * unparsable date yields an empty string.
     */
    @Override
    public String getSubtitle() {
        if (weeklyResponse == null || dayEntries.size() == 0) {
            return "";
        }

        if (WFMDateTimeUtil.isNowBetween(weeklyResponse.getData().getFirstDay(),
                                         weeklyResponse.getData().getLastDay())) {
            return getString(R.string.this_week);
        }

        Calendar firstDate = WFMDateTimeUtil.parseIsoDateTime(dayEntries.get(0).getDate());
        Calendar lastDate =
                WFMDateTimeUtil.parseIsoDateTime(dayEntries.get(dayEntries.size() - 1).getDate());
        if (firstDate == null) {
            return "";
        } else if (lastDate == null) {
            return "";
        }
        boolean sameMonth = firstDate.get(Calendar.MONTH) == lastDate.get(Calendar.MONTH);
        return WFMDateTimeUtil.formatDayOfMonth(firstDate) +
                (sameMonth ? "" :
                        (" " + WFMDateTimeUtil.formatMonth(firstDate))) +
                " - " +
                WFMDateTimeUtil.formatDayOfMonth(lastDate) +
                " " +
                WFMDateTimeUtil.formatMonth(lastDate);
    }

    /**
     * shouldShowSubmitButton is checked first and guarantees a response before it is dereferenced.
     * Example: a submitted week that is not locked is enabled only when canUnlockTimesheet is
     * true; a locked week is never enabled.
     */
    @Override
    public boolean isSubmitEnabled() {
        return shouldShowSubmitButton() &&
                (!weeklyResponse.getData().isSubmitted() ||
                        applicationHub.canUnlockTimesheet()) &&
                !weeklyResponse.isWeekLocked();
    }

    @Override
    public boolean shouldShowSubmitButton() {
        return loadState == LOAD_STATE_HAS_CONTENT
                && weeklyResponse != null
                && year != null
                && weekNumber != null;
    }

    /**
     * The lock check takes precedence over the submitted flag, and the unlock wording depends on
     * canUnlockTimesheet; with no response the text is empty.
     */
    @Override
    public String getSubmitText() {
        if (weeklyResponse != null) {
            if (weeklyResponse.isWeekLocked()) {
                return getString(R.string.locked);
            } else if (weeklyResponse.getData().isSubmitted()) {
                return applicationHub.canUnlockTimesheet()
                       ? getString(R.string.submitted_unlock)
                       : getString(R.string.submitted);
            } else {
                return getString(R.string.submit_and_lock_this_time_sheet);
            }
        }

        return "";
    }

    /**
     * Returns a colour resource id, not a colour: secondary when the week is locked or submitted,
     * green otherwise, including when no response is loaded.
     */
    @Override
    public int getSubmitTextColor() {
        boolean isSubmitEnabled = weeklyResponse != null
                && (weeklyResponse.isWeekLocked() || weeklyResponse.getData().isSubmitted());

        if (isSubmitEnabled) {
            return R.color.text_secondary;
        }
        return R.color.text_green;
    }

    /**
     * Does nothing until a response has named a previous week; the week fields are replaced before
     * loadWeek so that the request uses them.
     */
    @Override
    public void onPreviousPeriodClicked() {
        if (previousYear != null && previousWeekNumber != null) {
            weekNumber = previousWeekNumber;
            year = previousYear;
            loadWeek(false);
        }
    }

    @Override
    public void onNextPeriodClicked() {
        if (nextYear != null && nextWeekNumber != null) {
            weekNumber = nextWeekNumber;
            year = nextYear;
            loadWeek(false);
        }
    }

    /**
     * Clearing both fields makes loadWeek pass nulls to fetchWeeklyView; bindWeekResponse then
     * writes back the week and year of the answer.
     */
    @Override
    public void onCurrentPeriodClicked() {
        weekNumber = null;
        year = null;
        loadWeek(false);
    }

    /**
     * viewCreated guards against calls made before the view exists. Example: REFRESH gives a
     * hidden list, a hidden progress bar and a running swipe spinner; HAS_CONTENT shows only the
     * list.
     */
    @Override
    public void updateViews() {
        if (!viewCreated) { return; }

        mRecyclerView.setVisibility(isContentShown() ? View.VISIBLE : View.GONE);
        mProgressBar.setVisibility(isLoading() ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setRefreshing(isSwipeRefreshing());
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            analytics.trackScreenView("Week", getActivity());
        }
    }

    /**
     * Every start refetches, because onStop cancels whatever was still running.
     */
    @Override
    public void onStart() {
        super.onStart();

        loadWeek(false);
    }

    @Override
    public void onStop() {
        super.onStop();

        cancelRequests();
    }

    @Override
    public void onDestroyView() {
        // Stops the swipe spinner and its animation before the views are torn down.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.clearAnimation();

        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Null fields are not written, which matches the containsKey checks in onCreate.
        if (weekNumber != null) {
            outState.putInt(KEY_SAVED_STATE_WEEK_NUMBER, weekNumber);
        }
        if (year != null) {
            outState.putInt(KEY_SAVED_STATE_YEAR, year);
        }
    }

    /**
     * REFRESH and UPDATE_STATUS go to the error-handling observers and SUBMIT to the confirm
     * dialog; onDialogResult dispatches on them.
     */
    private final static int REQUEST_REFRESH = 3;
    private final static int REQUEST_UPDATE_STATUS = 4;
    private final static int REQUEST_SUBMIT = 5;

    public static final String FRAGMENT_TAG = WFMDayEntryListFragment.class.getName();

    @Override
    public Class<Listener> getListenerClass() { return Listener.class; }

    @Override
    public void onSubmitClicked() {
        showSubmitDialog();
    }

    /**
     * Without a loaded week nothing is shown. Title and message follow the submitted flag, asking
     * to unlock a submitted week and to submit otherwise; the result comes back to onDialogResult
     * under REQUEST_SUBMIT.
     */
    public final void showSubmitDialog() {
        if (weeklyResponse == null) {
            return;
        }

        WFMDialogConfig.Builder builder = new WFMDialogConfig.Builder(getActivity());
        builder.setCancelable(true);

        boolean isSubmitted = weeklyResponse.getData().isSubmitted();

        builder.setMessageRes(isSubmitted
                                       ? R.string.are_you_sure_time_sheet_unlock
                                       : R.string.are_you_sure_time_sheet_submission);
        builder.setTitleRes(isSubmitted
                                     ? R.string.unlock_this_time_sheet
                                     : R.string.submit_and_lock_this_time_sheet);
        builder.addOptionWithCallback(3, true);
        builder.addOption(4);

        listener.showDialogForResult(this, builder.build(), REQUEST_SUBMIT);
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle data) {
        // The request codes match those given to the two error-handling observers, so result code
        // 5 for them repeats the load or the status update.
        if (requestCode == REQUEST_REFRESH && resultCode == 5) {
            loadWeek(false);
        } else if (requestCode == REQUEST_UPDATE_STATUS && resultCode == 5) {
            updateWeekStatus();
        } else if (requestCode == REQUEST_SUBMIT && resultCode == 3) {
            // The submit dialog's confirming option
            updateWeekStatus();
        }
    }

    /**
     * Only an in-flight state falls back to IDLE; HAS_CONTENT and FINISHED stay, so a loaded week
     * remains visible. The views are not redrawn here.
     */
    public final void resetLoadingState() {
        subscriptionPool.clear();
        if (loadState == LOAD_STATE_LOADING || loadState == LOAD_STATE_REFRESH) {
            loadState = LOAD_STATE_IDLE;
        }
    }

    /**
     * Clears pooled subscriptions, resets an in-flight state and hides the host's loading
     * indicator; every new request and onStop go through here.
     */
    public void cancelRequests() {
        subscriptionPool.clear();
        resetLoadingState();
        hideLoadingDialog();
    }

    public final void hideLoadingDialog() {
        subscriptionPool.clear();
        listener.hideLoading();
    }

    public final void setupRecyclerView() {
        // requireContext throws if the fragment is not attached, so this must run while it is.
        Context context = requireContext();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new WFMDividerDecoration(context,
                                                                 1,
                                                                 new WFMDividerDecoration.DividerLookup() {
            @Override
            public boolean shouldDivide(RecyclerView.ViewHolder holder) {
                // Draws a divider under every row except the last one (the header is position 0).
                return holder.getBindingAdapterPosition() != dayEntries.size();
            }
        }));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with 8 adapter items and item 7 the last fully visible, the host is
                // told that the list is at the bottom.
                listener.updateScrollState(dy,
                                           layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1);
            }
        });
    }

    /**
     * Implemented by the host; as a WFMDialogPresenter it also supplies showDialogForResult, which
     * showSubmitDialog uses.
     */
    public interface Listener extends WFMDialogPresenter {

        void refreshContent();

        void openDayEntry(WFMDayEntry dayEntry, boolean showTimeEntries);

        void updateScrollState(int dy, boolean isBottom);

        void onTodayMenuClicked();

        void hideLoading();

        void showLoading(String loadingMessage);

    }

}
