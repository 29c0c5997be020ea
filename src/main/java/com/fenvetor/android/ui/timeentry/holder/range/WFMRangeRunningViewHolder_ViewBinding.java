/*
 * Binds WFMRangeRunningViewHolder's start label, duration label and progress bar, and makes taps
 * on duration_textiew call stopButtonClick through a listener that drops quick repeat taps. A
 * missing id fails with the quoted field description.
 */
package com.fenvetor.android.ui.timeentry.holder.range;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMRangeRunningViewHolder_ViewBinding implements Unbinder {
  public WFMRangeRunningViewHolder target;

  /**
   * Kept here so unbind can still remove the click listener after the target's fields are nulled.
   */
  public View durationTextView;

  public WFMRangeRunningViewHolder_ViewBinding(final WFMRangeRunningViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mStartTimeTextView = Utils.findRequiredViewAsType(source, R.id.start_time_textiew, "field 'mStartTimeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.duration_textiew, "field 'mDurationTextView' and method 'stopButtonClick'");
    target.mDurationTextView = Utils.castView(view, R.id.duration_textiew, "field 'mDurationTextView'", TextView.class);
    durationTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stopButtonClick(v);
      }
    });
    target.mLoadingProgressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'mLoadingProgressBar'");
  }

  @Override
  public void unbind() {
    WFMRangeRunningViewHolder target = this.target;
    // A second unbind throws rather than touching the already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartTimeTextView = null;
    target.mDurationTextView = null;
    target.mLoadingProgressBar = null;

    durationTextView.setOnClickListener(null);
    durationTextView = null;
  }
}
