/*
 * Connects a filter-list JobViewHolder to its row container and its three text views. The
 * constructor looks each one up by id and fails at once if a view is missing. It also checks that
 * each text field really is a TextView. unbind nulls all four fields and may run only once.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobsSearchFilterEndlessRecyclerAdapter$JobViewHolder_ViewBinding implements Unbinder {
  public WFMJobsSearchFilterEndlessRecyclerAdapter.JobViewHolder target;

  public WFMJobsSearchFilterEndlessRecyclerAdapter$JobViewHolder_ViewBinding(
      WFMJobsSearchFilterEndlessRecyclerAdapter.JobViewHolder target, View source) {
    this.target = target;

    // The container is looked up as a plain View, so no type check is made for it, unlike the
    // three text views.
    target.mLayout = Utils.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mPrimaryTextView = Utils.findRequiredViewAsType(source, R.id.primary_textview, "field 'mPrimaryTextView'", TextView.class);
    target.mSecondaryNameTextView = Utils.findRequiredViewAsType(source, R.id.secondary_textview, "field 'mSecondaryNameTextView'", TextView.class);
    target.mTertiaryNameTextView = Utils.findRequiredViewAsType(source, R.id.tertiary_textview, "field 'mTertiaryNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMJobsSearchFilterEndlessRecyclerAdapter.JobViewHolder target = this.target;
    // target is cleared just below, so calling unbind a second time throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mPrimaryTextView = null;
    target.mSecondaryNameTextView = null;
    target.mTertiaryNameTextView = null;
  }
}
