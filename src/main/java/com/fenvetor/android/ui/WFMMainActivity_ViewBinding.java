/*
 * Looks up each bound view of the main activity inside a source view, stores it in the matching
 * field, and clears every one of those fields again on unbind. Keeping the target reference lets
 * unbind find the activity, and clearing that reference makes a second unbind fail.
 */
package com.fenvetor.android.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.widgets.SectionNavigationBottomBar;

public class WFMMainActivity_ViewBinding implements Unbinder {
  public WFMMainActivity target;

  public WFMMainActivity_ViewBinding(WFMMainActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the source view, and the message names the
    // field concerned. The typed variant also checks that the found view is of the stated class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mContentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextView'", TextView.class);
    target.mSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.subtitle_textview, "field 'mSubtitleTextView'", TextView.class);
    target.mToolbarShadowView = Utils.findRequiredView(source, R.id.toolbar_shadow_view, "field 'mToolbarShadowView'");
    target.mSectionContainerLayout = Utils.findRequiredViewAsType(source, R.id.section_container_layout, "field 'mSectionContainerLayout'", FrameLayout.class);
    target.mBottomContainerLayout = Utils.findRequiredView(source, R.id.bottom_container_layout, "field 'mBottomContainerLayout'");
    target.mBottomContainerCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.bottom_container_coordinatorlayout, "field 'mBottomContainerCoordinatorLayout'", CoordinatorLayout.class);
    target.mSectionNavigationLayout = Utils.findRequiredView(source, R.id.section_navigation_layout, "field 'mSectionNavigationLayout'");
    target.mSectionNavigation = Utils.findRequiredViewAsType(source, R.id.section_navigation, "field 'mSectionNavigation'", SectionNavigationBottomBar.class);
  }

  @Override
  public void unbind() {
    // The target is read and the reference cleared before the fields are nulled, so a repeated
    // call hits the exception instead of clearing an activity a second time.
    WFMMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mContentLayout = null;
    target.mTitleTextView = null;
    target.mSubtitleTextView = null;
    target.mToolbarShadowView = null;
    target.mSectionContainerLayout = null;
    target.mBottomContainerLayout = null;
    target.mBottomContainerCoordinatorLayout = null;
    target.mSectionNavigationLayout = null;
    target.mSectionNavigation = null;
  }
}
