/*
 * Binds the staff fragment's four view fields to views in an inflated layout and releases them
 * again. The constructor looks each id up in source, and the typed lookups also cast to the
 * field's class. unbind drops the target reference first, then nulls the four fields; a second
 * call throws IllegalStateException.
 */
package com.fenvetor.android.ui.jobfilters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobFiltersStaffSelectFragment_ViewBinding implements Unbinder {
  public WFMJobFiltersStaffSelectFragment target;

  public WFMJobFiltersStaffSelectFragment_ViewBinding(WFMJobFiltersStaffSelectFragment target,
      View source) {
    this.target = target;

    // A lookup fails when the id is absent from source, and its message gives the quoted field
    // name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingProgressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'mLoadingProgressBar'");
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'mEmptyTextView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WFMJobFiltersStaffSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadingProgressBar = null;
    target.mEmptyTextView = null;
    target.mSwipeRefreshLayout = null;
  }
}
