/*
 * Binds the header row's previous, current and next controls to views found by id, and clears them
 * again. Previous and next are looked up as LinearLayouts, while current is a Button. A layout
 * whose views have other types fails in the constructor. unbind nulls the stored holder first, so
 * only one call succeeds.
 */
package com.fenvetor.android.ui.section.today.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMDayEntryRecyclerAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public WFMDayEntryRecyclerAdapter.HeaderViewHolder target;

  public WFMDayEntryRecyclerAdapter$HeaderViewHolder_ViewBinding(
      WFMDayEntryRecyclerAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.mPreviousButton = Utils.findRequiredViewAsType(source, R.id.previous_button, "field 'mPreviousButton'", LinearLayout.class);
    target.mCurrentButton = Utils.findRequiredViewAsType(source, R.id.current_button, "field 'mCurrentButton'", Button.class);
    target.mNextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'mNextButton'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A holder already unbound throws here and its fields stay null.
    WFMDayEntryRecyclerAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviousButton = null;
    target.mCurrentButton = null;
    target.mNextButton = null;
  }
}
