/*
 * Binds the header holder's single TextView from its row by id and clears it on unbind; a second
 * unbind throws because target is already null.
 */
package com.fenvetor.android.ui.section.today.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMTimeEntryRecyclerAdapter$TimeEntryHeaderViewHolder_ViewBinding implements Unbinder {
  public WFMTimeEntryRecyclerAdapter.TimeEntryHeaderViewHolder target;

  public WFMTimeEntryRecyclerAdapter$TimeEntryHeaderViewHolder_ViewBinding(
      WFMTimeEntryRecyclerAdapter.TimeEntryHeaderViewHolder target, View source) {
    this.target = target;

    // Throws if the header row layout lacks this id.
    target.mHeaderTextView = Utils.findRequiredViewAsType(source, R.id.time_entry_header_textview, "field 'mHeaderTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMTimeEntryRecyclerAdapter.TimeEntryHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderTextView = null;
  }
}
