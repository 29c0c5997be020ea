/*
 * Binds the top navigation holder's two button layouts and two label views to views found by id,
 * and clears them again. The constructor fails on any missing or mistyped view. unbind drops the
 * stored holder first, so a second call throws rather than running twice.
 */
package com.fenvetor.android.ui.section.today.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMTopNavigationViewHolder_ViewBinding implements Unbinder {
  public WFMTopNavigationViewHolder target;

  /**
   * Buttons are looked up as LinearLayouts and labels as TextViews, to match the holder's field
   * types.
   */
  public WFMTopNavigationViewHolder_ViewBinding(
      WFMTopNavigationViewHolder target, View source) {
    this.target = target;

    target.mPreviousButton = Utils.findRequiredViewAsType(source, R.id.previous_button, "field 'mPreviousButton'", LinearLayout.class);
    target.mNextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'mNextButton'", LinearLayout.class);
    target.mPreviousButtonTextView = Utils.findRequiredViewAsType(source, R.id.previous_button_text_view, "field 'mPreviousButtonTextView'", TextView.class);
    target.mNextButtonTextView = Utils.findRequiredViewAsType(source, R.id.next_button_text_view, "field 'mNextButtonTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMTopNavigationViewHolder target = this.target;
    // Once the holder has been cleared, any further unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviousButton = null;
    target.mNextButton = null;
    target.mPreviousButtonTextView = null;
    target.mNextButtonTextView = null;
  }
}
