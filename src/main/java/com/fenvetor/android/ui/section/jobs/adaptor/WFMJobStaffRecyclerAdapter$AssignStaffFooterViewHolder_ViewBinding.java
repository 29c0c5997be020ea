/*
 * Looks up the assign-staff footer's button in the row view and stores it on the holder, then on
 * unbind drops both the holder and the button reference so neither stays referenced from here.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobStaffRecyclerAdapter$AssignStaffFooterViewHolder_ViewBinding implements Unbinder {

  public WFMJobStaffRecyclerAdapter.AssignStaffFooterViewHolder target;

  public WFMJobStaffRecyclerAdapter$AssignStaffFooterViewHolder_ViewBinding(
      WFMJobStaffRecyclerAdapter.AssignStaffFooterViewHolder target, View source) {
    this.target = target;

    target.mAssignStaffButton = Utils.findRequiredViewAsType(source, R.id.footer_action_button, "field 'mAssignStaffButton'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMJobStaffRecyclerAdapter.AssignStaffFooterViewHolder target = this.target;
    // Because target is nulled right after this check, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAssignStaffButton = null;
  }
}
