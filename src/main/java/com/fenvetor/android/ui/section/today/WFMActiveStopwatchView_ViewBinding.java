/*
 * Connects a WFMActiveStopwatchView to its inflated layout. The constructor looks up the two text
 * views and the stopwatch layout in source, stores them on the target, and routes clicks to
 * onStopClick and onViewStopwatchClick through debouncing listeners. unbind reverses this once,
 * nulling the view fields and removing both click listeners.
 */
package com.fenvetor.android.ui.section.today;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMActiveStopwatchView_ViewBinding implements Unbinder {
  public WFMActiveStopwatchView target;

  /**
   * Kept only so that unbind can remove the click listeners set here.
   */
  public View activeDurationView;

  public View stopwatchLayoutView;

  public WFMActiveStopwatchView_ViewBinding(final WFMActiveStopwatchView target, View source) {
    this.target = target;

    View view;
    target.mStartTimeTextview = Utils.findRequiredViewAsType(source, R.id.starttime_textview, "field 'mStartTimeTextview'", TextView.class);
    // findRequiredView throws when the id is missing from source; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.active_duration_textview, "field 'mActiveDurationTextview' and method 'onStopClick'");
    target.mActiveDurationTextview = Utils.castView(view, R.id.active_duration_textview, "field 'mActiveDurationTextview'", TextView.class);
    activeDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStopClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.stopwatch_layout, "method 'onViewStopwatchClick'");
    stopwatchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewStopwatchClick();
      }
    });
  }

  @Override
  public void unbind() {
    WFMActiveStopwatchView target = this.target;
    // Clearing target before the rest means a second unbind fails here instead of touching the
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartTimeTextview = null;
    target.mActiveDurationTextview = null;

    activeDurationView.setOnClickListener(null);
    activeDurationView = null;
    stopwatchLayoutView.setOnClickListener(null);
    stopwatchLayoutView = null;
  }
}
