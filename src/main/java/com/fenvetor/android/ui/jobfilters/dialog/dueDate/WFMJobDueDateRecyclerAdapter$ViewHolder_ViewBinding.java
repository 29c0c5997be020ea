/*
 * ButterKnife binding for one due-date row. The constructor finds the title text and tick image in
 * the row view, assigns them to the view holder, and sends debounced clicks on the row layout to
 * the holder's onClick. The layout view is kept so unbind can remove its listener. unbind clears
 * these references and throws if it is called a second time.
 */
package com.fenvetor.android.ui.jobfilters.dialog.dueDate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobDueDateRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    public WFMJobDueDateRecyclerAdapter.ViewHolder target;

    public View viewLayout;

    public WFMJobDueDateRecyclerAdapter$ViewHolder_ViewBinding(
            final WFMJobDueDateRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.category_textview, "field 'mTitleTextView'", TextView.class);
        target.mSelectedImageView = Utils.findRequiredViewAsType(source, R.id.selected_imageview, "field 'mSelectedImageView'", ImageView.class);
        // findRequiredView throws if the row view lacks this id, so every row layout must contain
        // it.
        view = Utils.findRequiredView(source, R.id.layout, "method 'onClick'");
        viewLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WFMJobDueDateRecyclerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTextView = null;
        target.mSelectedImageView = null;

        viewLayout.setOnClickListener(null);
        viewLayout = null;
    }
}
