/*
 * Binds the comment fragment's scroll view and comment field from an inflated layout, and clears
 * both again on unbind.
 */
package com.fenvetor.android.ui.section.jobs;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.widgets.WFMScrollView;

public class WFMAddCommentFragment_ViewBinding implements Unbinder {
  public WFMAddCommentFragment target;

  public WFMAddCommentFragment_ViewBinding(WFMAddCommentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing either view fails here.
    target.mScrollViewLayout = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollViewLayout'", WFMScrollView.class);
    target.mCommentEditText = Utils.findRequiredViewAsType(source, R.id.comment_edittext, "field 'mCommentEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    WFMAddCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollViewLayout = null;
    target.mCommentEditText = null;
  }
}
