/*
 * Binds the fields of WFMTimeEntryRecyclerAdapter.ConfirmedTimeEntryViewHolder to views found in
 * its row, and clears them again. The constructor looks up each view by id inside the source view
 * and assigns it to the holder's public field. unbind nulls those same fields and drops the holder
 * reference. A binding can be cleared only once.
 */
package com.fenvetor.android.ui.section.today.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMTimeEntryRecyclerAdapter$ConfirmedTimeEntryViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  public WFMTimeEntryRecyclerAdapter.ConfirmedTimeEntryViewHolder target;

  public WFMTimeEntryRecyclerAdapter$ConfirmedTimeEntryViewHolder_ViewBinding(WFMTimeEntryRecyclerAdapter.ConfirmedTimeEntryViewHolder target,
      View source) {
    this.target = target;

    // Each ButterKnife lookup throws if the id is not in the row, naming the quoted field in the
    // message, so the row layout must contain every one of these ids. The AsType variant also
    // casts the found view to TextView.
    target.mStartAndEndTimeLayout = Utils.findRequiredView(source, R.id.start_and_end_time_layout, "field 'mStartAndEndTimeLayout'");
    target.mStartTimeTextView = Utils.findRequiredViewAsType(source, R.id.start_time_textview, "field 'mStartTimeTextView'", TextView.class);
    target.mStopTimeTextView = Utils.findRequiredViewAsType(source, R.id.stop_time_textview, "field 'mStopTimeTextView'", TextView.class);
    target.mStartEndOrDurationTimeLayout = Utils.findRequiredView(source, R.id.start_end_or_duration_time_layout, "field 'mStartEndOrDurationTimeLayout'");
    target.mFromTillTimeTextView = Utils.findRequiredViewAsType(source, R.id.from_till_time_textview, "field 'mFromTillTimeTextView'", TextView.class);
    target.mStartEndOrDurationTimeTextView = Utils.findRequiredViewAsType(source, R.id.start_end_or_duration_time_textview, "field 'mStartEndOrDurationTimeTextView'", TextView.class);
    target.mFirstTextView = Utils.findRequiredViewAsType(source, R.id.first_textview, "field 'mFirstTextView'", TextView.class);
    target.mSecondTextView = Utils.findRequiredViewAsType(source, R.id.second_textview, "field 'mSecondTextView'", TextView.class);
    target.mThirdTextView = Utils.findRequiredViewAsType(source, R.id.third_textview, "field 'mThirdTextView'", TextView.class);
    target.mDismissBackgroundView = Utils.findRequiredView(source, R.id.dismiss_background_view, "field 'mDismissBackgroundView'");
    target.mForegroundView = Utils.findRequiredView(source, R.id.foreground_view, "field 'mForegroundView'");
    target.mAddBackgroundView = Utils.findRequiredView(source, R.id.add_background_view, "field 'mAddBackgroundView'");
  }

  @Override
  public void unbind() {
    WFMTimeEntryRecyclerAdapter.ConfirmedTimeEntryViewHolder target = this.target;
    // A repeated unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list clears every field set in the constructor, so the two lists must change together
    // whenever a bound view is added or removed.
    target.mStartAndEndTimeLayout = null;
    target.mStartTimeTextView = null;
    target.mStopTimeTextView = null;
    target.mStartEndOrDurationTimeLayout = null;
    target.mFromTillTimeTextView = null;
    target.mStartEndOrDurationTimeTextView = null;
    target.mFirstTextView = null;
    target.mSecondTextView = null;
    target.mThirdTextView = null;
    target.mDismissBackgroundView = null;
    target.mForegroundView = null;
    target.mAddBackgroundView = null;
  }
}
