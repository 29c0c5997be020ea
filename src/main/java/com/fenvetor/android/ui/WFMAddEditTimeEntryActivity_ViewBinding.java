/*
 * Binds the activity's toolbar and title TextView fields to views looked up by id in the given
 * root, and clears them again on unbind.
 */
package com.fenvetor.android.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMAddEditTimeEntryActivity_ViewBinding implements Unbinder {
    public WFMAddEditTimeEntryActivity target;

    /**
     * Each lookup is required and type-checked, so a missing view or a view of the wrong class
     * fails here rather than on first use.
     */
    public WFMAddEditTimeEntryActivity_ViewBinding(WFMAddEditTimeEntryActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'mTitleTextView'", TextView.class);
    }

    /**
     * Works only once. Clearing target first makes a second call throw IllegalStateException.
     */
    @Override
    public void unbind() {
        WFMAddEditTimeEntryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTitleTextView = null;
    }
}
