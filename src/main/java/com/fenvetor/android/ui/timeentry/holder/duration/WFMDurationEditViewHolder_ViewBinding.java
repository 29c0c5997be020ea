/*
 * Fills the holder's single bound field, mDurationEditText, from the inflated layout and nulls it
 * on unbind; a second unbind throws IllegalStateException.
 */
package com.fenvetor.android.ui.timeentry.holder.duration;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMDurationEditViewHolder_ViewBinding implements Unbinder {
  public WFMDurationEditViewHolder target;

  public WFMDurationEditViewHolder_ViewBinding(WFMDurationEditViewHolder target, View view) {
    this.target = target;

    target.mDurationEditText = Utils.findRequiredViewAsType(view, R.id.duration_edittext, "field 'mDurationEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    WFMDurationEditViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDurationEditText = null;
  }
}
