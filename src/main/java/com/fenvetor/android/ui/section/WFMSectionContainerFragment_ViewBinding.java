/*
 * Binds the container FrameLayout into the fragment's field when constructed and clears it on
 * unbind. findRequiredViewAsType fails when the id is missing or has another view type. unbind may
 * run once; a second call throws because target is already null.
 */
package com.fenvetor.android.ui.section;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMSectionContainerFragment_ViewBinding implements Unbinder {
  public WFMSectionContainerFragment target;

  public WFMSectionContainerFragment_ViewBinding(WFMSectionContainerFragment target, View source) {
    this.target = target;

    target.mFragmentContainerLayout = Utils.findRequiredViewAsType(source, R.id.fragment_container_layout, "field 'mFragmentContainerLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WFMSectionContainerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFragmentContainerLayout = null;
  }
}
