/*
 * Binds WFMRangeViewViewHolder's three TextViews to the views in source. Each id is required, so a
 * layout without one fails with the quoted field description. unbind clears the target reference
 * first, so a second call throws, then nulls the three fields; with no click handlers, there is
 * nothing else to detach.
 */
package com.fenvetor.android.ui.timeentry.holder.range;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMRangeViewViewHolder_ViewBinding implements Unbinder {
  public WFMRangeViewViewHolder target;

  public WFMRangeViewViewHolder_ViewBinding(WFMRangeViewViewHolder target, View source) {
    this.target = target;

    target.mStartTimeTextView = Utils.findRequiredViewAsType(source, R.id.start_time_textview, "field 'mStartTimeTextView'", TextView.class);
    target.mEndTimeTextView = Utils.findRequiredViewAsType(source, R.id.end_time_textview, "field 'mEndTimeTextView'", TextView.class);
    target.mDurationTextView = Utils.findRequiredViewAsType(source, R.id.duration_textiew, "field 'mDurationTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMRangeViewViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartTimeTextView = null;
    target.mEndTimeTextView = null;
    target.mDurationTextView = null;
  }
}
