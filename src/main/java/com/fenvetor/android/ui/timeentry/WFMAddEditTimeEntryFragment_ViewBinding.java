/*
 * ButterKnife binding for the add/edit time entry layout. The constructor looks up fifteen views
 * by id, stores them in the fragment's fields and wires the clear view's click to
 * onClearDataSelected. unbind sets every field back to null, detaches that click listener and
 * throws if it is called a second time. The clear view is also kept in clearView, because unbind
 * needs it after the fragment's field has been set to null.
 */
package com.fenvetor.android.ui.timeentry;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMAddEditTimeEntryFragment_ViewBinding implements Unbinder {
  public WFMAddEditTimeEntryFragment target;

  /**
   * Holds the clear view separately, so unbind can still reach it to remove the listener after
   * target.mClearTextView is cleared.
   */
  public View clearView;

  public WFMAddEditTimeEntryFragment_ViewBinding(WFMAddEditTimeEntryFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type. Because of this, a
    // layout change that drops one of these ids fails at bind time, not later with a null field.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mScrollViewLayout = Utils.findRequiredViewAsType(source, R.id.scrollview_layout, "field 'mScrollViewLayout'", ScrollView.class);
    // mContentLayout and mBillableLayout are fetched as plain View, with no type check.
    target.mContentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.mLoadingProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mLoadingProgressbar'", ProgressBar.class);
    target.mTimeEntryLayout = Utils.findRequiredViewAsType(source, R.id.time_entry_layout, "field 'mTimeEntryLayout'", FrameLayout.class);
    target.mHeadingTextView = Utils.findRequiredViewAsType(source, R.id.heading_textview, "field 'mHeadingTextView'", TextView.class);
    // The description names both the field and the method, so a missing clear view is reported
    // against both in the error.
    View view = Utils.findRequiredView(source, R.id.clear_textview, "field 'mClearTextView' and method 'onClearDataSelected'");
    target.mClearTextView = view;
    clearView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a quick double tap calls onClearDataSelected only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearDataSelected(v);
      }
    });
    target.mSelectClientTextView = Utils.findRequiredViewAsType(source, R.id.select_client_textview, "field 'mSelectClientTextView'", TextView.class);
    target.mSelectJobTextView = Utils.findRequiredViewAsType(source, R.id.select_job_textview, "field 'mSelectJobTextView'", TextView.class);
    target.mSelectTaskLayout = Utils.findRequiredViewAsType(source, R.id.select_task_layout, "field 'mSelectTaskLayout'", LinearLayout.class);
    target.mSelectTaskTextView = Utils.findRequiredViewAsType(source, R.id.select_task_textview, "field 'mSelectTaskTextView'", TextView.class);
    target.mSelectTaskLabelTextView = Utils.findRequiredViewAsType(source, R.id.select_task_label_textview, "field 'mSelectTaskLabelTextView'", TextView.class);
    target.mBillableLayout = Utils.findRequiredView(source, R.id.billable_layout, "field 'mBillableLayout'");
    target.mBillableSwitch = Utils.findRequiredViewAsType(source, R.id.billable_switch, "field 'mBillableSwitch'", SwitchCompat.class);
    target.mNoteEditText = Utils.findRequiredViewAsType(source, R.id.note_edittext, "field 'mNoteEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    WFMAddEditTimeEntryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mScrollViewLayout = null;
    target.mContentLayout = null;
    target.mLoadingProgressbar = null;
    target.mTimeEntryLayout = null;
    target.mHeadingTextView = null;
    target.mClearTextView = null;
    target.mSelectClientTextView = null;
    target.mSelectJobTextView = null;
    target.mSelectTaskLayout = null;
    target.mSelectTaskTextView = null;
    target.mSelectTaskLabelTextView = null;
    target.mBillableLayout = null;
    target.mBillableSwitch = null;
    target.mNoteEditText = null;

    // Removing the listener stops the view from keeping the fragment reachable through the
    // anonymous class after unbinding.
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
