/*
 * Copies the toolbar and title views from a root view into a WFMSettingsActivity's public fields
 * and sets them back to null on unbind, releasing the views.
 */
package com.fenvetor.android.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMSettingsActivity_ViewBinding implements Unbinder {
  public WFMSettingsActivity activity;

  public WFMSettingsActivity_ViewBinding(WFMSettingsActivity activity, View view) {
    this.activity = activity;

    activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    activity.mTitleTextView = Utils.findRequiredViewAsType(view, R.id.title_textview, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMSettingsActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared first, so calling unbind a second time throws rather than repeating
    // the work.
    this.activity = null;

    activity.mToolbar = null;
    activity.mTitleTextView = null;
  }
}
