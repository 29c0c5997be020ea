/*
 * ButterKnife view binding for the sort-direction sheet. The constructor looks up the two tick
 * image views and the two tappable row layouts in the inflated view, stores the images on the
 * fragment, and routes clicks on both rows to the fragment's onClick. The row views are kept in
 * fields so that unbind can detach their listeners later. unbind clears the fragment's image
 * fields and both click listeners, and it works only once.
 */
package com.fenvetor.android.ui.jobfilters.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobSortDirectionBottomSheetDialogFragment_ViewBinding implements Unbinder {
    public WFMJobSortDirectionBottomSheetDialogFragment target;

    public View viewAscendingLayout;

    public View viewDescendingLayout;

    public WFMJobSortDirectionBottomSheetDialogFragment_ViewBinding(
            final WFMJobSortDirectionBottomSheetDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mAscendingImageView = Utils.findRequiredViewAsType(source, R.id.ascending_selected_imageview, "field 'mAscendingImageView'", ImageView.class);
        target.mDescendingImageView = Utils.findRequiredViewAsType(source, R.id.descending_selected_imageview, "field 'mDescendingImageView'", ImageView.class);
        // findRequiredView throws if the id is missing from the layout, so both rows must exist in
        // the inflated view.
        view = Utils.findRequiredView(source, R.id.ascending_layout, "method 'onClick'");
        viewAscendingLayout = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap produces one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.descending_layout, "method 'onClick'");
        viewDescendingLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WFMJobSortDirectionBottomSheetDialogFragment target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAscendingImageView = null;
        target.mDescendingImageView = null;

        viewAscendingLayout.setOnClickListener(null);
        viewAscendingLayout = null;
        viewDescendingLayout.setOnClickListener(null);
        viewDescendingLayout = null;
    }
}
