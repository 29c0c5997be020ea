/*
 * Connects a CostHeaderViewHolder's total text field to the required total_cost_textview in the
 * header row, and unbind clears it again, allowing only one unbind.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobCostsRecyclerAdapter$CostHeaderViewHolder_ViewBinding implements Unbinder {
  public WFMJobCostsRecyclerAdapter.CostHeaderViewHolder target;

  public WFMJobCostsRecyclerAdapter$CostHeaderViewHolder_ViewBinding(
      WFMJobCostsRecyclerAdapter.CostHeaderViewHolder target, View source) {
    this.target = target;

    target.mTotalTextView = Utils.findRequiredViewAsType(source, R.id.total_cost_textview, "field 'mTotalTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMJobCostsRecyclerAdapter.CostHeaderViewHolder target = this.target;
    // target is nulled on the first unbind, so a repeated call throws here rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotalTextView = null;
  }
}
