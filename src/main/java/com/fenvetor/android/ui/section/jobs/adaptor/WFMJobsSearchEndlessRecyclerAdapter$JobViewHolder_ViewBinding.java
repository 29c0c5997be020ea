/*
 * Connects a JobViewHolder's two text fields to the name and secondary text views in its row, and
 * later releases them. The constructor looks each view up by id and fails at once if one is
 * missing or is not a TextView. unbind clears both fields and drops the holder reference.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobsSearchEndlessRecyclerAdapter$JobViewHolder_ViewBinding implements Unbinder {
  public WFMJobsSearchEndlessRecyclerAdapter.JobViewHolder target;

  public WFMJobsSearchEndlessRecyclerAdapter$JobViewHolder_ViewBinding(
      WFMJobsSearchEndlessRecyclerAdapter.JobViewHolder target, View source) {
    this.target = target;

    target.mJobNameTextView = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'mJobNameTextView'", TextView.class);
    target.mClientNameTextView = Utils.findRequiredViewAsType(source, R.id.secondary_textview, "field 'mClientNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMJobsSearchEndlessRecyclerAdapter.JobViewHolder target = this.target;
    // A binding can be cleared only once, because target is nulled just below, so a second unbind
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJobNameTextView = null;
    target.mClientNameTextView = null;
  }
}
