/*
 * Binds a task row holder to its name label, secondary label and completion checkbox, each looked
 * up by id and required to exist with the stated type. unbind clears all three and the holder
 * reference, and throws if called again.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobTasksRecyclerAdapter$TaskViewHolder_ViewBinding implements Unbinder {

  public WFMJobTasksRecyclerAdapter.TaskViewHolder target;

  public WFMJobTasksRecyclerAdapter$TaskViewHolder_ViewBinding(
      WFMJobTasksRecyclerAdapter.TaskViewHolder target, View source) {
    this.target = target;

    target.mFirstTextView = Utils.findRequiredViewAsType(source, R.id.first_textview, "field 'mFirstTextView'", TextView.class);
    target.mSecondTextView = Utils.findRequiredViewAsType(source, R.id.second_textview, "field 'mSecondTextView'", TextView.class);
    // Typed as CheckBox, so another widget under this id fails here with the field name in the
    // error.
    target.mIsCompletedCheckBox = Utils.findRequiredViewAsType(source, R.id.is_completed_checkbox, "field 'mIsCompletedCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    WFMJobTasksRecyclerAdapter.TaskViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstTextView = null;
    target.mSecondTextView = null;
    target.mIsCompletedCheckBox = null;
  }
}
