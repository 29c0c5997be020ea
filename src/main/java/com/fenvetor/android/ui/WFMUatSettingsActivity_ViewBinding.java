/*
 * Looks up the toolbar and title views in a root view and stores them in a
 * WFMUatSettingsActivity's public fields, then nulls those fields on unbind.
 */
package com.fenvetor.android.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMUatSettingsActivity_ViewBinding implements Unbinder {
  public WFMUatSettingsActivity activity;

  public WFMUatSettingsActivity_ViewBinding(WFMUatSettingsActivity activity, View view) {
    this.activity = activity;

    activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    activity.mTitleTextView = Utils.findRequiredViewAsType(view, R.id.title_textview, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMUatSettingsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Because the reference is dropped before the fields are cleared, a repeated unbind throws
    // instead of running again.
    this.activity = null;

    activity.mToolbar = null;
    activity.mTitleTextView = null;
  }
}
