/*
 * Binds the fragment's three view fields to views found by id under the given root, and clears
 * them again on unbind. findRequiredViewAsType fails when a view is absent or of another type, and
 * the quoted field description names the field in that failure.
 */
package com.fenvetor.android.ui.section.jobs;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobAllTasksFragment_ViewBinding implements Unbinder {
  private WFMJobAllTasksFragment target;

  public WFMJobAllTasksFragment_ViewBinding(WFMJobAllTasksFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Nulling target first makes a second unbind throw; clearing the fields stops the fragment
   * holding views after unbinding.
   */
  @Override
  public void unbind() {
    WFMJobAllTasksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mSwipeRefreshLayout = null;
  }
}
