/*
 * Looks up the fragment's list, progress bar and refresh layout in an inflated view and assigns
 * them to its public fields. The constructor does the lookups, each by id and checked against the
 * expected type, with the field name in the failure message if a view is missing. unbind sets all
 * three fields back to null and drops the fragment, so a second unbind throws
 * IllegalStateException.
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
 * Holds the fragment between binding and unbinding; null marks the bindings as cleared.
 */
public class WFMJobInfoFragment_ViewBinding implements Unbinder {
  public WFMJobInfoFragment fragment;

  public WFMJobInfoFragment_ViewBinding(WFMJobInfoFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    fragment.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WFMJobInfoFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.mRecyclerView = null;
    fragment.mProgressBar = null;
    fragment.mSwipeRefreshLayout = null;
  }
}
