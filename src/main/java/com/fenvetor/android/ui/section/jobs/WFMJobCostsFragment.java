/*
 * Shows a paged list of a job's costs with a running total, loading the next page when the
 * adapter's load-content callback fires and restarting on swipe. The first load fetches job
 * details and the first costs page together; once the job is known, later loads fetch costs alone,
 * continuing from the nextSince cursor. Each response is appended to, or on refresh replaces, the
 * costs list, after which the total is recomputed and the adapter redrawn. A state number picks
 * which of spinner, swipe indicator, empty text and list are visible, and each load cancels the
 * previous one.
 */
package com.fenvetor.android.ui.section.jobs;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.fenvetor.android.R;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMCost;
import com.fenvetor.android.model.WFMJob;
import com.fenvetor.android.network.model.WFMJsonCost;
import com.fenvetor.android.network.request.WFMGetJobCostsRequest;
import com.fenvetor.android.network.request.WFMGetJobDetailsRequest;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobCostsRecyclerAdapter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WFMJobCostsFragment extends WFMBaseFragment<WFMJobCostsFragment.Listener> implements
        WFMJobCostsRecyclerAdapter.Listener {

    /**
     * Receives scroll updates and cost taps; onItemChanged gets the scroll dy as its position
     * argument.
     */
    public interface Listener extends WFMDialogPresenter {

        void onItemChanged(final int position, boolean atEnd);

        void onCostSelected(WFMJob job, WFMCost cost);

    }

    @Inject
    WFMApplicationHub hub;

    @Inject
    WFMAnalytics analytics;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_textview)
    TextView mEmptyTextView;

    @BindView(R.id.progressbar)
    View mLoadingProgressBar;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    // Used to track the start of the subsequent page load
    private Integer nextSince;

    // Whether another page is available; true until a page response says otherwise, and reset to true on refresh
    boolean hasNext = true;

    /**
     * Read from the arguments in onCreate; never null once onCreate returns, since it throws
     * otherwise.
     */
    Long jobId;

    /**
     * Both LOADED and LOADED_MORE mean an idle list; they differ only in whether the list was
     * empty before the load.
     */
    protected int state = STATE_NONE;

    private static final int STATE_NONE = 0;

    private static final int STATE_LOADING = 1;

    private static final int STATE_LOADING_MORE = 2;

    private static final int STATE_REFRESHING = 3;

    private static final int STATE_ERROR = 4;

    private static final int STATE_LOADED = 5;

    private static final int STATE_LOADED_MORE = 6;

    /**
     * Null until a combined load succeeds; loadCosts uses this to choose between the combined and
     * the costs-only request.
     */
    private WFMJob job;

    /**
     * Handed to costsAdapter in initArguments and changed only in place.
     */
    private final List<WFMCost> costs = new ArrayList<>();

    private WFMJobCostsRecyclerAdapter costsAdapter;

    public static WFMJobCostsFragment newInstance(Long jobId) {
        final WFMJobCostsFragment fragment = new WFMJobCostsFragment();

        final Bundle arguments = new Bundle();
        arguments.putSerializable("extra_job_id", jobId);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_job_costs, container,
                false /* attachToRoot */);
    }

    @Override
    public Class getListenerClass() {
        return WFMJobCostsFragment.Listener.class;
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.costs);
    }

    /**
     * Injection must happen before onStart uses hub; a missing job id throws at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WFMApplication.getActivityComponent().injectJobCostsFragment(this);

        jobId = (Long) getArguments().getSerializable(
                "extra_job_id");

        if (jobId == null) {
            throw new IllegalStateException("Costs screen started without Job ID");
        }


    }

    /**
     * The empty text shows only when an error left the list empty; the list shows in every other
     * state except LOADING, NONE included. For example ERROR with three costs held keeps the list
     * shown and the empty text hidden.
     */
    @Override
    public void updateViews() {
        if (!viewCreated) {
            return;
        }

        mLoadingProgressBar.setVisibility(isLoading() ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setRefreshing(isRefreshing());
        mEmptyTextView.setVisibility(isEmptyState() ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(isListVisible() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.clearAnimation();
        super.onDestroyView();
    }

    /**
     * The first start loads with refresh true, which still shows the centre spinner because the
     * list is empty; any later start resets the cursor and reloads from the first page.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (state == STATE_NONE) {
            loadCosts(true);
        } else {
            resetAndReload();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelRequests();
    }

    /**
     * Clears subscriptions and maps interrupted states: LOADING and REFRESHING fall back to NONE
     * and LOADING_MORE becomes ERROR, written without setState so views are not updated here. The
     * second helper finds the state already mapped and changes nothing more.
     */
    public void cancelRequests() {
        subscriptionPool.clear();
        clearPendingLoad();
        clearPendingRefresh();
    }

    private void clearPendingRefresh() {
        subscriptionPool.clear();

        if (state == STATE_LOADING || state == STATE_REFRESHING) {
            state = STATE_NONE;
        } else if (state == STATE_LOADING_MORE) {
            // just change state to show that we aren't loading
            state = STATE_ERROR;
        }
    }

    private void clearPendingLoad() {
        subscriptionPool.clear();

        if (state == STATE_LOADING || state == STATE_REFRESHING) {
            state = STATE_NONE;
        } else if (state == STATE_LOADING_MORE) {
            // just change state to show that we aren't loading
            state = STATE_ERROR;
        }
    }

    private boolean isLoading() {
        return state == STATE_LOADING;
    }

    private boolean isListVisible() {
        return !(costs.isEmpty() && state == STATE_ERROR) && state != STATE_LOADING;
    }

    private boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    private boolean isEmptyState() {
        return costs.isEmpty() && state == STATE_ERROR;
    }

    /**
     * Drops the paging cursor so the next request starts from the first page and tells the adapter
     * it is not loading; the current costs stay on screen until the refresh response replaces
     * them.
     */
    private void resetAndReload() {
        nextSince = null;
        hasNext = true;
        costsAdapter.setLoading(false);
        loadCosts(true);
    }

    /**
     * The job details are fetched alongside the costs only while job is still null, for example
     * after a failed first load; afterwards pages and refreshes request costs alone.
     */
    private void loadCosts(boolean refresh) {
        if (job == null) {
            loadJobAndCosts(refresh);
        } else {
            loadCostsOnly(refresh);
        }
    }

    /**
     * isEmpty is captured before the request so the start and end states match: an empty list goes
     * LOADING then LOADED, a non-empty one REFRESHING or LOADING_MORE then LOADED_MORE.
     */
    private void loadCostsOnly(final boolean refresh) {
        cancelRequests();

        final boolean isEmpty = costs.isEmpty();

        final Single<? extends WFMGetJobCostsRequest.Response> singleRequest =
            hub.fetchJobCosts(jobId, nextSince, refresh)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());

        // Its extras carry only the refresh flag, since jobId is a field; onDialogResult reads the
        // flag back for a retry.
        final WFMGenericErrorHandlingSingleObserver<WFMGetJobCostsRequest.Response> onJobRequestFinished =
            new WFMGenericErrorHandlingSingleObserver<WFMGetJobCostsRequest.Response>(getActivity(), this, listener) {

            @Override
            public void onFinished() {
                setState(STATE_ERROR);
            }

            @Override
            public Bundle getDialogExtras() {
                final Bundle extras = new Bundle();
                extras.putBoolean("extra_refresh", refresh);

                return extras;
            }

            @Override
            public void handleComplete() {
                if (isEmpty) {
                    setState(STATE_LOADED);
                } else {
                    setState(STATE_LOADED_MORE);
                }
            }

            @Override
            public void handleNext(WFMGetJobCostsRequest.Response response) {
                applyCostsResponse(refresh, response);
            }
        };

        singleRequest.subscribe(onJobRequestFinished);
        subscriptionPool.add(onJobRequestFinished);

        if (isEmpty) {
            setState(STATE_LOADING);
        } else {
            if (refresh) {
                setState(STATE_REFRESHING);
            } else {
                setState(STATE_LOADING_MORE);
            }
        }
    }

    /**
     * Retries through loadCosts, so the retry picks the combined or costs-only request by whether
     * the job is known by then.
     */
    @Override
    public void onDialogResult(int which, int result, Bundle extras) {
        if (which == 2 && result == 5) {
            boolean refresh = extras.getBoolean("extra_refresh");
            loadCosts(refresh);
        }
    }

    /**
     * Runs the details and costs requests in parallel and zips them into a Pair so the job and the
     * first page are applied together; an error in either ends the zipped Single with that error.
     */
    private void loadJobAndCosts(final boolean refresh) {
        cancelRequests();

        final boolean isEmpty = costs.isEmpty();

        final Single<? extends WFMGetJobDetailsRequest.Response> jobObservable =
            hub.fetchJobDetails(jobId, refresh)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());

        final Single<? extends WFMGetJobCostsRequest.Response> fetchCostsRequest =
            hub.fetchJobCosts(jobId, nextSince, refresh)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());

        final Single<Pair<WFMGetJobDetailsRequest.Response, WFMGetJobCostsRequest.Response>> jobAndCostsSingle =
            Single.zip(
                    jobObservable,
                    fetchCostsRequest,
                        new BiFunction<WFMGetJobDetailsRequest.Response, WFMGetJobCostsRequest.Response, Pair<WFMGetJobDetailsRequest.Response, WFMGetJobCostsRequest.Response>>() {
                            @Override
                            public Pair<WFMGetJobDetailsRequest.Response, WFMGetJobCostsRequest.Response> apply(
                                    WFMGetJobDetailsRequest.Response jobResponse,
                                    WFMGetJobCostsRequest.Response costsResponse) {
                                return new Pair<>(jobResponse, costsResponse);
                            }
                        });

        final WFMGenericErrorHandlingSingleObserver<Pair<WFMGetJobDetailsRequest.Response, WFMGetJobCostsRequest.Response>> jobAndCostsSubscriber =
            new WFMGenericErrorHandlingSingleObserver<Pair<WFMGetJobDetailsRequest.Response, WFMGetJobCostsRequest.Response>>(getActivity(), this, listener) {

                @Override
                public void onFinished() {
                    setState(STATE_ERROR);
                }

                @Override
                public Bundle getDialogExtras() {
                    final Bundle extras = new Bundle();
                    extras.putBoolean("extra_refresh", refresh);

                    return extras;
                }

                @Override
                public void handleComplete() {
                    if (isEmpty) {
                        setState(STATE_LOADED);
                    } else {
                        setState(STATE_LOADED_MORE);
                    }
                }

                @Override
                public void handleNext(Pair<WFMGetJobDetailsRequest.Response, WFMGetJobCostsRequest.Response> responsePair) {
                    // job is set before the costs are applied, so cost taps after this point get a
                    // non-null job.
                    job = responsePair.first.getJob();

                    applyCostsResponse(refresh, responsePair.second);
                }
            };

        jobAndCostsSingle.subscribe(jobAndCostsSubscriber);
        subscriptionPool.add(jobAndCostsSubscriber);

        if (isEmpty) {
            setState(STATE_LOADING);
        } else {
            if (refresh) {
                setState(STATE_REFRESHING);
            } else {
                setState(STATE_LOADING_MORE);
            }
        }
    }

    private void setState(int state) {
        this.state = state;
        updateViews();
    }

    /**
     * On refresh the old costs are cleared first; otherwise the page is appended. nextSince sets
     * where the next request starts and hasNext is passed to costsAdapter.setLoading. For example
     * a refresh returning 20 items leaves exactly 20 costs, whatever was held before.
     */
    private void applyCostsResponse(boolean refresh, WFMGetJobCostsRequest.Response response) {

        if (refresh) {
            costs.clear();
        }

        final List<WFMJsonCost> responseCosts = response.getItems();
        costs.addAll(responseCosts);
        nextSince = response.getNextSince();
        hasNext = response.hasNext();
        costsAdapter.setLoading(hasNext);

        updateTotal();
        costsAdapter.notifyDataSetChanged();
    }

    /**
     * Sums getTotalCost over every cost from scratch as a float; an empty list gives 0, and costs
     * of 12.5 and 7.5 give 20.0.
     */
    private void updateTotal() {
        float total = 0;

        for (WFMCost cost: costs) {
            total += cost.getTotalCost();
        }

        costsAdapter.setTotal(total);
    }

    /**
     * position is used directly as an index into costs; job may still be null if no combined load
     * has succeeded.
     */
    @Override
    public void onCostClick(int position) {
        listener.onCostSelected(job, costs.get(position));
    }

    /**
     * updateTotal runs before any load so the adapter starts with the total of the costs already
     * held, 0 when empty. The load-content callback asks for the next page without refresh, and a
     * swipe restarts from the first page.
     */
    @Override
    public void initArguments(Bundle savedInstanceState) {
        // initialise recycler view
        costsAdapter = new WFMJobCostsRecyclerAdapter(getActivity(),
                costs,
                this);

        costsAdapter.setOnLoadContentListener(() -> loadCosts(false));

        updateTotal();

        setupRecyclerView();

        mSwipeRefreshLayout.setOnRefreshListener(() -> resetAndReload());
    }

    /**
     * Set up the RecyclerView.
     */
    private void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(costsAdapter);
        mRecyclerView.setHasFixedSize(true);

        // With an empty adapter the last fully visible position is NO_POSITION (-1), equal to
        // getItemCount() - 1, so atEnd is true.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                listener.onItemChanged(dy,
                        layoutManager.findLastCompletelyVisibleItemPosition() == costsAdapter.getItemCount() - 1);
            }
        });
    }

}
