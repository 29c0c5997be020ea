/*
 * Extends the base dialog binding with the cancel button: clicks go to
 * WFMSetupFingerprintDialogFragment.onClick, and the listener is removed on unbind.
 */
package com.fenvetor.android.ui.authentication;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMSetupFingerprintDialogFragment_ViewBinding extends WFMFingerprintBaseDialogFragment_ViewBinding {
  /**
   * Kept apart from the superclass target so this class can check and clear its own binding state.
   */
  public WFMSetupFingerprintDialogFragment target2;

  public View cancelButton;

  public WFMSetupFingerprintDialogFragment_ViewBinding(final WFMSetupFingerprintDialogFragment target2, View source) {
    super(target2, source);

    this.target2 = target2;

    View cancelButton;

    cancelButton = Utils.findRequiredView(source, R.id.cancel_button, "method 'onClick'");
    this.cancelButton = cancelButton;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // rapid taps reach onClick once.
    cancelButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target2.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WFMSetupFingerprintDialogFragment target2 = this.target2;
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    // The listener is removed before super.unbind clears the base fields; a repeat unbind throws
    // at the check above and never reaches the null button.
    cancelButton.setOnClickListener(null);
    cancelButton = null;

    super.unbind();
  }
}
