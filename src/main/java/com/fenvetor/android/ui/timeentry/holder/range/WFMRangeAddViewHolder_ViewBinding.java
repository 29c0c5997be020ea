/*
 * Connects WFMRangeAddViewHolder's fields to the views inside source and routes clicks on
 * start_textiew to startButtonClick. Every id is looked up as a required view, so a layout without
 * one fails with the quoted field description. unbind reverses each step.
 */
package com.fenvetor.android.ui.timeentry.holder.range;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMRangeAddViewHolder_ViewBinding implements Unbinder {
  public WFMRangeAddViewHolder target;

  /**
   * Held separately because unbind nulls the target's fields before it removes this view's click
   * listener.
   */
  public View startTextView;

  public WFMRangeAddViewHolder_ViewBinding(final WFMRangeAddViewHolder target, View source) {
    this.target = target;

    View view;
    target.mLoadingProgressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'mLoadingProgressBar'");
    target.mStartTimeEditText = Utils.findRequiredViewAsType(source, R.id.start_time_edittext, "field 'mStartTimeEditText'", EditText.class);
    target.mEndTimeEditText = Utils.findRequiredViewAsType(source, R.id.end_time_edittext, "field 'mEndTimeEditText'", EditText.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mStopwatchLayout = Utils.findRequiredView(source, R.id.stopwatch_layout, "field 'mStopwatchLayout'");
    view = Utils.findRequiredView(source, R.id.start_textiew, "field 'mStartTextView' and method 'startButtonClick'");
    target.mStartTextView = Utils.castView(view, R.id.start_textiew, "field 'mStartTextView'", TextView.class);
    startTextView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls startButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startButtonClick(v);
      }
    });
    target.mOrTextView = Utils.findRequiredViewAsType(source, R.id.or_textiew, "field 'mOrTextView'", TextView.class);
    target.mDurationTextView = Utils.findRequiredViewAsType(source, R.id.duration_textiew, "field 'mDurationTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMRangeAddViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingProgressBar = null;
    target.mStartTimeEditText = null;
    target.mEndTimeEditText = null;
    target.mDivider = null;
    target.mStopwatchLayout = null;
    target.mStartTextView = null;
    target.mOrTextView = null;
    target.mDurationTextView = null;

    startTextView.setOnClickListener(null);
    startTextView = null;
  }
}
