/*
 * Finds the loading row's ProgressBar by R.id.progressbar in the source view and assigns it to the
 * holder's mProgressBar, then clears that field on unbind.
 */
package com.fenvetor.android.ui.util.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMEndlessRecyclerViewAdapter$LoadingViewHolder_ViewBinding implements
    Unbinder {
  public WFMEndlessRecyclerViewAdapter.LoadingViewHolder target;

  public WFMEndlessRecyclerViewAdapter$LoadingViewHolder_ViewBinding(
      WFMEndlessRecyclerViewAdapter.LoadingViewHolder target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WFMEndlessRecyclerViewAdapter.LoadingViewHolder target = this.target;
    // The null target marks a finished unbind, so a second call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
