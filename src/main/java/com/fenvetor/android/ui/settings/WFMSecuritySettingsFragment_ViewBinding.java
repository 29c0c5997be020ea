/*
 * Binds the inflated layout's views to WFMSecuritySettingsFragment and sends taps on the three
 * rows to its onViewClicked. The constructor finds each required view in source and throws if one
 * is missing. It stores the two row layouts and three mark images on the fragment, and keeps its
 * own references to the three clickable rows so unbind can detach their listeners. unbind reverses
 * this exactly once: it clears the fragment fields, removes the click listeners and rejects a
 * second call.
 */
package com.fenvetor.android.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMSecuritySettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound, and unbind relies on null here to detect that it already ran.
   */
  public WFMSecuritySettingsFragment target;

  public View autoLoginLayoutView;

  public View fingerprintLayoutView;

  public View xeroPasswordLayoutView;

  public WFMSecuritySettingsFragment_ViewBinding(final WFMSecuritySettingsFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string goes into the exception raised when the id is absent, naming the
    // field and method that depend on it.
    view = Utils.findRequiredView(source, R.id.auto_login_layout, "field 'mAutoLoginLayout' and method 'onViewClicked'");
    target.mAutoLoginLayout = Utils.castView(view, R.id.auto_login_layout, "field 'mAutoLoginLayout'", RelativeLayout.class);
    autoLoginLayoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fingerprint_layout, "field 'mFingerprintLayout' and method 'onViewClicked'");
    target.mFingerprintLayout = Utils.castView(view, R.id.fingerprint_layout, "field 'mFingerprintLayout'", RelativeLayout.class);
    fingerprintLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mAutoLoginSelectedImageview = Utils.findRequiredViewAsType(source, R.id.auto_login_selected_imageview, "field 'mAutoLoginSelectedImageview'", ImageView.class);
    target.mFingerprintSelectedImageview = Utils.findRequiredViewAsType(source, R.id.fingerprint_selected_imageview, "field 'mFingerprintSelectedImageview'", ImageView.class);
    target.mXeroPasswordSelectedImageview = Utils.findRequiredViewAsType(source, R.id.xero_password_selected_imageview, "field 'mXeroPasswordSelectedImageview'", ImageView.class);
    // The password row has no field on the fragment, so it is only found and given a click
    // listener, not cast or stored on the target.
    view = Utils.findRequiredView(source, R.id.xero_password_layout, "method 'onViewClicked'");
    xeroPasswordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WFMSecuritySettingsFragment target = this.target;
    // Because the first call nulls target, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutoLoginLayout = null;
    target.mFingerprintLayout = null;
    target.mAutoLoginSelectedImageview = null;
    target.mFingerprintSelectedImageview = null;
    target.mXeroPasswordSelectedImageview = null;

    // Removing the listeners stops the row views from holding anonymous listeners that reference
    // the fragment.
    autoLoginLayoutView.setOnClickListener(null);
    autoLoginLayoutView = null;
    fingerprintLayoutView.setOnClickListener(null);
    fingerprintLayoutView = null;
    xeroPasswordLayoutView.setOnClickListener(null);
    xeroPasswordLayoutView = null;
  }
}
