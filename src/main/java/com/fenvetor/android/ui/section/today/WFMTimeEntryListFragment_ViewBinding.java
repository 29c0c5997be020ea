/*
 * Binds six view fields of a time-entry list fragment to views found by id under a source view,
 * and releases them again. The constructor looks up each required view and casts it to the field's
 * type. unbind clears the stored target before nulling the fields, so only the first call
 * succeeds. Each binding must therefore be unbound at most once.
 */
package com.fenvetor.android.ui.section.today;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMTimeEntryListFragment_ViewBinding implements Unbinder {
  public WFMTimeEntryListFragment target;

  /**
   * Each lookup is required, so a layout that lacks one of these ids, or holds it with another
   * view type, fails here rather than leaving a null field.
   */
  public WFMTimeEntryListFragment_ViewBinding(WFMTimeEntryListFragment target, View source) {
    this.target = target;

    target.mNoTimesLayout = Utils.findRequiredViewAsType(source, R.id.no_times_layout, "field 'mNoTimesLayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTimeImageView = Utils.findRequiredViewAsType(source, R.id.time_imageview, "field 'mTimeImageView'", ImageView.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'mEmptyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WFMTimeEntryListFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoTimesLayout = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mSwipeRefreshLayout = null;
    target.mTimeImageView = null;
    target.mEmptyTextView = null;
  }
}
