/*
 * Binds a label header row: the constructor finds the required label text view in the row and
 * stores it on the holder, and unbind clears that field again.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobMilestonesRecyclerAdapter$LabelHeaderViewHolder_ViewBinding implements Unbinder {
  public WFMJobMilestonesRecyclerAdapter.LabelHeaderViewHolder target;

  public WFMJobMilestonesRecyclerAdapter$LabelHeaderViewHolder_ViewBinding(
      WFMJobMilestonesRecyclerAdapter.LabelHeaderViewHolder target, View source) {
    this.target = target;

    target.mLabelTextView = Utils.findRequiredViewAsType(source, R.id.label_textview, "field 'mLabelTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMJobMilestonesRecyclerAdapter.LabelHeaderViewHolder target = this.target;
    // Setting target to null before clearing the field makes a second unbind call fail here with
    // an IllegalStateException instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabelTextView = null;
  }
}
