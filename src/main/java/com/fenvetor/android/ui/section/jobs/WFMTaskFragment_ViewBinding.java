/*
 * Looks up the task screen's list, progress bar and pull-to-refresh layout in the given root view
 * and stores them in the fragment's fields as soon as the binding is built. unbind later nulls
 * those same fields. findRequiredViewAsType fails when an id is missing or has the wrong type, and
 * its message names the quoted field.
 */
package com.fenvetor.android.ui.section.jobs;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

/**
 * Binds the task screen's list, progress bar and pull-to-refresh layout.
 */
public class WFMTaskFragment_ViewBinding implements Unbinder {
  public WFMTaskFragment fragment;

  public WFMTaskFragment_ViewBinding(WFMTaskFragment fragment, View source) {
    this.fragment = fragment;
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WFMTaskFragment fragment = this.fragment;
    // A second unbind throws, because the first one already cleared the fragment reference.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.mRecyclerView = null;
    fragment.mProgressBar = null;
    fragment.mSwipeRefreshLayout = null;
  }
}
