/*
 * Lists job statuses fetched through the hub as checkable rows, adding or removing each checked
 * status in the job filter shared through the hub. loadStatuses sends the request, and its
 * observer rebuilds statusList with one presenter per status tied to that filter, then refreshes
 * the adapter. loadState drives only the progress bar, which shows while a first load is in
 * flight. onStart loads only from NONE, so a load that ended in COMPLETE or ERROR is not repeated
 * on restart. onStop cancels pending requests and returns an interrupted load to NONE.
 */
package com.fenvetor.android.ui.jobfilters;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMJobStatus;
import com.fenvetor.android.model.persistance.WFMPersistEditableJobFilter;
import com.fenvetor.android.network.request.WFMGetJobStatusCodesRequest;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.jobfilters.adapter.WFMJobStatusFilterRecyclerAdapter;
import com.fenvetor.android.ui.presenter.WFMJobStatusFilterPresenter;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewAdapter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fragment responsible for selection of job status based filters. Loads its information from the
 * server; selections are saved to the {@link WFMPersistEditableJobFilter}.
 */
public class WFMJobFiltersStatusFragment extends WFMBaseFragment<WFMJobFiltersStatusFragment.Listener>
    implements WFMJobStatusFilterRecyclerAdapter.Listener {

    /**
     * A new adapter is made on each view creation and given the same statusList.
     */
    public WFMJobStatusFilterRecyclerAdapter adapter;
    /**
     * onStart loads only while this is NONE.
     */
    public int loadState = LOAD_STATE_NONE;
    private static final int LOAD_STATE_NONE = 0;
    private static final int LOAD_STATE_LOADING = 1;
    private static final int LOAD_STATE_REFRESHING = 2;
    private static final int LOAD_STATE_ERROR = 3;
    private static final int LOAD_STATE_COMPLETE = 4;

    // Populate from hub observable.
    public final List<WFMJobStatusFilterPresenter> statusList = new ArrayList<>();

    public interface Listener extends WFMDialogPresenter {}

    @Inject public WFMApplicationHub hub;

    public WFMJobFiltersStatusFragment() {
        // Injected at construction, so hub is set before getJobFilter runs.
        WFMApplication.getActivityComponent().injectJobFiltersStatusFragment(this);

        filter = hub.getJobFilter();
    }

    @BindView(R.id.recyclerview) public RecyclerView mRecyclerView;
    @BindView(R.id.progressbar) public View mLoadingProgressBar;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_job_filters_status, container, false);
    }

    @Override
    public void initArguments(Bundle savedInstanceState) {
        adapter = new WFMJobStatusFilterRecyclerAdapter(getActivity(), statusList, this);
        // Load-more reruns the whole status fetch; there is no paging here.
        adapter.setOnLoadContentListener(new WFMEndlessRecyclerViewAdapter.OnLoadContentListener() {
            @Override
            public void onLoadContent() {
                loadStatuses();
            }
        });

        setupRecyclerView();
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    @Override
    public void onStart() {
        super.onStart();

        // After COMPLETE or ERROR, a restart keeps the list and sends nothing.
        if (loadState == LOAD_STATE_NONE) {
            loadStatuses();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelRequests();
    }

    /**
     * Neither this nor resetLoadState calls updateViews.
     */
    public void cancelRequests() {
        subscriptionPool.clear();
        resetLoadState();
    }

    public final void resetLoadState() {
        subscriptionPool.clear();

        // Catch loading states, set to none.
        switch (loadState) {
            // Going back to NONE makes the next onStart fetch again; COMPLETE and ERROR are kept.
            case LOAD_STATE_LOADING:
            case LOAD_STATE_REFRESHING:
                loadState = LOAD_STATE_NONE;
        }
    }

    public final void setupRecyclerView() {
        LinearLayoutManager llManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mRecyclerView.setLayoutManager(llManager);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setHasFixedSize(true);
    }

    @Override
    public void updateViews() {
        if (!viewCreated) {
            return;
        }

        mLoadingProgressBar.setVisibility(shouldShowProgress() ? View.VISIBLE : View.GONE);
    }

    /**
     * LOADING is set only for a load that starts with an empty list, so reloads over rows already
     * shown have no spinner.
     */
    public final boolean shouldShowProgress() {
        return loadState == LOAD_STATE_LOADING;
    }

    public final void loadStatuses() {
        cancelRequests();

        // True when nothing is loaded yet. Only such a load sets LOADING and ends in COMPLETE,
        // while a reload over existing rows changes loadState only through onFinished.
        final boolean refresh = statusList.isEmpty();
        Single<? extends WFMGetJobStatusCodesRequest.Response> request = hub.fetchJobStatusCodes()
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
        WFMGenericErrorHandlingSingleObserver<WFMGetJobStatusCodesRequest.Response>
                observer = new WFMGenericErrorHandlingSingleObserver<WFMGetJobStatusCodesRequest.Response>(
                    getActivity(), this, listener) {

            @Override
            public void handleNext(WFMGetJobStatusCodesRequest.Response response) {
                // The list is replaced whole, so a reload never duplicates statuses.
                statusList.clear();

                for (WFMJobStatus jobStatus : response) {
                    statusList.add(new WFMJobStatusFilterPresenter(jobStatus, filter));
                }

                adapter.setLoading(false);
                adapter.notifyDataSetChanged();
            }

            @Override
            public Bundle getDialogExtras() {
                return new Bundle();
            }

            @Override
            public void onFinished() {
                // updateViews only drives the progress bar, so ERROR here just hides it.
                setLoadState(LOAD_STATE_ERROR);
            }

            @Override
            public void handleComplete() {
                if (refresh) {
                    setLoadState(LOAD_STATE_COMPLETE);
                }
            }
        };

        request.subscribe(observer);
        subscriptionPool.add(observer);

        // Set after subscribing; the main-thread callbacks run later and replace it.
        if (refresh) {
            setLoadState(LOAD_STATE_LOADING);
        }
    }

    public final void setLoadState(int loadState) {
        this.loadState = loadState;
        updateViews();
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle data) {
        // Any other dialog result is ignored.
        if (requestCode == 2 && resultCode == 5) {
            loadStatuses();
        }
    }

    @Override
    public void onStatusChecked(WFMJobStatus status, boolean checked) {
        // Checking adds the status by id and name; unchecking removes it by id only.
        if (checked) {
            filter.addStatus(status.getId(), status.getName());
        } else {
            filter.removeStatus(status.getId());
        }
    }

    /**
     * Shared job filter from the hub; onStatusChecked and the presenters built in handleNext
     * receive it.
     */
    public WFMPersistEditableJobFilter filter;
}
