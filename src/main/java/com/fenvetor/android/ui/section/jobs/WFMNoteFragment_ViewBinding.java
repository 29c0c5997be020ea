/*
 * Connects WFMNoteFragment's three @BindView fields to views found by id in the inflated layout.
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type. unbind clears the
 * fields and the target so the views are not held after use.
 */
package com.fenvetor.android.ui.section.jobs;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMNoteFragment_ViewBinding implements Unbinder {
    public WFMNoteFragment target;

    public WFMNoteFragment_ViewBinding(WFMNoteFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WFMNoteFragment target = this.target;
        // Clearing target on the first unbind makes any second unbind throw instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mProgressBar = null;
        target.mSwipeRefreshLayout = null;
    }
}
