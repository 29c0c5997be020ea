/*
 * Holds the add-task footer button lookup for the task list: the constructor finds
 * footer_action_button in the row as a TextView and stores it on the holder, and unbind releases
 * both.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobTasksRecyclerAdapter$AddTaskFooterViewHolder_ViewBinding implements Unbinder {

  public WFMJobTasksRecyclerAdapter.AddTaskFooterViewHolder target;

  public WFMJobTasksRecyclerAdapter$AddTaskFooterViewHolder_ViewBinding(
      WFMJobTasksRecyclerAdapter.AddTaskFooterViewHolder target, View source) {
    this.target = target;

    target.mAddTaskButton = Utils.findRequiredViewAsType(source, R.id.footer_action_button, "field 'mAddTaskButton'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMJobTasksRecyclerAdapter.AddTaskFooterViewHolder target = this.target;
    // Throws on a repeated unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddTaskButton = null;
  }
}
