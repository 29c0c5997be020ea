/*
 * Fills the staff list header holder's label TextView from the row's label_textview and empties it
 * again on unbind; one instance serves one holder.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobStaffRecyclerAdapter$LabelHeaderViewHolder_ViewBinding implements Unbinder {

  public WFMJobStaffRecyclerAdapter.LabelHeaderViewHolder target;

  public WFMJobStaffRecyclerAdapter$LabelHeaderViewHolder_ViewBinding(
      WFMJobStaffRecyclerAdapter.LabelHeaderViewHolder target, View source) {
    this.target = target;

    // Throws with the quoted field name in its message when the row has no such view or it is not
    // a TextView.
    target.mLabelTextView = Utils.findRequiredViewAsType(source, R.id.label_textview, "field 'mLabelTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMJobStaffRecyclerAdapter.LabelHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabelTextView = null;
  }
}
