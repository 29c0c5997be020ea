/*
 * Looks up the eight bound views of WFMBasePinFragment in an inflated layout by resource id,
 * writes them into the fragment's fields, and clears them again on unbind. ButterKnife.bind in
 * onCreateView finds this class by the target's name and returns it as the fragment's Unbinder.
 */
package com.fenvetor.android.ui.authentication;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.widgets.WFMPinNumberPadView;
import com.fenvetor.android.ui.widgets.WFMPinView;

public class WFMBasePinFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null marks this binding as used up.
   */
  public WFMBasePinFragment target;

  public WFMBasePinFragment_ViewBinding(WFMBasePinFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so the layout must contain every one of these ids.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mPinEntryView = Utils.findRequiredViewAsType(source, R.id.pin_entry_form, "field 'mPinEntryView'", WFMPinView.class);
    target.mPromptTextView = Utils.findRequiredViewAsType(source, R.id.prompt_for_pin_textview, "field 'mPromptTextView'", TextView.class);
    target.mNumberPadView = Utils.findRequiredViewAsType(source, R.id.pin_keypad, "field 'mNumberPadView'", WFMPinNumberPadView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'mContentLayout'", LinearLayout.class);
    // mLogoView is declared as a plain View, so no type check is needed for it.
    target.mLogoView = Utils.findRequiredView(source, R.id.icon_imageview, "field 'mLogoView'");
    target.mFingerprintImageView = Utils.findRequiredViewAsType(source, R.id.fingerprint_imageview, "field 'mFingerprintImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    WFMBasePinFragment target = this.target;
    // The target is cleared before the fields, so any repeat call trips this check and throws
    // instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view tree be released while the fragment itself lives
    // on.
    target.mCoordinatorLayout = null;
    target.mPinEntryView = null;
    target.mPromptTextView = null;
    target.mNumberPadView = null;
    target.mProgressbar = null;
    target.mContentLayout = null;
    target.mLogoView = null;
    target.mFingerprintImageView = null;
  }
}
