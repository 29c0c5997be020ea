/*
 * Shows one job's documents as a browsable folder list and downloads or opens files from it. A
 * folder path stack decides what loadDocuments fetches, and it stores results in a documents list
 * that the recycler adapter shares. An int state from 1 to 5 drives which views updateViews shows.
 * Every load or download first clears the shared subscriptionPool, so only one request runs at a
 * time. Stopping the fragment or cancelling the download dialog clears the pool as well. Error
 * dialogs come back through onDialogResult, which retries by request code.
 */
package com.fenvetor.android.ui.section.jobs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvetor.android.R;
import com.fenvetor.android.analytics.WFMAnalytics;
import com.fenvetor.android.app.event.WFMDocumentsAddedEvent;
import com.fenvetor.android.app.event.WFMDocumentsDeletedEvent;
import com.fenvetor.android.app.model.WFMFileDownload;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMDocument;
import com.fenvetor.android.network.request.WFMGetJobDocumentsRequest;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSingleObserver;
import com.fenvetor.android.network.rx.WFMGenericErrorHandlingSubscriber;
import com.fenvetor.android.ui.core.WFMBaseFragment;
import com.fenvetor.android.ui.dialog.WFMDialogPresenter;
import com.fenvetor.android.ui.section.jobs.adaptor.WFMDocumentRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMCustomArrayRecyclerAdapter;
import com.fenvetor.android.util.WFMDocumentUtil;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Added to the pool by loadDocuments and downloadDocument, and drained by the reset helpers,
 * onStop and a dialog cancel.
 */
public class WFMJobDocumentsFragment extends WFMBaseFragment<WFMJobDocumentsFragment.Listener>
    implements WFMCustomArrayRecyclerAdapter.OnListItemClickListener {

  @Inject
  public WFMApplicationHub applicationHub;
  @Inject
  public WFMApplicationModel applicationModel;
  @Inject
  public EventBus eventBus;
  @Inject
  public WFMAnalytics analytics;

  @BindView(R.id.document_recyclerview)
  public RecyclerView mRecyclerView;
  @BindView(R.id.empty_textview)
  public TextView mEmptyTextView;
  @BindView(R.id.swipe_refresh_layout)
  public SwipeRefreshLayout mSwipeRefreshLayout;
  @BindView(R.id.progressbar)
  public ProgressBar mProgressBar;
  @BindView(R.id.retry_button)
  public Button mRetryButton;

  /**
   * Read from the arguments in onAttach; loadDocuments sends it with every fetch.
   */
  public Long jobId;

  public ProgressDialog progressDialog;
  /**
   * Final because the adapter built in initArguments holds this same list instance, so the load
   * observer refills it in place and then notifies.
   */
  public final List<WFMDocument> documents = new ArrayList<>();
  public WFMDocumentRecyclerAdapter adapter;
  /**
   * The top entry is the folder now shown; a folder click pushes and back handling in
   * shouldShowProgress pops.
   */
  public Deque<String> pathStack = new ArrayDeque<>();
  // 1 initial, 2 loading, 3 refreshing, 4 retry, 5 loaded
  public int state = 1;

  public interface Listener extends WFMDialogPresenter {

    void onLoading();

    void onDocumentOpen(WFMDocument selected);

    void onItemChanged(int dy, boolean endOfItems);
  }

  public WFMJobDocumentsFragment() {
    // The fields are injected here, at construction, before any lifecycle callback runs.
    WFMApplication.getActivityComponent().injectJobDocumentsFragment(this);
  }

  public static WFMJobDocumentsFragment newInstance(Long jobID) {
    WFMJobDocumentsFragment fragment = new WFMJobDocumentsFragment();
    Bundle bundle = new Bundle();
    // The key must match the one onAttach reads, or onAttach throws.
    bundle.putSerializable("extra_job_id", jobID);
    fragment.setArguments(bundle);
    return fragment;
  }

  public final void openDocument(WFMDocument document) {
    // A file that has a local copy opens at once; otherwise a download runs and opens it once it
    // is complete.
    if (WFMDocumentUtil.hasLocalCopy(getContext(), document)) {
      listener.onDocumentOpen(document);
    } else {
      downloadDocument(document);
    }
  }

  public final boolean isContentVisible() {
    // The list stays visible while refreshing (3), so a pull-to-refresh shows the spinner over the
    // old items rather than the progress bar.
    return state == 5 || state == 3;
  }

  public String currentPath() {
    if (pathStack.isEmpty()) {
      // Seeds the stack with an empty entry so peek never returns null; that bottom entry is the
      // one shouldShowProgress never pops.
      pathStack.push("");
    }
    return pathStack.peek();
  }

  public final boolean isEmptyState() {
    // Only after a finished load: a loading (2) or retry (4) state with an empty list does not
    // show the empty text.
    return documents.isEmpty() && state == 5;
  }

  public final boolean isLoading() {
    return state == 2;
  }

  public final boolean isRetryState() {
    return state == 4;
  }

  public final boolean isRefreshing() {
    return state == 3;
  }

  public final void dismissDialog() {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  public final void loadDocuments(final String path, boolean pushPath, boolean refresh) {

    // Drops any running load or download and closes the download dialog first, so an older
    // response cannot overwrite the documents for the new path.
    resetPendingRequests();

    if (pushPath) {
      pathStack.push(path);
    }

    listener.onLoading();

    // The fetch runs on the AsyncTask pool and its callbacks come back on the main thread, where
    // the list and views are touched.
    Single<? extends WFMGetJobDocumentsRequest.Response> observable =
        applicationHub.fetchJobDocuments(applicationModel.getAccountUid(), jobId, path, refresh)
            .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
            .observeOn(AndroidSchedulers.mainThread());

    WFMGenericErrorHandlingSingleObserver<WFMGetJobDocumentsRequest.Response> observer =
        new WFMGenericErrorHandlingSingleObserver<WFMGetJobDocumentsRequest.Response>(
        getActivity(), this, listener, 3) {
      @Override
      public void onFinished() {
        // Any failure that ends here leaves state 4, which shows only the retry button.
        setStateAndRefresh(4);
      }

      @Override
      public void handleNext(WFMGetJobDocumentsRequest.Response response) {
        // Replaces the whole list, so a folder change never mixes old and new items.
        documents.clear();
        documents.addAll(response.getItems());
        adapter.notifyDataSetChanged();
      }

      @Override
      public void handleComplete() {
        setStateAndRefresh(5);
      }
    };
    observable.subscribe(observer);

    subscriptionPool.add(observer);

    // Pull-to-refresh passes true and gets state 3, which keeps the list shown; other loads get
    // state 2, which hides it behind the progress bar.
    if (refresh) {
      setStateAndRefresh(3);
    } else {
      setStateAndRefresh(2);
    }
  }

  public final void downloadDocument(final WFMDocument document) {
    // A download drops a running refresh; the list already shown stays.
    if (state == 3) {
      setStateAndRefresh(5);
    }
    // The order matters: state is already 5, so the reset below does not put it back to 1 and hide
    // the list.
    resetPendingRequests();

    showDownloadDialog();

    Flowable<WFMFileDownload> observable =
        applicationHub.downloadDocument(document)
            .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
            .observeOn(AndroidSchedulers.mainThread());

    WFMGenericErrorHandlingSubscriber<WFMFileDownload> subscriber =
        new WFMGenericErrorHandlingSubscriber<WFMFileDownload>(
        getActivity(), this, listener, 4) {
      @Override
      public void onFinished() {
        dismissDialog();
      }

      @Override
      public Bundle getDialogExtras() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_document", document);
        return bundle;
      }

      @Override
      public void handleNext(WFMFileDownload fileDownload) {
        // The stream sends progress updates and then an item marked downloaded, which opens the
        // file through the listener.
        if (fileDownload.isDownloaded()) {
          // Open document
          WFMJobDocumentsFragment.this.listener.onDocumentOpen(document);
        } else {
          // Update progress
          setDownloadProgress(fileDownload.getProgress());
        }
      }

      @Override
      public void handleComplete() {
        dismissDialog();
        // Redraws the rows, which can reflect the new local copy.
        adapter.notifyDataSetChanged();
      }
    };
    observable.subscribe(subscriber);

    subscriptionPool.add(subscriber);
  }

  public final void setDownloadProgress(int progress) {
    if (progressDialog != null) {
      progressDialog.setProgress(progress);
    } else {
      // Creates the dialog if none has been made yet; later updates only move its bar.
      showDownloadDialog();
    }
  }

  /**
   * updateViews is what applies the state to the views, so every state change goes through here.
   */
  public final void setStateAndRefresh(int state) {
    this.state = state;
    updateViews();
  }

  public final void setupRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setAdapter(adapter);
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // endOfItems is true when the last row is fully visible; with 10 items, the check is
        // position 9. An empty list compares -1 with -1 and also reports true.
        listener.onItemChanged(dy, layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1);
      }
    });
    adapter.setOnListItemClickListener(this);
  }

  public final void showDownloadDialog() {
    // Each call builds a fresh dialog and replaces the field, so dismissDialog acts on the latest
    // one.
    progressDialog = new ProgressDialog(getContext());
    progressDialog.setTitle(R.string.downloading_document);
    progressDialog.setIndeterminate(false);
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    progressDialog.show();
    progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog clears every pending request, not only the download.
        subscriptionPool.clear();
      }
    });
  }

  @Override
  public void onDialogResult(int requestCode, int resultCode, Bundle args) {
    // Result code 5 triggers the retry; any other result or request code is ignored.
    if (requestCode == 3
        && resultCode == 5) {
      // false for pushPath: a retry reloads the current folder without adding it to the stack
      // again.
      loadDocuments(currentPath(), false, false);
    } else if (requestCode == 4
        && resultCode == 5) {
      // The document comes from the bundle that getDialogExtras built under the same key.
      WFMDocument document = args.getParcelable("extra_document");
      if (document != null) {
        downloadDocument(document);
      } else {
        throw new IllegalStateException("Document data null when retrying download request");
      }
    }
  }

  @Override
  public View createView(LayoutInflater layoutInflater, ViewGroup container) {
    return layoutInflater.inflate(R.layout.fragment_job_documents, container, false);
  }

  @Override
  public void updateViews() {
    // Before the view exists, a state change is only stored in the field.
    if (!viewCreated) {
      return;
    }
    // For example, a load that returns no items gives state 5 with an empty list: the empty text
    // and the empty recycler both show, and the progress bar and retry button are hidden.
    mEmptyTextView.setVisibility(isEmptyState() ? View.VISIBLE : View.GONE);
    mRecyclerView.setVisibility(isContentVisible() ? View.VISIBLE : View.GONE);
    mProgressBar.setVisibility(isLoading() ? View.VISIBLE : View.GONE);
    mSwipeRefreshLayout.setRefreshing(isRefreshing());
    mRetryButton.setVisibility(isRetryState() ? View.VISIBLE : View.GONE);
  }

  @Override
  public Class getListenerClass() {
    return Listener.class;
  }

  @Override
  public String getSubtitle() {
    return getString(R.string.documents);
  }

  @Override
  public boolean shouldShowProgress() {
    // Back handling. With more than one path entry, for example a subfolder above the bottom
    // entry, it pops back to the parent, reloads it and returns true to say it was handled. At the
    // bottom entry it returns false.
    if (!pathStack.isEmpty() && pathStack.size() != 1) {
      pathStack.pop();
      listener.onLoading();
      loadDocuments(currentPath(), false, false);
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void initArguments(Bundle arguments) {
    // initArguments builds the adapter and wires the refresh and recycler listeners around it.
    adapter = new WFMDocumentRecyclerAdapter(getContext(), documents);
    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // A swipe refreshes the current folder in place, with refresh true and no stack push.
        loadDocuments(currentPath(), false, true);
      }
    });
    setupRecyclerView();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The job id is required; without it the screen cannot fetch anything, so it fails here.
    jobId = (Long) getArguments().getSerializable("extra_job_id");
    if (jobId == null) {
      throw new IllegalStateException("Documents screen started without Job ID");
    }
  }

  @Override
  public void onDestroyView() {
    // Stops the refresh spinner before the views go away.
    mSwipeRefreshLayout.setRefreshing(false);
    mSwipeRefreshLayout.clearAnimation();
    super.onDestroyView();
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onEvent(WFMDocumentsDeletedEvent event) {
    // The sticky copy is removed so that registering again in the next onStart does not deliver
    // the same deletion a second time.
    WFMDocumentsDeletedEvent stickyEvent = eventBus.getStickyEvent(WFMDocumentsDeletedEvent.class);
    if (stickyEvent != null) {
      eventBus.removeStickyEvent(stickyEvent);
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (getActivity() != null) {
      analytics.trackEvent("Job Document", getActivity());
    }
  }

  @Override
  public void onStart() {
    super.onStart();

    // Loads only from the initial state. A stop during loading or refreshing resets state 2 or 3
    // back to 1, so that load restarts here.
    if (state == 1) {
      loadDocuments(currentPath(), false, false);
    }

    // Registered after the load starts; sticky events posted while stopped are delivered here.
    eventBus.register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Clears the pool and moves an unfinished load back to 1, so the next onStart reloads.
    resetPendingRequests();
    eventBus.unregister(this);
  }

  @OnClick(R.id.retry_button)
  public void onRetryClick(View view) {
    loadDocuments(currentPath(), false, false);
  }

  @Override
  public void onItemClick(View view, int position) {
    // The position indexes the same list the adapter shows.
    WFMDocument document = documents.get(position);
    switch (document.getDocumentDetails().getType()) {
      case FOLDER:
        // pushPath is true, so back handling can later pop this folder.
        loadDocuments(document.getDocumentDetails().getPath(), true, false);
        if (getActivity() != null) {
          analytics.trackEvent("Job Document Folder", getActivity());
        }
        break;
      case FILE:
        openDocument(document);
        break;
    }
  }

  /**
   * Unlike resetPendingLoad, this leaves the download dialog open.
   */
  public final void resetPendingDownload() {
    subscriptionPool.clear();
    if (state == 2 || state == 3) {
      setStateAndRefresh(1);
    }
  }

  public final void resetPendingLoad() {
    subscriptionPool.clear();
    dismissDialog();
    if (state == 2 || state == 3) {
      setStateAndRefresh(1);
    }
  }

  /**
   * The clear calls are repeated in each step. Both reset helpers turn loading back into
   * initial, and resetPendingLoad also dismisses the download dialog.
   */
  public void resetPendingRequests() {
    subscriptionPool.clear();
    resetPendingDownload();
    resetPendingLoad();
  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onEvent(WFMDocumentsAddedEvent event) {
    WFMDocumentsAddedEvent stickyEvent = eventBus.getStickyEvent(WFMDocumentsAddedEvent.class);
    if (stickyEvent != null) {
      eventBus.removeStickyEvent(stickyEvent);
    }
    // A refresh (state 3) keeps the current list shown while the added documents are fetched.
    loadDocuments(currentPath(), false, true);
  }
}
