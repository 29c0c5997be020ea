/*
 * Shows a bottom sheet listing task types fetched through the injected hub and passes the tapped
 * one to the target fragment. The request runs on the AsyncTask thread pool and its callbacks run
 * on the main thread. There they refill the taskTypes list that the adapter was given, redraw it,
 * and move loadState, which controls the progress bar. onStart fetches only in state 0 and onStop
 * cancels, so an interrupted request is retried on the next start while a loaded list is kept.
 * onCreate must inject the hub and check the target before onStart runs, and setupDialog must
 * create the views before the callbacks use them.
 */
package com.fenvetor.android.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMTaskType;
import com.fenvetor.android.network.model.WFMJsonTaskType;
import com.fenvetor.android.network.request.WFMGetTaskTypesRequest;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WFMTaskTypesBottomSheetDialogFragment extends
    WFMBottomSheetDialogFragment<WFMTaskTypesBottomSheetDialogFragment.Listener> implements WFMTaskTypesRecyclerAdapter.Listener, WFMDialogListener {

    /**
     * Must be implemented by the target fragment, or onCreate throws.
     */
    public interface Listener extends WFMDialogPresenter {
        void onTaskTypeSelected(WFMTaskType taskType);
    }

    /**
     * The caller still has to set a target fragment implementing Listener before creation.
     */
    public static WFMTaskTypesBottomSheetDialogFragment newInstance() {
        WFMTaskTypesBottomSheetDialogFragment fragment = new WFMTaskTypesBottomSheetDialogFragment();
        return fragment;
    }

    public static final String CLASS_NAME = WFMTaskTypesBottomSheetDialogFragment.class.getName();

    /**
     * Filled by the members injector in onCreate and used by loadTaskTypes, so no fetch may
     * precede injection.
     */
    @Inject
    public WFMApplicationHub applicationHub;

    /**
     * Assigned in setupDialog and read by updateProgressVisibility only once viewCreated is true.
     */
    public View progressBar;
    public WFMTaskTypesRecyclerAdapter adapter;

    // 0 when idle, 1 while a request is pending; 2 and 3 are set by the request callbacks
    public int loadState = 0;

    /**
     * Final because the adapter receives this same list in setupDialog; handleNext mutates it in
     * place and then notifies the adapter.
     */
    public final List<WFMTaskType> taskTypes = new ArrayList<WFMTaskType>();

    /**
     * Guards progressBar access until setupDialog has found the view.
     */
    public boolean viewCreated;

    /**
     * Clears the pool holding the observer from loadTaskTypes, then turns state 1 back into 0 so
     * the next onStart fetches.
     */
    public void cancelRequest() {
        subscriptionPool.clear();
        resetLoadState();
    }

    public final boolean isLoading() {
        return loadState == 1;
    }

    /**
     * An earlier request is cancelled before the new observer is added, so it is the only one
     * pooled after the clear. Because results are delivered on the main thread, a call from the
     * main thread sets state 1 before any callback can replace it.
     */
    public final void loadTaskTypes() {
        cancelRequest();
        final Single<? extends WFMGetTaskTypesRequest.Response> single = applicationHub.fetchTaskTypes()
            .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
            .observeOn(AndroidSchedulers.mainThread());

        final WFMGenericErrorHandlingSingleObserver<WFMGetTaskTypesRequest.Response> observer = new WFMGenericErrorHandlingSingleObserver<WFMGetTaskTypesRequest.Response>(getActivity(), this, listener) {
            @Override
            public void handleComplete() {
                // State 2 is not "loading", so the progress bar is hidden once the request
                // completes.
                setLoadState(2);
                // After 100 ms, expands the sheet fully so the loaded rows are visible. It returns
                // early if the dialog is already gone and skips the change if the Material
                // design_bottom_sheet container is not found.
                progressBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Dialog dialog = WFMTaskTypesBottomSheetDialogFragment.this.getDialog();
                        if (dialog == null) {
                            return;
                        }
                        final FrameLayout bottomSheet = (FrameLayout) ((BottomSheetDialog) dialog)
                            .findViewById(R.id.design_bottom_sheet);
                        if (bottomSheet != null) {
                            final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }
                }, 100L);
            }

            @Override
            public void onFinished() {
                // State 3 is neither 0 nor 1, so the progress bar stays hidden and onStart does
                // not fetch again.
                setLoadState(3);
            }

            @Override
            public void handleNext(WFMGetTaskTypesRequest.Response response) {
                // addAll compiles only because WFMJsonTaskType is a WFMTaskType subtype; an empty
                // response leaves the list empty.
                taskTypes.clear();
                final List<WFMJsonTaskType> items = response.getItems();
                taskTypes.addAll(items);
                adapter.notifyDataSetChanged();
            }
        };
        single.subscribe(observer);
        subscriptionPool.add(observer);
        setLoadState(1);
    }

    @Override
    public void onItemClick(int position) {
        listener.onTaskTypeSelected(taskTypes.get(position));
        dismiss();
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle data) {
        switch (requestCode) {
            case 2:
                switch (resultCode) {
                    case 5:
                        loadTaskTypes();
                        break;
                }
                break;
        }
    }

    /**
     * Only a pending 1 becomes 0, while 2 and 3 are kept so a finished list is not fetched again;
     * the field is set directly, without updateProgressVisibility.
     */
    public final void resetLoadState() {
        subscriptionPool.clear();
        if (loadState == 1) {
            loadState = 0;
        }
    }

    public final void setLoadState(int state) {
        this.loadState = state;
        updateProgressVisibility();
    }

    /**
     * VISIBLE only in state 1; for example, state 3 after the last callback gives GONE.
     */
    public final void updateProgressVisibility() {
        if (!viewCreated) {
            return;
        }
        progressBar.setVisibility(isLoading() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        setRetainInstance(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The hub is injected before anything can call loadTaskTypes, and a missing target or one
        // that does not implement Listener throws IllegalStateException.
        super.onCreate(savedInstanceState);
        WFMApplication.getActivityComponent().injectTaskTypesBottomSheetDialogFragment(this);
        final Fragment targetFragment = getTargetFragment();
        if (targetFragment == null || !(targetFragment instanceof Listener)) {
            throw new IllegalStateException("Target fragment must be set and implement the WFMTaskTypesBottomSheetDialogFragment.Listener");
        }
        this.listener = (Listener) targetFragment;
    }

    @Override
    public Class getListenerClass() {
        return Listener.class;
    }

    @Override
    public void onStart() {
        // Fetches only in state 0, which is a new fragment or one whose request onStop
        // interrupted; states 2 and 3 keep the list.
        super.onStart();
        if (loadState == 0) {
            loadTaskTypes();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Abort the current request, if any
        cancelRequest();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // viewCreated is set just after progressBar is found, so a retained fragment still in
        // state 1 shows the bar right away.
        super.setupDialog(dialog, style);
        final View contentView = View.inflate(getContext(), R.layout.fragment_tasktypes_dialog, null);
        final RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        progressBar = contentView.findViewById(R.id.progressbar);
        viewCreated = true;
        updateProgressVisibility();
        adapter = new WFMTaskTypesRecyclerAdapter(getContext(), taskTypes, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext()));
        recyclerView.setAdapter(adapter);
        dialog.setContentView(contentView);
    }
}
