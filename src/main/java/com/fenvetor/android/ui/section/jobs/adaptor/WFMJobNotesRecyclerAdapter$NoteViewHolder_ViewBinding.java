/*
 * Binds a note row by finding its two required text views in the row and storing them on the
 * holder; unbind clears both fields and drops the target.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobNotesRecyclerAdapter$NoteViewHolder_ViewBinding implements Unbinder {
  public WFMJobNotesRecyclerAdapter.NoteViewHolder target;

  public WFMJobNotesRecyclerAdapter$NoteViewHolder_ViewBinding(
      WFMJobNotesRecyclerAdapter.NoteViewHolder target, View source) {
    this.target = target;

    target.mFirstEditText = Utils.findRequiredViewAsType(source, R.id.first_textview, "field 'mFirstEditText'", TextView.class);
    target.mSecondEditText = Utils.findRequiredViewAsType(source, R.id.second_textview, "field 'mSecondEditText'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMJobNotesRecyclerAdapter.NoteViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstEditText = null;
    target.mSecondEditText = null;
  }
}
