/*
 * Shows a single job note and its comments in a scrolling list. It reloads them from the hub each
 * time the fragment starts, on swipe-to-refresh, and after one particular dialog result. The note
 * and job id in the arguments seed a note presenter and an adapter that is handed the shared
 * commentPresenters list. loadNotes cancels earlier subscriptions and fetches on a background
 * pool. On the main thread it refills the comment list, swaps in the returned note presenter and
 * redraws the adapter. The integer viewState, changed through setViewState, decides whether the
 * progress bar or the swipe indicator shows. Scroll position and taps on the add-comment button go
 * to the host's Listener.
 */
package com.fenvetor.android.ui.section.jobs;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.fenvetor.android.R;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMComment;
import com.fenvetor.android.model.WFMNote;
import com.fenvetor.android.network.request.WFMGetJobNoteRequest;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.presenter.WFMCommentPresenter;
import com.fenvetor.android.ui.presenter.WFMNotePresenter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMNoteRecyclerAdapter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WFMNoteFragment extends WFMBaseFragment<WFMNoteFragment.Listener> implements WFMNoteRecyclerAdapter.Listener {

    @Inject public WFMApplicationHub hub;
    @Inject public WFMAnalytics analytics;

    /**
     * Bundle keys written by newInstance and read back in initArguments; both sides must use the
     * same constant.
     */
    private static final String EXTRA_NOTE = "extra_note";
    private static final String EXTRA_JOB_ID = "extra_job_id";

    public WFMNotePresenter presenter;
    public long jobId;
    public WFMNoteRecyclerAdapter adapter;
    @BindView(R.id.recyclerview) public RecyclerView mRecyclerView;
    @BindView(R.id.progressbar) public ProgressBar mProgressBar;
    @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout mSwipeRefreshLayout;
    public FloatingActionButton addCommentButton;

    /**
     * Values for viewState. Only PRE_STARTED_STATE shows the progress bar and only
     * REFRESHING_STATE shows the swipe indicator; every other value hides both in updateViews.
     */
    private static final int IDLE_STATE = 0;
    private static final int PRE_STARTED_STATE = 1;
    private static final int REFRESHING_STATE = 2;
    private static final int STARTED_STATE = 3;
    private static final int STOP_STATE = 4;

    public int viewState = IDLE_STATE;

    /**
     * The same list instance is passed to the adapter in initArguments, and handleNext clears and
     * refills it rather than assigning a new list.
     */
    public final List<WFMCommentPresenter> commentPresenters = new ArrayList<>();

    /**
     * The note goes in as a Parcelable and the job id as a long, so both survive the fragment
     * being recreated from its arguments.
     */
    public static WFMNoteFragment newInstance(WFMNote note, long jobId) {
        final WFMNoteFragment noteFragment = new WFMNoteFragment();
        final Bundle args = new Bundle();
        args.putParcelable(EXTRA_NOTE, note);
        args.putLong(EXTRA_JOB_ID, jobId);
        noteFragment.setArguments(args);
        return noteFragment;
    }

    public final void setUpRecyclerView() {

        final LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity().getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // atBottom is true when the last adapter row is fully visible. With 5 rows, a last
                // completely visible position of 4 gives true. With an empty adapter, both sides
                // are -1 (NO_POSITION and 0 - 1), so it is also true.
                listener.onItemChanged(dy, layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1);
            }
        });
    }

    public final boolean isLoading() {
        return viewState == PRE_STARTED_STATE;
    }

    public final boolean isRefreshing() {
        return viewState == REFRESHING_STATE;
    }


    // forceRefresh comes from the swipe-to-refresh gesture and selects the refreshing indicator
    public final void loadNotes(boolean forceRefresh) {
        // Clears any fetch still pending first, so an older response cannot overwrite the adapter
        // after a newer request starts.
        stopLoading();
        // The request runs on the AsyncTask thread pool and its callbacks come back on the main
        // thread, because handleNext touches the adapter and views.
        Single<? extends WFMGetJobNoteRequest.Response> single =
                hub.fetchJobNote(presenter.getNote().getId(), jobId,
                        forceRefresh)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());


        WFMGenericErrorHandlingSingleObserver<WFMGetJobNoteRequest.Response> observer =
                new WFMGenericErrorHandlingSingleObserver<WFMGetJobNoteRequest.Response>(getActivity(), this, listener) {
                @Override
                public void handleComplete() {
                    setViewState(STARTED_STATE);
                }

                @Override
                public void onFinished() {
                    setViewState(STOP_STATE);
                }

                @Override
                public void handleNext(WFMGetJobNoteRequest.Response response) {
                    // Each response replaces the comments instead of appending. If the hub denies
                    // viewing comments, the list stays empty.
                    commentPresenters.clear();

                    if (WFMNoteFragment.this.hub.canViewJobNoteComments()) {
                        for (WFMComment comment : response.getComments().getItems()) {
                            commentPresenters.add(
                                    new WFMCommentPresenter(comment, WFMNoteFragment.this.getContext()));
                        }
                    }

                    // The presenter is replaced by one built from the returned note, so the
                    // add-comment button afterwards uses that note's id.
                    WFMNoteFragment.this.presenter = new WFMNotePresenter(response.getNote(),
                            WFMNoteFragment.this.getContext());

                    adapter.setNotePresenter(WFMNoteFragment.this.presenter);
                    // After a load, the count always equals the list size, so it is 0 when
                    // comments may not be viewed. initArguments instead falls back to the note's
                    // own count.
                    adapter.setCommentCount(commentPresenters.size());
                    adapter.notifyDataSetChanged();
                }
            };
        single.subscribe(observer);
        // Pooling the observer lets stopLoading and resetState dispose of it through
        // subscriptionPool.clear().
        subscriptionPool.add(observer);

        // The state is set after subscribing. A forced refresh shows the swipe indicator; any
        // other load shows the progress bar.
        if (forceRefresh) {
            setViewState(REFRESHING_STATE);
        } else {
            setViewState(PRE_STARTED_STATE);
        }
    }

    public final void refreshNotes() {
        loadNotes(true);
    }

    /**
     * Every state change refreshes the indicators straight away; updateViews does nothing until
     * the view exists.
     */
    public final void setViewState(int viewState) {
        this.viewState = viewState;
        updateViews();
    }


    @Override
    public void onDialogResult(int target, int operationId, Bundle data) {
        // Only this exact target and operation pair triggers a non-forced reload; every other
        // dialog result is ignored.
        if (target == 2 && operationId == 5) {
            loadNotes(false);
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_note, container, false);
    }

    @Override
    public void updateViews() {

        // Guards against state changes that arrive before the layout exists, since the bound views
        // are not yet available.
        if(!viewCreated){
            return;
        }

        mProgressBar.setVisibility(isLoading() ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setRefreshing(isRefreshing());
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    @Override
    public String getSubtitle() {
        return getString(R.string.note);
    }

    @Override
    public void initArguments(Bundle arguments) {
        // Injection runs first so hub is set before any load uses it.
        WFMApplication.getActivityComponent().injectNoteFragment(this);
        presenter = new WFMNotePresenter((WFMNote) getArguments().get(EXTRA_NOTE),
                getContext());

        jobId = getArguments().getLong(EXTRA_JOB_ID);

        // The adapter is created only once, so repeated calls keep the same adapter and comment
        // list.
        if(adapter == null) {
            adapter = new WFMNoteRecyclerAdapter(getActivity(),
                    commentPresenters,
                    this);
        }

        adapter.setNotePresenter(presenter);
        // Before any load the list is empty, so the count comes from the note. If the note reports
        // 3 comments, 3 is shown until a response supplies, say, 2 presenters.
        adapter.setCommentCount(commentPresenters.isEmpty() ? presenter.getCommentCount() : commentPresenters.size());
        setUpRecyclerView();
        // A swipe always forces a refresh.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            refreshNotes();
            }
        });
    }

    @Override
    public void configureLayout(CoordinatorLayout coordinatorLayout) {
        // The button layout is attached to the coordinator layout, then found by id inside it.
        LayoutInflater.from(getActivity()).inflate(R.layout.layout_add_comment_fab, coordinatorLayout, true);
        addCommentButton = coordinatorLayout.findViewById(R.id.add_comment_button);
        addCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads presenter at click time, so after a load it sends the id of the fetched
                // note.
                listener.onAddCommentClicked(presenter.getNote().getId(), jobId);
            }
        });

        // Applies the current viewState to the indicators as soon as the layout is configured.
        updateViews();
    }

    @Override
    public void onDestroyView() {
        // Stops the spinner and its animation before the base class tears the view down.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.clearAnimation();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads without forcing.
        loadNotes(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen cancels any fetch in flight.
        stopLoading();
    }

    /**
     * Disposes pooled subscriptions and drops only the two loading states back to IDLE_STATE.
     * STARTED_STATE and STOP_STATE are kept. updateViews is not called here, so the indicators
     * change on the next setViewState.
     */
    public final void resetState() {
        subscriptionPool.clear();
        if (viewState == PRE_STARTED_STATE || viewState == REFRESHING_STATE) {
            viewState = IDLE_STATE;
        }
    }

    public void stopLoading() {
        subscriptionPool.clear();
        resetState();
    }

    @Override
    public void onCommentClicked(int position) {

    }

    /**
     * The host must implement this; getListenerClass returns it so the base fragment can resolve
     * the listener.
     */
    public interface Listener extends WFMDialogPresenter {
        void onItemChanged(int scroll, boolean atBottom);

        void onAddCommentClicked(long noteId, long jobId);
    }
}
