/*
 * Binds the submit row's single control to its view by id and clears it again. The control is
 * looked up as a TextView, so any TextView subclass in the layout fits.
 */
package com.fenvetor.android.ui.section.today.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMDayEntryRecyclerAdapter$SubmitViewHolder_ViewBinding implements Unbinder {
  public WFMDayEntryRecyclerAdapter.SubmitViewHolder target;

  public WFMDayEntryRecyclerAdapter$SubmitViewHolder_ViewBinding(
      WFMDayEntryRecyclerAdapter.SubmitViewHolder target, View source) {
    this.target = target;

    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'mSubmitButton'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMDayEntryRecyclerAdapter.SubmitViewHolder target = this.target;
    // Repeated unbinding throws once the holder reference is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubmitButton = null;
  }
}
