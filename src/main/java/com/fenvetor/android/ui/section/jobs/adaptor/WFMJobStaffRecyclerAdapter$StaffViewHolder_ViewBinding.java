/*
 * Connects a staff row holder to its four views: the name and allocated-minutes labels, plus the
 * foreground and dismiss background views that the swipe code moves and shows. unbind nulls all
 * four and the holder reference, and can run only once.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobStaffRecyclerAdapter$StaffViewHolder_ViewBinding implements Unbinder {

  public WFMJobStaffRecyclerAdapter.StaffViewHolder target;

  public WFMJobStaffRecyclerAdapter$StaffViewHolder_ViewBinding(
      WFMJobStaffRecyclerAdapter.StaffViewHolder target, View source) {
    this.target = target;

    target.mFirstTextView = Utils.findRequiredViewAsType(source, R.id.first_textview, "field 'mFirstTextView'", TextView.class);
    target.mAllocatedMinutesTextView = Utils.findRequiredViewAsType(source, R.id.allocated_minutes_textview, "field 'mAllocatedMinutesTextView'", TextView.class);
    // The two swipe views are fetched as plain View, so any view type with these ids is accepted;
    // only their presence is required.
    target.mDismissBackgroundView = Utils.findRequiredView(source, R.id.dismiss_background_view, "field 'mDismissBackgroundView'");
    target.mForegroundView = Utils.findRequiredView(source, R.id.foreground_view, "field 'mForegroundView'");
  }

  @Override
  public void unbind() {
    WFMJobStaffRecyclerAdapter.StaffViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstTextView = null;
    target.mAllocatedMinutesTextView = null;
    target.mDismissBackgroundView = null;
    target.mForegroundView = null;
  }
}
