/*
 * Connects a CostViewHolder's description, quantity and total text fields to the matching required
 * views in a cost row. The constructor fails when any of the three views is missing or has another
 * type, and unbind clears the fields and the holder reference once.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobCostsRecyclerAdapter$CostViewHolder_ViewBinding implements Unbinder {
  public WFMJobCostsRecyclerAdapter.CostViewHolder target;

  public WFMJobCostsRecyclerAdapter$CostViewHolder_ViewBinding(
      WFMJobCostsRecyclerAdapter.CostViewHolder target, View source) {
    this.target = target;

    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.cost_description_textview, "field 'mDescriptionTextView'", TextView.class);
    target.mQuantityTextView = Utils.findRequiredViewAsType(source, R.id.cost_quantity_textview, "field 'mQuantityTextView'", TextView.class);
    target.mTotalTextView = Utils.findRequiredViewAsType(source, R.id.cost_total_textview, "field 'mTotalTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMJobCostsRecyclerAdapter.CostViewHolder target = this.target;
    // After the first unbind target is null, so calling unbind again throws an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescriptionTextView = null;
    target.mQuantityTextView = null;
    target.mTotalTextView = null;
  }
}
