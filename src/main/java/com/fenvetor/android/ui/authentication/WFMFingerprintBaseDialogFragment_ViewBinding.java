/*
 * Binds the four status and button views of WFMFingerprintBaseDialogFragment from its inflated
 * layout and sets them to null on unbind; subclass bindings extend this class to add their own
 * views and click handlers.
 */
package com.fenvetor.android.ui.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMFingerprintBaseDialogFragment_ViewBinding implements Unbinder {
  public WFMFingerprintBaseDialogFragment target;

  public WFMFingerprintBaseDialogFragment_ViewBinding(WFMFingerprintBaseDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.mStatusIcon = Utils.findRequiredViewAsType(source, R.id.fingerprint_icon, "field 'mStatusIcon'", ImageView.class);
    target.mFingerprintStatus = Utils.findRequiredViewAsType(source, R.id.fingerprint_status, "field 'mFingerprintStatus'", TextView.class);
    target.mPositiveDialogButton = Utils.findRequiredViewAsType(source, R.id.positive_dialog_button, "field 'mPositiveDialogButton'", Button.class);
    target.mFingerprintDialogDescription = Utils.findRequiredViewAsType(source, R.id.fingerprint_description, "field 'mFingerprintDialogDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMFingerprintBaseDialogFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call throws instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusIcon = null;
    target.mFingerprintStatus = null;
    target.mPositiveDialogButton = null;
    target.mFingerprintDialogDescription = null;
  }
}
