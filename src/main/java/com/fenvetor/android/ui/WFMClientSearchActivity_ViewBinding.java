/*
 * ButterKnife binding that fills the toolbar and title fields of WFMClientSearchActivity from a
 * view tree and clears them again. The constructor fails if either required view is missing or has
 * the wrong type. unbind sets both fields to null and throws if it is called a second time.
 */
package com.fenvetor.android.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMClientSearchActivity_ViewBinding implements Unbinder {
  public WFMClientSearchActivity target;

  public WFMClientSearchActivity_ViewBinding(WFMClientSearchActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMClientSearchActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTextView = null;
  }
}
