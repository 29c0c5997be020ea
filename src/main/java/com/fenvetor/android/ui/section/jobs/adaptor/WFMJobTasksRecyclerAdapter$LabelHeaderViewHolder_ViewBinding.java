/*
 * Binds the task list header holder's two TextViews, the section label and the see-all button,
 * from their ids in the row, then clears both along with the holder reference on unbind.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobTasksRecyclerAdapter$LabelHeaderViewHolder_ViewBinding implements Unbinder {

  public WFMJobTasksRecyclerAdapter.LabelHeaderViewHolder target;

  public WFMJobTasksRecyclerAdapter$LabelHeaderViewHolder_ViewBinding(
      WFMJobTasksRecyclerAdapter.LabelHeaderViewHolder target, View source) {
    this.target = target;

    target.mLabelTextView = Utils.findRequiredViewAsType(source, R.id.label_textview, "field 'mLabelTextView'", TextView.class);
    // The button is looked up as a TextView, so any TextView subclass with this id qualifies; a
    // missing view throws.
    target.mLabelButton = Utils.findRequiredViewAsType(source, R.id.label_button, "field 'mLabelButton'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMJobTasksRecyclerAdapter.LabelHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabelTextView = null;
    target.mLabelButton = null;
  }
}
