/*
 * Fills the single text view field of a ContactViewHolder from the row it was created for and
 * clears it on unbind. A second unbind throws because the first call drops the holder reference.
 */
package com.fenvetor.android.ui.section.clients.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMClientInfoRecyclerViewAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  public WFMClientInfoRecyclerViewAdapter.ContactViewHolder target;

  public WFMClientInfoRecyclerViewAdapter$ContactViewHolder_ViewBinding(
      WFMClientInfoRecyclerViewAdapter.ContactViewHolder target, View source) {
    this.target = target;

    // Fails at once if the row has no TextView with this id.
    target.mFirstTextView = Utils.findRequiredViewAsType(source, R.id.first_textview, "field 'mFirstTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMClientInfoRecyclerViewAdapter.ContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstTextView = null;
  }
}
