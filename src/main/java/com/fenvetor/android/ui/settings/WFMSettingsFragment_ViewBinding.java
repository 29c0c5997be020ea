/*
 * Binds the settings fragment's view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor looks up each required view and throws if one is
 * missing or has the wrong type. It also sends clicks on the delete view to the fragment's onClick
 * through a debouncing listener. unbind nulls every field, detaches that listener, and can run
 * only once per binding.
 */
package com.fenvetor.android.ui.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.widgets.WFMFontTextView;

public class WFMSettingsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null target means the bindings were already
   * cleared.
   */
  public WFMSettingsFragment target;

  /**
   * Kept so that unbind can still detach the click listener after the fragment's field has been
   * nulled.
   */
  public View deleteDocumentsView;

  public WFMSettingsFragment_ViewBinding(final WFMSettingsFragment target, View source) {
    this.target = target;

    View view;
    // Each quoted string names the field in the exception thrown when its view is missing.
    target.mSignedInAccountTextView = Utils.findRequiredViewAsType(source, R.id.signed_in_account_textview, "field 'mSignedInAccountTextView'", WFMFontTextView.class);
    target.mSignOutLayout = Utils.findRequiredView(source, R.id.sign_out_layout, "field 'mSignOutLayout'");
    target.mLockWithLayout = Utils.findRequiredView(source, R.id.lock_with_layout, "field 'mLockWithLayout'");
    target.mLockWithValueTextView = Utils.findRequiredViewAsType(source, R.id.lock_with_value_textview, "field 'mLockWithValueTextView'", WFMFontTextView.class);
    target.mJobCodesLayout = Utils.findRequiredView(source, R.id.job_codes_layout, "field 'mJobCodesLayout'");
    target.mJobCodesTitleTextView = Utils.findRequiredViewAsType(source, R.id.job_codes_title_textview, "field 'mJobCodesTitleTextView'", WFMFontTextView.class);
    target.mJobCodesSwitch = Utils.findRequiredViewAsType(source, R.id.job_codes_switch, "field 'mJobCodesSwitch'", SwitchCompat.class);
    target.mFingerprintLayout = Utils.findRequiredView(source, R.id.enable_fingerprint_layout, "field 'mFingerprintLayout'");
    target.mFingerprintSwitch = Utils.findRequiredViewAsType(source, R.id.enable_fingerprint_switch, "field 'mFingerprintSwitch'", SwitchCompat.class);
    target.mFingerprintTextView = Utils.findRequiredViewAsType(source, R.id.enable_fingerprint_textview, "field 'mFingerprintTextView'", TextView.class);
    target.mSecurityCodeTextView = Utils.findRequiredViewAsType(source, R.id.security_code_textview, "field 'mSecurityCodeTextView'", WFMFontTextView.class);
    // Fetched first as a plain View, so the same view can take the click listener and also be cast
    // into the field.
    view = Utils.findRequiredView(source, R.id.delete_documents, "field 'mDeleteCacheFiles' and method 'onClick'");
    target.mDeleteCacheFiles = Utils.castView(view, R.id.delete_documents, "field 'mDeleteCacheFiles'", TextView.class);
    deleteDocumentsView = view;
    // A debouncing listener ignores rapid repeat clicks, so a double tap does not start two
    // deletions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mOrganizationsLayout = Utils.findRequiredViewAsType(source, R.id.organisation_layout, "field 'mOrganizationsLayout'", LinearLayout.class);
    target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.version_textview, "field 'mVersionTextView'", TextView.class);
    target.mVersionDivider = Utils.findRequiredView(source, R.id.version_divider, "field 'mVersionDivider'");
  }

  @Override
  public void unbind() {
    WFMSettingsFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old views be collected while the fragment itself lives on.
    target.mSignedInAccountTextView = null;
    target.mSignOutLayout = null;
    target.mLockWithLayout = null;
    target.mLockWithValueTextView = null;
    target.mJobCodesLayout = null;
    target.mJobCodesTitleTextView = null;
    target.mJobCodesSwitch = null;
    target.mFingerprintLayout = null;
    target.mFingerprintSwitch = null;
    target.mFingerprintTextView = null;
    target.mSecurityCodeTextView = null;
    target.mDeleteCacheFiles = null;
    target.mOrganizationsLayout = null;
    target.mVersionTextView = null;
    target.mVersionDivider = null;

    // Detached last, through the saved reference, because the fragment's field is already null.
    deleteDocumentsView.setOnClickListener(null);
    deleteDocumentsView = null;
  }
}
