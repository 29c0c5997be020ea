/*
 * Binds the four layout views of a tasks search fragment into its public fields by id, and clears
 * them again on unbind. The constructor needs the inflated view, and unbind may run only once.
 */
package com.fenvetor.android.ui.timeentry;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMTasksSearchFragment_ViewBinding implements Unbinder {
    public WFMTasksSearchFragment_ViewBinding(WFMTasksSearchFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType looks the view up under source and casts it; the quoted field
        // name appears in the error if the id is missing.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        // Kept as a plain View, so no cast is needed.
        target.mLoadingProgressBar = Utils.findRequiredView(source, R.id.progressbar, "field 'mLoadingProgressBar'");
        target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_textview, "field 'mEmptyTextView'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        WFMTasksSearchFragment target = this.target;
        // target doubles as the bound flag, so a second unbind finds null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Nulling the fields stops the fragment from holding views of a destroyed layout.
            target.mRecyclerView = null;
            target.mLoadingProgressBar = null;
            target.mEmptyTextView = null;
            target.mSwipeRefreshLayout = null;
        }
    }

    public WFMTasksSearchFragment target;
}
