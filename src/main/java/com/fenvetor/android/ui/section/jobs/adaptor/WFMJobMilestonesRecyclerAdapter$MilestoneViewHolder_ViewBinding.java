/*
 * Binds a milestone row by finding its two text views and its completion checkbox in the row view
 * and storing them on the holder, then clears all three on unbind so the holder stops referencing
 * the row's views.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobMilestonesRecyclerAdapter$MilestoneViewHolder_ViewBinding implements Unbinder {
  public WFMJobMilestonesRecyclerAdapter.MilestoneViewHolder target;

  public WFMJobMilestonesRecyclerAdapter$MilestoneViewHolder_ViewBinding(
      WFMJobMilestonesRecyclerAdapter.MilestoneViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout without one of these ids fails when binding, with
    // the field name in the error message.
    target.mFirstTextView = Utils.findRequiredViewAsType(source, R.id.first_textview, "field 'mFirstTextView'", TextView.class);
    target.mSecondTextView = Utils.findRequiredViewAsType(source, R.id.second_textview, "field 'mSecondTextView'", TextView.class);
    target.mIsCompletedCheckBox = Utils.findRequiredViewAsType(source, R.id.is_completed_checkbox, "field 'mIsCompletedCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    WFMJobMilestonesRecyclerAdapter.MilestoneViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstTextView = null;
    target.mSecondTextView = null;
    target.mIsCompletedCheckBox = null;
  }
}
