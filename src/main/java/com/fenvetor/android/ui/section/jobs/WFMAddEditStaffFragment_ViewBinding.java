/*
 * Looks up the staff list screen's four views in an inflated layout and stores them in fields of
 * the fragment, then clears those fields when unbind is called. Each lookup is a ButterKnife
 * required lookup, so a layout lacking any of these ids fails during construction, with the quoted
 * field name in the error.
 */
package com.fenvetor.android.ui.section.jobs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMAddEditStaffFragment_ViewBinding implements Unbinder {
    public WFMAddEditStaffFragment target;

    public WFMAddEditStaffFragment_ViewBinding(WFMAddEditStaffFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // The progress bar is bound as a plain View with no type check, so any view type under
        // this id is accepted.
        target.mLoadingProgressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'mLoadingProgressBar'");
        target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'mEmptyTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        WFMAddEditStaffFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.mLoadingProgressBar = null;
        target.mEmptyTextView = null;
    }
}
