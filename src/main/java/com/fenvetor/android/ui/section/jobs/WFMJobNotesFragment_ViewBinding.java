/*
 * Looks up the notes screen's recycler, progress bar, empty text and swipe refresh layout under
 * source and stores them in the fragment's fields. Every lookup is required, so a missing id fails
 * at bind time. unbind clears the fields and can run only once.
 */
package com.fenvetor.android.ui.section.jobs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobNotesFragment_ViewBinding implements Unbinder {
  public WFMJobNotesFragment target;

  public WFMJobNotesFragment_ViewBinding(WFMJobNotesFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingProgressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'mLoadingProgressBar'");
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'mEmptyTextView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WFMJobNotesFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadingProgressBar = null;
    target.mEmptyTextView = null;
    target.mSwipeRefreshLayout = null;
  }
}
