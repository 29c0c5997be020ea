/*
 * Binds a row's title text and selection icon by id, and routes clicks on the row layout to
 * ViewHolder.onClick. layoutView is kept so unbind can detach the click listener. Clearing target
 * makes a second unbind throw.
 */
package com.fenvetor.android.ui.jobfilters.dialog.jobTypes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobTypesRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WFMJobTypesRecyclerAdapter.ViewHolder target;

  private View layoutView;

  public WFMJobTypesRecyclerAdapter$ViewHolder_ViewBinding(final WFMJobTypesRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.category_textview, "field 'mTitleTextView'", TextView.class);
    target.mSelectedImageView = Utils.findRequiredViewAsType(source, R.id.selected_imageview, "field 'mSelectedImageView'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout, "method 'onClick'");
    layoutView = view;
    // The debouncing listener collapses rapid repeated taps into one doClick, so a single
    // selection is reported per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WFMJobTypesRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mSelectedImageView = null;

    // Removing the listener stops the anonymous click handler from keeping the unbound holder
    // reachable.
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
