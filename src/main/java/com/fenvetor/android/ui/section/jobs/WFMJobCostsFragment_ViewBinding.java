/*
 * Looks up the costs fragment's four views by id in the inflated layout when it is constructed,
 * and nulls them again on unbind. Each binding can be unbound only once, because unbind clears its
 * own target first.
 */
package com.fenvetor.android.ui.section.jobs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobCostsFragment_ViewBinding implements Unbinder {
  public WFMJobCostsFragment target;

  public WFMJobCostsFragment_ViewBinding(WFMJobCostsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // Uses findRequiredView rather than the typed variant, so the progress bar is stored as a
    // plain View and no class check is made.
    target.mLoadingProgressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'mLoadingProgressBar'");
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'mEmptyTextView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WFMJobCostsFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields on a
    // fragment that has moved on.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadingProgressBar = null;
    target.mEmptyTextView = null;
    target.mSwipeRefreshLayout = null;
  }
}
