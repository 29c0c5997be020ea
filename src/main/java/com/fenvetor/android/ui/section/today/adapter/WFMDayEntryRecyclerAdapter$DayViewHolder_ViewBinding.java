/*
 * Binds the four text views of a day row holder to views found by id under the row view, and
 * clears them again. The constructor fails at once on any missing or mistyped view. unbind drops
 * the stored holder before nulling its fields, so a repeated call throws.
 */
package com.fenvetor.android.ui.section.today.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMDayEntryRecyclerAdapter$DayViewHolder_ViewBinding implements Unbinder {
  public WFMDayEntryRecyclerAdapter.DayViewHolder target;

  public WFMDayEntryRecyclerAdapter$DayViewHolder_ViewBinding(
      WFMDayEntryRecyclerAdapter.DayViewHolder target, View source) {
    // Lookups run in field order, and any one that fails stops the rest; the holder is already
    // stored when that happens.
    this.target = target;

    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'mDateTextView'", TextView.class);
    target.mCountTextView = Utils.findRequiredViewAsType(source, R.id.count_textview, "field 'mCountTextView'", TextView.class);
    target.mTodayChipTextView = Utils.findRequiredViewAsType(source, R.id.today_chip_text_view, "field 'mTodayChipTextView'", TextView.class);
    target.mTotalTimeTextView = Utils.findRequiredViewAsType(source, R.id.total_time_textview, "field 'mTotalTimeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMDayEntryRecyclerAdapter.DayViewHolder target = this.target;
    // Clearing the reference first means a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateTextView = null;
    target.mCountTextView = null;
    target.mTodayChipTextView = null;
    target.mTotalTimeTextView = null;
  }
}
