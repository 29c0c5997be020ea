/*
 * ButterKnife binding that fills the toolbar and title fields of WFMJobFiltersActivity from a view
 * tree and clears them again. The constructor fails if either required view is missing or has the
 * wrong type. unbind sets both fields to null and throws on a second call.
 */
package com.fenvetor.android.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobFiltersActivity_ViewBinding implements Unbinder {
  public WFMJobFiltersActivity target;

  public WFMJobFiltersActivity_ViewBinding(WFMJobFiltersActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMJobFiltersActivity target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTitleTextView = null;
  }
}
