/*
 * Binds the fragment's list, progress bar and swipe layout by looking each one up in source and
 * storing it on the target; unbind later clears the target reference and the three fields.
 */
package com.fenvetor.android.ui.section.today;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMDayEntryListFragment_ViewBinding implements Unbinder {
  public WFMDayEntryListFragment target;

  public WFMDayEntryListFragment_ViewBinding(WFMDayEntryListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name goes into the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * May run only once; after it the fragment's view fields are null, so updateViews must not touch
   * them while viewCreated is set.
   */
  @Override
  public void unbind() {
    WFMDayEntryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mSwipeRefreshLayout = null;
  }
}
