/*
 * Shows the documents of one job in a bottom sheet and hands the tapped document to the target
 * fragment before dismissing. The job id comes from the arguments set by newInstance. onStart
 * begins loading through hub.fetchFolderDocuments, and the results replace the contents of the
 * documents list given to the adapter. loadState moves from idle to loading to complete or
 * finished and drives the progress bar. onStop cancels the request and returns a load in progress
 * to idle so the next onStart retries it, and a retry result from a dialog reloads.
 */
package com.fenvetor.android.ui.dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.network.model.WFMJsonDocumentDetails;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WFMDocumentFoldersBottomSheetDialogFragment extends WFMBottomSheetDialogFragment<WFMDocumentFoldersBottomSheetDialogFragment.Listener>
        implements WFMDocumentFolderRecyclerAdapter.Listener, WFMDialogListener {

    public interface Listener extends WFMDialogPresenter {
        void onDocumentSelected(WFMJsonDocumentDetails item);
    }

    private static final String EXTRA_JOB_ID = "extra_job_id";

    @Inject public WFMApplicationHub hub;

    /**
     * Only LOADING shows the progress bar, and only IDLE lets onStart begin a load.
     */
    private static final int LOAD_STATE_IDLE = 0;
    private static final int LOAD_STATE_LOADING = 1;
    private static final int LOAD_STATE_COMPLETE = 2;
    private static final int LOAD_STATE_FINISHED = 3;

    public long jobId;
    /**
     * Guards progressBar, which is null until onCreateView runs.
     */
    public boolean viewCreated;
    public int loadState = LOAD_STATE_IDLE;
    public View progressBar;

    /**
     * The same instance is handed to the adapter, so handleNext changes it in place rather than
     * replacing it.
     */
    public final List<WFMJsonDocumentDetails> documents = new ArrayList<>();
    public WFMDocumentFolderRecyclerAdapter adapter;

    public static WFMDocumentFoldersBottomSheetDialogFragment newInstance(long jobId) {
        WFMDocumentFoldersBottomSheetDialogFragment fragment = new WFMDocumentFoldersBottomSheetDialogFragment();
        Bundle args = new Bundle();
        args.putLong(EXTRA_JOB_ID, jobId);
        fragment.setArguments(args);
        return fragment;
    }

    public final void loadDocuments() {
        // Clears earlier requests from the pool before starting a new one.
        cancelLoading();
        // The fetch runs on AsyncTask's thread pool, and callbacks come back on the main thread,
        // where the list and adapter may be touched.
        Single<List<? extends WFMJsonDocumentDetails>> single = hub
                .fetchFolderDocuments(jobId, "", false)
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());
        WFMGenericErrorHandlingSingleObserver<List<? extends WFMJsonDocumentDetails>> observer = new WFMGenericErrorHandlingSingleObserver<List<? extends WFMJsonDocumentDetails>>(getActivity(), this, listener) {
            @Override
            public void handleNext(List<? extends WFMJsonDocumentDetails> value) {
                // The cast only changes the static element type; the elements are used as
                // WFMJsonDocumentDetails.
                List<WFMJsonDocumentDetails> newDocuments = (List<WFMJsonDocumentDetails>) value;
                documents.clear();
                documents.addAll(newDocuments);
                // adapter is set in onCreateView, which runs before onStart starts the load.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void handleComplete() {
                // Expand the sheet shortly after loading
                setLoadState(LOAD_STATE_COMPLETE);
                // The dialog may be gone by the time the 100 ms delay ends, hence the null check.
                progressBar.postDelayed(() -> {
                    BottomSheetDialog dialog = (BottomSheetDialog) WFMDocumentFoldersBottomSheetDialogFragment.this.getDialog();
                    if (dialog == null) {
                        return;
                    }
                    // design_bottom_sheet is the Material library's container for the sheet inside
                    // BottomSheetDialog.
                    FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                    if (bottomSheet != null) {
                        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }, 100);
            }

            @Override
            public void onFinished() {
                setLoadState(LOAD_STATE_FINISHED);
            }
        };
        single.subscribe(observer);
        Disposable disposable = observer;
        subscriptionPool.add(disposable);
        // Setting this after subscribing still comes before any callback: observeOn(mainThread)
        // posts each result to the main thread, which is busy running this method.
        setLoadState(LOAD_STATE_LOADING);
    }

    /**
     * Used by onStop and before each load; clears the pool and moves a load in progress back to
     * idle.
     */
    public void cancelLoading() {
        subscriptionPool.clear();
        resetLoadingState();
    }

    public final void resetLoadingState() {
        subscriptionPool.clear();
        // Only an interrupted load returns to idle; complete and finished states stay, so onStart
        // does not fetch again.
        if (loadState == LOAD_STATE_LOADING) {
            loadState = LOAD_STATE_IDLE;
        }
    }

    public final boolean isLoading() {
        return loadState == LOAD_STATE_LOADING;
    }

    public final void setLoadState(int loadState) {
        this.loadState = loadState;
        updateProgressVisibility();
    }

    public final void updateProgressVisibility() {
        // Before the view exists this does nothing; onCreateView calls it again once progressBar
        // is set.
        if (!viewCreated) {
            return;
        }
        progressBar.setVisibility(isLoading() ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeping the instance keeps documents, loadState and jobId across configuration changes
        // instead of reloading.
        setRetainInstance(true);
        //noinspection ConstantConditions
        jobId = getArguments().getLong(EXTRA_JOB_ID);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hub must be injected before onStart calls loadDocuments.
        WFMApplication.getActivityComponent().injectDocumentFoldersBottomSheetDialogFragment(this);
        Fragment fragment = getTargetFragment();
        // A missing target fragment also fails this instanceof check and throws.
        if (!(fragment instanceof Listener)) {
            throw new IllegalStateException("Target fragment must be set and implement the WFMTaskTypesBottomSheetDialogFragment.Listener");
        }
        listener = (Listener) fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tasktypes_dialog, container);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        progressBar = view.findViewById(R.id.progressbar);
        // Set before updateProgressVisibility so the bar shows a state that was set before the
        // view existed.
        viewCreated = true;
        updateProgressVisibility();
        adapter = new WFMDocumentFolderRecyclerAdapter(getContext(), documents, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only an idle fragment loads, so coming back after a completed load reuses the kept
        // documents.
        if (loadState == LOAD_STATE_IDLE) {
            loadDocuments();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelLoading();
    }

    @Override
    public void onDialogResult(int requestCode, int dialogResultType, Bundle extras) {
        // Option type 5 is the retry option
        if (requestCode == 2 && dialogResultType == 5) {
            // Only results for request code 2 with type 5 reload; all other results are ignored
            // here.
            loadDocuments();
        }
    }

    @Override
    public void onDocumentFolderClicked(WFMJsonDocumentDetails item) {
        // The target learns of the choice before the sheet is dismissed.
        listener.onDocumentSelected(item);
        dismiss();
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }
}
