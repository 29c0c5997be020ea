/*
 * Shows one job's notes as a paged list that loads more as the user scrolls and reloads from the
 * first page on swipe-to-refresh. fetchNotes runs the hub request on the AsyncTask thread pool and
 * delivers the results on the main thread. There they are appended as WFMNotePresenter items to
 * the notes list the adapter shares, and the next-page cursor is stored. Only one request is live
 * at a time, because each fetch first disposes whatever subscriptionPool holds and onStop does the
 * same. loadState records what the current or last request was doing, and updateViews maps it to
 * the progress bar, the refresh spinner and the empty text.
 */
package com.fenvetor.android.ui.section.jobs;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMNote;
import com.fenvetor.android.network.request.WFMGetJobNotesRequest;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.presenter.WFMNotePresenter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMJobNotesRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewAdapter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WFMJobNotesFragment extends WFMBaseFragment<WFMJobNotesFragment.Listener>
        implements WFMJobNotesRecyclerAdapter.Listener {

    /**
     * Request type for the error dialog; onDialogResult retries only for this type together with
     * resultCode 5.
     */
    private final static int REQUEST_ERROR = 2;

    /**
     * The host also presents error dialogs, since it is passed to the error-handling observer.
     * onItemChanged reports each scroll's dy and whether the last adapter item is fully visible.
     */
    public interface Listener extends WFMDialogPresenter {
        void onItemChanged(int dy, boolean isLastItem);
        void onNoteClicked(WFMNote note, long jobId);
    }

    private static final String EXTRA_JOB_ID = "extra_job_id";
    /**
     * Carries the refresh flag through the error dialog, so a retry repeats the same kind of
     * fetch.
     */
    private static final String EXTRA_REFRESH = "extra_refresh";

    /**
     * LOAD_STATE values drive only the progress bar, the refresh spinner and the empty text in
     * updateViews.
     */
    private static final int LOAD_STATE_NONE = 0;
    private static final int LOAD_STATE_INITIALISING = 1;
    private static final int LOAD_STATE_LOADING = 2;
    private static final int LOAD_STATE_REFRESHING = 3;
    /**
     * Set by handleComplete, and the only state in which an empty list shows the empty text.
     * LOADING and the FAILED_ON_ states show no spinner at all.
     */
    private static final int LOAD_STATE_FAILED = 4;
    private static final int LOAD_STATE_FAILED_ON_INITIALISING = 5;
    private static final int LOAD_STATE_FAILED_ON_LOADING = 6;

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

    public WFMJobNotesRecyclerAdapter adapter;

    public Long jobId;
    /**
     * Cursor from the last response. It is null until a page arrives, so the first non-refresh
     * fetch also asks with no cursor, as a refresh does.
     */
    public Integer nextSince;
    public int loadState = LOAD_STATE_NONE;
    /**
     * Shared by reference with the adapter built in initArguments, so it stays final and is only
     * changed in place before notifyDataSetChanged.
     */
    public final List<WFMNotePresenter> notes = new ArrayList<>();
    /**
     * The last hasNext from the server, reset to true by refreshNotes.
     */
    public boolean hasNext = true;

    /**
     * A null jobId is stored as it is and makes onCreate throw.
     */
    public static WFMJobNotesFragment newInstance(Long jobId) {
        WFMJobNotesFragment fragment = new WFMJobNotesFragment();

        Bundle arguments = new Bundle();
        arguments.putSerializable(EXTRA_JOB_ID, jobId);
        fragment.setArguments(arguments);

        return fragment;
    }


    /*
     * Derived base-class methods
     */

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_job_notes, container, false);
    }

    @Override
    public void updateViews() {
        // Load-state changes can come before the view exists, and the bound views are not touched
        // until then.
        if (!viewCreated) {
            return;
        }

        mLoadingProgressBar.setVisibility(isLoading() ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setRefreshing(isRefreshing());
        mEmptyTextView.setVisibility(isEmptyState() ? View.VISIBLE : View.GONE);
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.notes);
    }

    /**
     * Builds the adapter over the shared notes list and asks for the next page when the adapter
     * signals it. It uses mSwipeRefreshLayout and mRecyclerView, so it needs the bound views.
     */
    @Override
    public void initArguments(Bundle arguments) {
        adapter = new WFMJobNotesRecyclerAdapter(getActivity(), notes, this);
        adapter.setOnLoadContentListener(
                new WFMEndlessRecyclerViewAdapter.OnLoadContentListener() {
                    @Override
                    public void onLoadContent() {
                        fetchNotes(false);
                    }
                });
        setupRecyclerView();

        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshNotes();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WFMApplication.getActivityComponent().injectJobNotesFragment(this);

        // A null id throws at once, before any request is made.
        jobId = (Long)getArguments().getSerializable(EXTRA_JOB_ID);
        if (jobId == null) {
            throw new IllegalStateException("Notes screen started without Job ID");
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the spinner and its animation before the base teardown.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.clearAnimation();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start. With no notes the first page is requested; otherwise the page after
        // nextSince is appended. The request is cancelled again in onStop.
        fetchNotes(false);
    }

    @Override
    public void onStop() {
        super.onStop();

        cancelRequests();
    }

    /*
     * WFMJobNotesRecyclerAdapter.Listener
     */

    @Override
    public void onNoteClicked(int position) {
        // position indexes notes directly, so it must be a note row's index.
        listener.onNoteClicked(notes.get(position).getNote(), jobId);
    }


    /**
     * Disposing the subscriptions drops their callbacks, so nothing else would clear the spinner;
     * resetting INITIALISING and REFRESHING to NONE keeps it from staying on. LOADING and the
     * failed states are kept. updateViews is not called here, so the screen changes on the next
     * setLoadState.
     */
    public final void cancelPendingRequest() {
        subscriptionPool.clear();
        if (loadState == LOAD_STATE_INITIALISING || loadState == LOAD_STATE_REFRESHING) {
            loadState = LOAD_STATE_NONE;
        }
    }

    public void cancelRequests() {
        subscriptionPool.clear();
        cancelPendingRequest();
    }

    public final void setupRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // With 20 items this is true once item 19 is fully on screen. With an
                        // empty adapter both sides are -1, since
                        // findLastCompletelyVisibleItemPosition returns NO_POSITION, so an empty
                        // list also reports the end as reached.
                        final boolean isEndOfScrolling =
                                layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1;

                        listener.onItemChanged(dy, isEndOfScrolling);
                    }
                }
        );
    }

    public final void fetchNotes(boolean refresh) {
        // Any request already in flight is disposed first, so a page fetch replaces a refresh and
        // a refresh replaces a page fetch.
        cancelRequests();

        // Captured before the request so the failure state can tell a first load from a later
        // page, even after a refresh clears the list.
        final boolean initialisingState = notes.isEmpty();

        // A refresh ignores the stored cursor and passes its flag to the hub as it is. Work runs
        // on the AsyncTask pool, and callbacks come back on the main thread, where notes and the
        // adapter are changed.
        Single<? extends WFMGetJobNotesRequest.Response> singleRequest =
                applicationHub.fetchJobNotes(jobId, refresh ? null : nextSince, refresh)
                        .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                        .observeOn(AndroidSchedulers.mainThread());

        WFMGenericErrorHandlingSingleObserver<WFMGetJobNotesRequest.Response> observer =
                new WFMGenericErrorHandlingSingleObserver<WFMGetJobNotesRequest.Response>(getActivity(), this, listener) {
                    @Override
                    public void handleComplete() {
                        setLoadState(LOAD_STATE_FAILED);
                    }

                    @Override
                    public Bundle getDialogExtras() {
                        Bundle dialogExtras = new Bundle();
                        dialogExtras.putBoolean(EXTRA_REFRESH, refresh);
                        return dialogExtras;
                    }

                    @Override
                    public void onFinished() {
                        if (initialisingState) {
                            // A failure while the list was empty at request time counts as a
                            // failed first load.
                            setLoadState(LOAD_STATE_FAILED_ON_INITIALISING);
                        } else {
                            setLoadState(LOAD_STATE_FAILED_ON_LOADING);
                        }
                    }

                    @Override
                    public void handleNext(WFMGetJobNotesRequest.Response response) {
                        if (refresh) {
                            // The list is cleared only when refreshed data arrives, so the old
                            // notes stay on screen during the refresh.
                            notes.clear();
                        }

                        for (WFMNote note : response.getItems()) {
                            notes.add(new WFMNotePresenter(note, WFMJobNotesFragment.this.getContext()));
                        }

                        nextSince = response.getNextSince();
                        hasNext = response.hasNext();
                        // The adapter's loading flag follows hasNext, so it is off after the last
                        // page.
                        adapter.setLoading(hasNext);
                        adapter.notifyDataSetChanged();
                    }
                };
        singleRequest.subscribe(observer);

        // Kept in the pool so cancelRequests can dispose of it.
        subscriptionPool.add(observer);

        // Set after subscribing. Callbacks are delivered through the main thread, so when this
        // runs on the main thread no callback of this request can change the state before this
        // line.
        if (initialisingState) {
            setLoadState(LOAD_STATE_INITIALISING);
        } else {
            setLoadState(refresh ? LOAD_STATE_REFRESHING : LOAD_STATE_LOADING);
        }
    }


    public final void refreshNotes() {
        // The cursor is kept until the refresh succeeds; a refresh always requests the first page.
        hasNext = true;
        // Turns the adapter's loading flag off until the refreshed response sets it from hasNext.
        adapter.setLoading(false);

        fetchNotes(true);
    }

    /**
     * Every state change refreshes the indicators.
     */
    public final void setLoadState(int loadState) {
        this.loadState = loadState;
        updateViews();
    }

    @Override
    public void onDialogResult(int requestType, int resultCode, Bundle confirmationExtras) {
        // Retries with the same refresh flag the failed request had, read from the dialog extras.
        if(requestType == REQUEST_ERROR && resultCode == 5) {
            boolean refresh = confirmationExtras.getBoolean(EXTRA_REFRESH);
            fetchNotes(refresh);
        }
    }

    public final boolean isEmptyState() {
        return notes.isEmpty() && loadState == LOAD_STATE_FAILED;
    }

    /**
     * The full-screen progress bar covers only a first load; a refresh shows the swipe spinner
     * instead, and a page load shows neither.
     */
    public final boolean isLoading() {
        return loadState == LOAD_STATE_INITIALISING;
    }

    public final boolean isRefreshing() {
        return loadState == LOAD_STATE_REFRESHING;
    }
}
