/*
 * Wires the three view fields of a staff view holder to their views by id, and unbinds by nulling
 * them; unbind may run only once.
 */
package com.fenvetor.android.ui.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMStaffViewHolder_ViewBinding implements Unbinder {
  public WFMStaffViewHolder target;

  public WFMStaffViewHolder_ViewBinding(WFMStaffViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source, casts it to the field's type and writes it
    // straight into the holder.
    target.mFirstTextView = Utils.findRequiredViewAsType(source, R.id.first_textview, "field 'mFirstTextView'", TextView.class);
    target.mSelectedImageView = Utils.findRequiredViewAsType(source, R.id.selected_imageview, "field 'mSelectedImageView'", ImageView.class);
    target.mUpdatingProgressBar = Utils.findRequiredViewAsType(source, R.id.updating_progressbar, "field 'mUpdatingProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WFMStaffViewHolder target = this.target;
    // A second unbind throws because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstTextView = null;
    target.mSelectedImageView = null;
    target.mUpdatingProgressBar = null;
  }
}
