/*
 * Butterknife view binding for the clients search fragment. The constructor looks up four views in
 * the given root view and writes them into the fragment's fields, and unbind later nulls those
 * fields and the stored target so the views can be released.
 */
package com.fenvetor.android.ui.section.clients;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMClientsSearchFragment_ViewBinding implements Unbinder {
    public WFMClientsSearchFragment target;
    
    public WFMClientsSearchFragment_ViewBinding(final WFMClientsSearchFragment target, final View view) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        // The progress bar is bound as a plain View, so no type cast is checked for it.
        target.mLoadingProgressBar = Utils.findRequiredView(view, R.id.progressbar, "field 'mLoadingProgressBar'");
        target.mEmptyTextView = Utils.findRequiredViewAsType(view, R.id.empty_textview, "field 'mEmptyTextView'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }
    
    @Override
    public void unbind() {
        final WFMClientsSearchFragment target = this.target;
        // A second unbind call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
        target.mLoadingProgressBar = null;
        target.mEmptyTextView = null;
        target.mSwipeRefreshLayout = null;
    }
}
