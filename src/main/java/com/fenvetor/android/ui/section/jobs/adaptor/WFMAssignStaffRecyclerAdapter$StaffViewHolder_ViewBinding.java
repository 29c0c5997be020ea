/*
 * Binds the three child views of an assign staff row to the public fields of StaffViewHolder by
 * id, failing on a missing or wrongly typed view; unbind nulls them and may run only once per
 * binding.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

/**
 * Binder for assign staff view holder.
 */
public class WFMAssignStaffRecyclerAdapter$StaffViewHolder_ViewBinding implements Unbinder {

    public WFMAssignStaffRecyclerAdapter.StaffViewHolder target;

    public WFMAssignStaffRecyclerAdapter$StaffViewHolder_ViewBinding(WFMAssignStaffRecyclerAdapter.StaffViewHolder target, View view) {
        this.target = target;

        // The quoted field name only feeds the exception message when the lookup fails.
        target.mFirstTextView = Utils.findRequiredViewAsType(view, R.id.first_textview, "field 'mFirstTextView'", TextView.class);
        target.mSelectedImageView = Utils.findRequiredViewAsType(view, R.id.selected_imageview, "field 'mSelectedImageView'", ImageView.class);
        target.mUpdatingProgressBar = Utils.findRequiredViewAsType(view, R.id.updating_progressbar, "field 'mUpdatingProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        WFMAssignStaffRecyclerAdapter.StaffViewHolder target = this.target;
        // A cleared target marks the binding as already undone, so a repeat unbind throws rather
        // than silently doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFirstTextView = null;
        target.mSelectedImageView = null;
        target.mUpdatingProgressBar = null;
    }
}
