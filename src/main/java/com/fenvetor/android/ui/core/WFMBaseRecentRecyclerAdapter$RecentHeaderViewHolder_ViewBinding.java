/*
 * Binds and releases the header text view of WFMBaseRecentRecyclerAdapter's
 * RecentHeaderViewHolder. The constructor finds recent_header_text_view in the row and assigns it,
 * failing if that view is absent or is not a TextView. unbind clears the holder field and the
 * stored target.
 */
package com.fenvetor.android.ui.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMBaseRecentRecyclerAdapter$RecentHeaderViewHolder_ViewBinding implements Unbinder {
  public WFMBaseRecentRecyclerAdapter.RecentHeaderViewHolder target;

  @UiThread
  public WFMBaseRecentRecyclerAdapter$RecentHeaderViewHolder_ViewBinding(
      WFMBaseRecentRecyclerAdapter.RecentHeaderViewHolder target, View source) {
    this.target = target;

    target.mRecentHeaderTextView =
        Utils.findRequiredViewAsType(source, R.id.recent_header_text_view, "field 'mRecentHeaderTextView'",
            TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WFMBaseRecentRecyclerAdapter.RecentHeaderViewHolder target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecentHeaderTextView = null;
  }
}
