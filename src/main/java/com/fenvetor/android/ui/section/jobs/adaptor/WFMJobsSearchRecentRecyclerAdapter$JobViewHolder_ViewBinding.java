/*
 * Connects a recent-jobs JobViewHolder's name and secondary text fields to views in its row
 * layout. The constructor fails at once if either id is missing or is not a TextView. unbind nulls
 * both fields and then refuses any further call by throwing.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobsSearchRecentRecyclerAdapter$JobViewHolder_ViewBinding implements Unbinder {
  public WFMJobsSearchRecentRecyclerAdapter.JobViewHolder target;

  public WFMJobsSearchRecentRecyclerAdapter$JobViewHolder_ViewBinding(
      WFMJobsSearchRecentRecyclerAdapter.JobViewHolder target, View source) {
    this.target = target;

    target.mJobNameTextView = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'mJobNameTextView'", TextView.class);
    target.mClientNameTextView = Utils.findRequiredViewAsType(source, R.id.secondary_textview, "field 'mClientNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMJobsSearchRecentRecyclerAdapter.JobViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJobNameTextView = null;
    target.mClientNameTextView = null;
  }
}
