/*
 * Binds and releases the first_textview TextView of an AccountViewHolder. The constructor requires
 * that view in the row and assigns it to mFirstTextView; unbind clears the field and throws if the
 * bindings were already cleared.
 */
package com.fenvetor.android.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMAccountRecyclerAdapter$AccountViewHolder_ViewBinding implements Unbinder {
  public WFMAccountRecyclerAdapter.AccountViewHolder target;

  @UiThread
  public WFMAccountRecyclerAdapter$AccountViewHolder_ViewBinding(
      WFMAccountRecyclerAdapter.AccountViewHolder target, View source) {
    this.target = target;

    target.mFirstTextView = Utils.findRequiredViewAsType(source, R.id.first_textview, "field 'mFirstTextView'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WFMAccountRecyclerAdapter.AccountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstTextView = null;
  }
}
