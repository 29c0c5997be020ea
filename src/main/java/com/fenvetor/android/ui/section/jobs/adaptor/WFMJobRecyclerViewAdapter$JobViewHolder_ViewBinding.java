/*
 * Binds a job row by finding its single required text view in the row and storing it on the
 * holder; unbind clears that field again.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobRecyclerViewAdapter$JobViewHolder_ViewBinding implements Unbinder {
  public WFMJobRecyclerViewAdapter.JobViewHolder target;

  public WFMJobRecyclerViewAdapter$JobViewHolder_ViewBinding(WFMJobRecyclerViewAdapter.JobViewHolder target,
      View source) {
    this.target = target;

    target.mFirstTextView = Utils.findRequiredViewAsType(source, R.id.first_textview, "field 'mFirstTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMJobRecyclerViewAdapter.JobViewHolder target = this.target;
    // Setting target to null first makes any second unbind call throw an IllegalStateException
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstTextView = null;
  }
}
