/*
 * Binds and releases the header text view of the endless adapter's RecentHeaderViewHolder. The
 * constructor looks up recent_header_text_view in the row and stores it on the holder, failing if
 * it is missing or is not a TextView. unbind clears that field and the stored target.
 */
package com.fenvetor.android.ui.core;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMBaseRecentEndlessRecyclerAdapter$RecentHeaderViewHolder_ViewBinding
    implements Unbinder {
  public WFMBaseRecentEndlessRecyclerAdapter.RecentHeaderViewHolder target;

  @UiThread
  public WFMBaseRecentEndlessRecyclerAdapter$RecentHeaderViewHolder_ViewBinding(
      WFMBaseRecentEndlessRecyclerAdapter.RecentHeaderViewHolder target, View source) {
    this.target = target;

    target.mRecentHeaderTextView =
        Utils.findRequiredViewAsType(source, R.id.recent_header_text_view, "field 'mRecentHeaderTextView'",
            TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WFMBaseRecentEndlessRecyclerAdapter.RecentHeaderViewHolder target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecentHeaderTextView = null;
  }
}
