/*
 * Binds the status fragment's recycler view and progress bar fields to views in an inflated
 * layout, failing if either id is absent from source. unbind drops the target and nulls both
 * fields, and a second call throws IllegalStateException.
 */
package com.fenvetor.android.ui.jobfilters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobFiltersStatusFragment_ViewBinding implements Unbinder {
  public WFMJobFiltersStatusFragment target;

  public WFMJobFiltersStatusFragment_ViewBinding(WFMJobFiltersStatusFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingProgressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'mLoadingProgressBar'");
  }

  @Override
  public void unbind() {
    WFMJobFiltersStatusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLoadingProgressBar = null;
  }
}
