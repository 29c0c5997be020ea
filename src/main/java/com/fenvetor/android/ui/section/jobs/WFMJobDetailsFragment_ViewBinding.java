/*
 * Binds the details fragment's tab layout and view pager from the inflated view on construction
 * and nulls both on unbind. unbind clears its target first, so a second call throws.
 */
package com.fenvetor.android.ui.section.jobs;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fenvetor.android.R;

public class WFMJobDetailsFragment_ViewBinding implements Unbinder {
  public WFMJobDetailsFragment target;

  public WFMJobDetailsFragment_ViewBinding(WFMJobDetailsFragment target, View source) {
    this.target = target;

    // A missing view or a view of the wrong class fails here, naming the field in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WFMJobDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
