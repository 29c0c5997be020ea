/*
 * ButterKnife binding that looks up each login-screen view by id in source and assigns it to the
 * matching field on target; unbind clears those fields and drops the reference to the activity.
 */
package com.fenvetor.android.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMLoginActivity_ViewBinding implements Unbinder {
  public WFMLoginActivity target;

  public WFMLoginActivity_ViewBinding(WFMLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type; the
    // quoted field name is used in that failure message.
    target.mIconImageView = Utils.findRequiredViewAsType(source, R.id.icon_imageview, "field 'mIconImageView'", ImageView.class);
    target.mVersionTextView = Utils.findRequiredViewAsType(source, R.id.version_textview, "field 'mVersionTextView'", TextView.class);
    target.mLoginMsgTextView = Utils.findRequiredViewAsType(source, R.id.login_msg_text_view, "field 'mLoginMsgTextView'", TextView.class);
    target.mLoginWithXeroButton = Utils.findRequiredViewAsType(source, R.id.login_with_xero_button, "field 'mLoginWithXeroButton'", Button.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WFMLoginActivity target = this.target;
    // target is cleared below, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconImageView = null;
    target.mVersionTextView = null;
    target.mLoginMsgTextView = null;
    target.mLoginWithXeroButton = null;
    target.mProgressBar = null;
  }
}
