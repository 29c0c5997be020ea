/*
 * Binds a sort row's view holder to its layout. The constructor finds the title text and the check
 * image by id, stores them on the holder, and routes clicks on the row layout to onRowClick.
 * unbind reverses all of this once.
 */
package com.fenvetor.android.ui.jobfilters.dialog.sort;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobSortByRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WFMJobSortByRecyclerAdapter.ViewHolder target;

  public View layoutView;

  public WFMJobSortByRecyclerAdapter$ViewHolder_ViewBinding(
      final WFMJobSortByRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // These lookups throw if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.category_textview, "field 'mTitleTextView'", TextView.class);
    target.mSelectedImageView = Utils.findRequiredViewAsType(source, R.id.selected_imageview, "field 'mSelectedImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout, "method 'onRowClick'");
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRowClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WFMJobSortByRecyclerAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mSelectedImageView = null;

    // Removing the listener drops the click handler's reference to the holder.
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
