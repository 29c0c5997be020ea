/*
 * Pages through one client's jobs with applicationHub.fetchClientJobs, using the nextSince cursor
 * from each response, and shows them in a list that grows page by page. A page is requested on the
 * first start while loadState is NONE, by the adapter's endless-scroll callback, or by pull to
 * refresh. Pull to refresh first resets the cursor and sets refresh. loadState separates the first
 * load (INITIALISING, full progress bar) from next-page loads (LOADING) and refreshes (REFRESHING,
 * swipe spinner). onStop cancels any running request and resets an interrupted load to NONE, so
 * the next start resumes from the current cursor.
 */
package com.fenvetor.android.ui.section.clients;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMJob;
import com.fenvetor.android.network.request.WFMGetClientJobsRequest;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobRecyclerViewAdapter;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewAdapter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Jobs tab of a client: the client's jobs, paged with pull to refresh. A tap opens the job.
 */
public class WFMClientJobsFragment extends WFMBaseFragment<WFMClientJobsFragment.Listener>
        implements WFMJobRecyclerViewAdapter.Listener {

    private static final String EXTRA_CLIENT_ID = "extra_client_id";
    private static final String EXTRA_REFRESH = "extra_refresh";
    private static final int REQUEST_ERROR = 2;

    private static final int LOAD_STATE_NONE = 0;
    private static final int LOAD_STATE_INITIALISING = 1;
    private static final int LOAD_STATE_LOADING = 2;
    private static final int LOAD_STATE_REFRESHING = 3;
    private static final int LOAD_STATE_LOADED = 4;
    /**
     * NONE means nothing loaded or an interrupted load. LOADED and FAILED both stop onStart from
     * fetching.
     */
    private static final int LOAD_STATE_FAILED = 5;

    @Inject
    public WFMApplicationHub applicationHub;

    public RecyclerView mRecyclerView;
    public View mLoadingProgressBar;
    public TextView mEmptyTextView;
    public SwipeRefreshLayout mSwipeRefreshLayout;

    public WFMJobRecyclerViewAdapter adapter;
    /**
     * Shared with the adapter and changed in place, so notifyDataSetChanged picks up each page.
     */
    public final List<WFMJob> jobs = new ArrayList<>();
    public long clientId;
    /**
     * Paging cursor from the last response; null asks for the first page.
     */
    public Integer nextSince;
    /**
     * Whether the last response reported more pages; it decides if the adapter shows its loading
     * row.
     */
    public boolean hasNext = true;
    public int loadState = LOAD_STATE_NONE;

    public static WFMClientJobsFragment newInstance(long clientId) {
        Bundle args = new Bundle();
        args.putLong(EXTRA_CLIENT_ID, clientId);
        WFMClientJobsFragment fragment = new WFMClientJobsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WFMApplication.getActivityComponent().injectClientJobsFragment(this);
        clientId = getArguments().getLong(EXTRA_CLIENT_ID);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_client_jobs, container, false);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mLoadingProgressBar = view.findViewById(R.id.progressbar);
        mEmptyTextView = view.findViewById(R.id.empty_textview);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        return view;
    }

    @Override
    public void initArguments(Bundle args) {
        // A new adapter is made for each new view, but over the same jobs list, so the loaded jobs
        // reappear at once.
        adapter = new WFMJobRecyclerViewAdapter(getActivity(), jobs, "client_jobs", this);
        // The loading row shows only when more pages exist and some jobs are already listed; an
        // empty list shows the full progress bar instead. Example: recreated with 20 jobs and
        // hasNext true, the row appears again.
        adapter.setLoading(hasNext && !jobs.isEmpty());
        adapter.setOnLoadContentListener(new WFMEndlessRecyclerViewAdapter.OnLoadContentListener() {
            @Override
            public void onLoadContent() {
                // Fetches the page after nextSince.
                fetchJobs(false);
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                listener.onItemChanged(dy,
                        layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshJobs();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only NONE fetches, so returning to a loaded or failed tab does not refetch.
        if (loadState == LOAD_STATE_NONE) {
            fetchJobs(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelLoading();
    }

    @Override
    public void onDestroyView() {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.clearAnimation();
        super.onDestroyView();
    }

    @Override
    public void updateViews() {
        if (!viewCreated) {
            return;
        }
        mLoadingProgressBar.setVisibility(loadState == LOAD_STATE_INITIALISING ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setRefreshing(loadState == LOAD_STATE_REFRESHING);
        // The empty message appears only after a successful load with no jobs, not during the
        // first load or after a failure.
        mEmptyTextView.setVisibility(jobs.isEmpty() && loadState == LOAD_STATE_LOADED ? View.VISIBLE : View.GONE);
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    public final void cancelLoading() {
        // Empties the pool holding the observer added in fetchJobs.
        subscriptionPool.clear();
        // An interrupted load falls back to NONE so the next start loads again.
        if (loadState == LOAD_STATE_INITIALISING || loadState == LOAD_STATE_LOADING
                || loadState == LOAD_STATE_REFRESHING) {
            loadState = LOAD_STATE_NONE;
        }
    }

    public final void setLoadState(int loadState) {
        this.loadState = loadState;
        updateViews();
    }

    public final void refreshJobs() {
        // A null cursor requests the first page, which also makes handleNext replace the rows
        // instead of appending.
        nextSince = null;
        hasNext = true;
        // No next-page load may start while the refresh runs.
        adapter.setLoading(false);
        fetchJobs(true);
    }

    public final void fetchJobs(final boolean refresh) {
        cancelLoading();
        // Captured before the request, so an empty list counts as a first load even on pull to
        // refresh.
        final boolean initialising = jobs.isEmpty();

        Single<? extends WFMGetClientJobsRequest.Response> request = applicationHub.fetchClientJobs(clientId, nextSince, refresh)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
        WFMGenericErrorHandlingSingleObserver<WFMGetClientJobsRequest.Response> observer =
                new WFMGenericErrorHandlingSingleObserver<WFMGetClientJobsRequest.Response>(getActivity(), this, listener, REQUEST_ERROR) {
                    @Override
                    public void handleNext(WFMGetClientJobsRequest.Response response) {
                        // A refresh or a first-page response replaces the list, and any other page
                        // is appended. Example: with nextSince at 20 and refresh false, the new
                        // page is added after the existing rows.
                        if (refresh || nextSince == null) {
                            // Old rows stay visible until the refreshed page arrives.
                            jobs.clear();
                        }
                        jobs.addAll(response.getItems());
                        // The cursor for the next fetch comes from this response, and a null
                        // cursor would make the next response replace the list.
                        nextSince = response.getNextSince();
                        hasNext = response.hasNext();
                        // On the last page the loading row goes away, so endless scrolling stops
                        // asking for more.
                        adapter.setLoading(hasNext);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void handleComplete() {
                        // LOADED hides both spinners and may show the empty message.
                        setLoadState(LOAD_STATE_LOADED);
                    }

                    @Override
                    public Bundle getDialogExtras() {
                        Bundle extras = new Bundle();
                        // Stored so that a retry from the error dialog repeats the same kind of
                        // fetch.
                        extras.putBoolean(EXTRA_REFRESH, refresh);
                        return extras;
                    }

                    @Override
                    public void onFinished() {
                        // FAILED keeps onStart from fetching, so only a retry, a scroll or a pull
                        // to refresh loads again.
                        setLoadState(LOAD_STATE_FAILED);
                    }
                };
        request.subscribe(observer);
        subscriptionPool.add(observer);

        // Example: pull to refresh on an empty list sets INITIALISING, not REFRESHING, so the
        // progress bar shows and the swipe spinner is turned off.
        if (initialising) {
            setLoadState(LOAD_STATE_INITIALISING);
        } else {
            setLoadState(refresh ? LOAD_STATE_REFRESHING : LOAD_STATE_LOADING);
        }
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle extras) {
        // Only result code 5 from the REQUEST_ERROR dialog fetches again. The cursor is left as it
        // was, so the failed page is the one retried.
        if (requestCode == REQUEST_ERROR && resultCode == 5) {
            fetchJobs(extras.getBoolean(EXTRA_REFRESH));
        }
    }

    @Override
    public void onJobClicked(int position) {
        // -1 while a row is being removed.
        if (position >= 0 && position < jobs.size()) {
            listener.onJobSelected(jobs.get(position));
        }
    }

    /**
     * Implemented by the host, which receives job taps and scroll changes.
     */
    public interface Listener extends WFMDialogPresenter {
        void onJobSelected(WFMJob job);

        void onItemChanged(int dy, boolean lastItemVisible);
    }
}
