/*
 * Binds WFMRangeEditViewHolder's two EditTexts and duration label to the views in source, each
 * looked up as required. No click handler is wired, so unbind only nulls the three fields.
 */
package com.fenvetor.android.ui.timeentry.holder.range;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMRangeEditViewHolder_ViewBinding implements Unbinder {
  public WFMRangeEditViewHolder target;

  public WFMRangeEditViewHolder_ViewBinding(WFMRangeEditViewHolder target, View source) {
    this.target = target;

    target.mStartTimeEditText = Utils.findRequiredViewAsType(source, R.id.start_time_edittext, "field 'mStartTimeEditText'", EditText.class);
    target.mEndTimeEditText = Utils.findRequiredViewAsType(source, R.id.end_time_edittext, "field 'mEndTimeEditText'", EditText.class);
    target.mDurationTextView = Utils.findRequiredViewAsType(source, R.id.duration_textiew, "field 'mDurationTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMRangeEditViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the check above and throws.
    this.target = null;

    target.mStartTimeEditText = null;
    target.mEndTimeEditText = null;
    target.mDurationTextView = null;
  }
}
