/*
 * Fills the fragment's view fields from the inflated layout by id and hooks the retry button's
 * click. unbind undoes this in reverse, nulling each field and the click listener so neither keeps
 * the views alive. The fragment must not use these fields after unbind.
 */
package com.fenvetor.android.ui.section.jobs;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

/**
 * Binds the layout views to the fragment fields and routes retry button clicks to onRetryClick.
 */
public class WFMJobDocumentsFragment_ViewBinding implements Unbinder {
  public WFMJobDocumentsFragment target;

  public View retryButtonView;

  public WFMJobDocumentsFragment_ViewBinding(final WFMJobDocumentsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or wrong view type fails here and names the field in
    // its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.document_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'mEmptyTextView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    // Found untyped first, because the same view is both cast into the field and kept for its
    // click listener.
    view = Utils.findRequiredView(source, R.id.retry_button, "field 'mRetryButton' and method 'onRetryClick'");
    target.mRetryButton = Utils.castView(view, R.id.retry_button, "field 'mRetryButton'", Button.class);
    // Kept so unbind can detach the listener after the fragment field is cleared.
    retryButtonView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap does not start several
    // retries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRetryClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WFMJobDocumentsFragment target = this.target;
    // A second unbind fails, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that the binding holds no reference to the fragment even while the fields
    // are being nulled.
    this.target = null;

    target.mRecyclerView = null;
    target.mEmptyTextView = null;
    target.mSwipeRefreshLayout = null;
    target.mProgressBar = null;
    target.mRetryButton = null;

    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
