/*
 * Shows a bottom sheet listing job filter types fetched through the application hub, and passes
 * the one the user taps to its listener before dismissing. onStart fetches only when no load has
 * run. Results fill a list shared with the adapter, then the state becomes loaded and the sheet
 * expands. loadState decides whether the progress bar or the content is visible. onStop cancels a
 * load in flight so the next start retries it.
 */
package com.fenvetor.android.ui.jobfilters.dialog.jobTypes;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMJobFilterType;
import com.fenvetor.android.model.persistance.WFMPersistEditableJobFilter;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.ui.dialog.WFMBottomSheetDialogFragment;
import com.fenvetor.android.ui.dialog.WFMDialogListener;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WFMJobTypesBottomSheetDialogFragment extends WFMBottomSheetDialogFragment<WFMJobTypesBottomSheetDialogFragment.Listener> implements WFMJobTypesRecyclerAdapter.Listener, WFMDialogListener {

    /**
     * NONE means nothing is loaded or a load was cancelled, so onStart fetches. LOADING shows the
     * progress bar and LOADED shows the list. ERROR hides both and is left only through an
     * explicit reload.
     */
    private static final int LOAD_STATE_NONE = 0;
    private static final int LOAD_STATE_LOADING = 1;
    private static final int LOAD_STATE_LOADED = 2;
    private static final int LOAD_STATE_ERROR = 3;

    @BindView(R.id.progressbar) View mLoadingProgressBar;
    @BindView(R.id.content_layout) View mContentLayout;
    @BindView(R.id.recyclerview) RecyclerView mRecyclerView;

    @Inject
    WFMApplicationHub applicationHub;
    private WFMJobTypesRecyclerAdapter adapter;
    private boolean viewInflated;
    private int loadState = LOAD_STATE_NONE;
    /**
     * The adapter reads this same list instance, so handleNext edits it in place and notifies the
     * adapter.
     */
    private final List<WFMJobTypeOption> jobTypeOptions = new ArrayList<>();
    private WFMPersistEditableJobFilter editableFilter;

    public WFMJobTypesBottomSheetDialogFragment() {
        // Injection must come first, or applicationHub would still be null on the next line.
        WFMApplication.getActivityComponent().injectJobTypesBottomSheetDialogFragment(this);
        editableFilter = applicationHub.getJobFilter();
    }

    public static WFMJobTypesBottomSheetDialogFragment newInstance() {
        return new WFMJobTypesBottomSheetDialogFragment();
    }

    private void cancelPendingLoad() {
        // Disposing stops further callbacks. Only LOADING is reset, so a finished or failed load
        // is kept and onStart will not refetch it.
        subscriptionPool.clear();
        if (isLoading()) {
            loadState = LOAD_STATE_NONE;
        }
    }

    public void stopLoading() {
        subscriptionPool.clear();
        cancelPendingLoad();
    }

    private boolean isLoaded() {
        return loadState == LOAD_STATE_LOADED;
    }

    private boolean isLoading() {
        return loadState == LOAD_STATE_LOADING;
    }

    private void loadJobTypes() {
        stopLoading();

        // The fetch runs on the AsyncTask pool, and results arrive on the main thread, where views
        // and the adapter may be touched.
        Single<? extends List<? extends WFMJobFilterType>> jobTypesObservable = applicationHub.fetchJobFilterTypes()
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread());

        WFMGenericErrorHandlingSingleObserver<List<? extends WFMJobFilterType>> observer = new WFMGenericErrorHandlingSingleObserver<List<? extends WFMJobFilterType>>(getActivity(), this, listener) {
            @Override
            public void handleNext(List<? extends WFMJobFilterType> types) {
                // Relies on setupDialog having created the adapter. Clearing first makes a reload
                // replace the rows rather than append to them.
                jobTypeOptions.clear();
                for (WFMJobFilterType type : types) {
                    jobTypeOptions.add(new WFMJobTypeOption(type.getType(), type.getName()));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void handleComplete() {
                setLoadState(LOAD_STATE_LOADED);
                // Expands the sheet so the filled list is shown in full. The lookup can return
                // null, hence the check.
                FrameLayout bottomSheet = getDialog().findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                    int newState = BottomSheetBehavior.STATE_EXPANDED;
                    behavior.setState(newState);
                }
            }

            @Override
            public void onFinished() {
                setLoadState(LOAD_STATE_ERROR);
            }
        };

        jobTypesObservable.subscribe(observer);
        Disposable disposableObserver = observer;
        subscriptionPool.add(disposableObserver);
        // Set after subscribing. Because observeOn posts results to the main thread,
        // handleComplete runs later and its LOADED is not overwritten here.
        setLoadState(LOAD_STATE_LOADING);
    }

    private void setLoadState(int state) {
        loadState = state;
        updateViewVisibility();
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle args) {
        // Only the pair (2, 5) triggers a fetch. loadJobTypes cancels any pending load first, so
        // this also works from ERROR, where onStart would not reload.
        if (requestCode == 2 && resultCode == 5) {
            loadJobTypes();
        }
    }

    private void updateViewVisibility() {
        // Views are null until setupDialog binds them, so state changes before then are only
        // recorded.
        if (!viewInflated) return;
        mLoadingProgressBar.setVisibility(isLoading() ? View.VISIBLE : View.GONE);
        // In ERROR both views end up GONE, since neither isLoading nor isLoaded holds.
        mContentLayout.setVisibility(isLoaded() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onJobTypeSelected(WFMJobTypeOption option) {
        listener.onJobTypeSelected(option);
        adapter.notifyDataSetChanged();
        dismiss();
    }

    // Fragment

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The retained instance keeps loadState and jobTypeOptions across configuration changes,
        // so a finished load is not repeated.
        setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (loadState == LOAD_STATE_NONE) {
            loadJobTypes();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A load cut short here drops back to NONE and restarts on the next onStart.
        stopLoading();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.fragment_job_types_dialog, null);
        ButterKnife.bind(this, contentView);
        // Setting the flag before updating applies the current state, possibly LOADED on a
        // retained instance, to the new views.
        viewInflated = true;
        updateViewVisibility();
        adapter = new WFMJobTypesRecyclerAdapter(getContext(), jobTypeOptions, editableFilter, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        dialog.setContentView(contentView);
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    public interface Listener extends WFMDialogPresenter {
        void onJobTypeSelected(WFMJobTypeOption option);
    }
}
