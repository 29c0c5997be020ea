/*
 * Connects the fragment's four view fields to the views with matching ids in an inflated layout,
 * and clears them later. The constructor uses ButterKnife's required lookups, which fail with an
 * error naming the field when a view is absent. unbind nulls the fields and drops the target, so a
 * second call throws IllegalStateException.
 */
package com.fenvetor.android.ui.section.jobs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMJobsSearchFragment_ViewBinding implements Unbinder {
    public WFMJobsSearchFragment target;

    public WFMJobsSearchFragment_ViewBinding(WFMJobsSearchFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mLoadingProgressBar =
                Utils.findRequiredView(source, R.id.progressbar, "field 'mLoadingProgressBar'");
        target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'mEmptyTextView'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WFMJobsSearchFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first is what makes any later unbind call throw.
        this.target = null;

        target.mRecyclerView = null;
        target.mLoadingProgressBar = null;
        target.mEmptyTextView = null;
        target.mSwipeRefreshLayout = null;
    }
}
