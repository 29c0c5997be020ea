/*
 * Fills the name text view field of the endless search adapter's ClientViewHolder from its row and
 * clears it on unbind. Calling unbind a second time throws.
 */
package com.fenvetor.android.ui.section.clients.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMClientsSearchEndlessRecyclerAdapter$ClientViewHolder_ViewBinding implements Unbinder {
  public WFMClientsSearchEndlessRecyclerAdapter.ClientViewHolder target;

  public WFMClientsSearchEndlessRecyclerAdapter$ClientViewHolder_ViewBinding(
      WFMClientsSearchEndlessRecyclerAdapter.ClientViewHolder target, View source) {
    this.target = target;

    // Looks up name_textview under source as a TextView and fails at once if the row lacks it.
    target.mClientNameTextView = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'mClientNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMClientsSearchEndlessRecyclerAdapter.ClientViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClientNameTextView = null;
  }
}
