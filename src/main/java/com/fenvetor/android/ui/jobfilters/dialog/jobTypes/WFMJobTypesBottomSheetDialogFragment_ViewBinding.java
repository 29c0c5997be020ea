/*
 * Finds the fragment's progress bar, content layout and RecyclerView by id in the inflated sheet
 * layout and assigns them. The required lookups fail if an id is absent. unbind nulls the fields
 * and clears target, so a second unbind throws IllegalStateException.
 */
package com.fenvetor.android.ui.jobfilters.dialog.jobTypes;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobTypesBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private WFMJobTypesBottomSheetDialogFragment target;

  public WFMJobTypesBottomSheetDialogFragment_ViewBinding(WFMJobTypesBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    target.mLoadingProgressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'mLoadingProgressBar'");
    target.mContentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WFMJobTypesBottomSheetDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingProgressBar = null;
    target.mContentLayout = null;
    target.mRecyclerView = null;
  }
}
