/*
 * Links a task type row holder's text field to the view with id first_textview, and clears that
 * link again on unbind.
 */
package com.fenvetor.android.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMTaskTypesRecyclerAdapter$TaskTypeViewHolder_ViewBinding implements Unbinder {
    public WFMTaskTypesRecyclerAdapter.TaskTypeViewHolder target;

    public WFMTaskTypesRecyclerAdapter$TaskTypeViewHolder_ViewBinding(WFMTaskTypesRecyclerAdapter.TaskTypeViewHolder target,
            View source) {
        this.target = target;

        // Fails if the row view lacks first_textview or it is not a TextView, so the row layout
        // must provide it.
        target.mFirstTextView = Utils.findRequiredViewAsType(source, R.id.first_textview, "field 'mFirstTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        WFMTaskTypesRecyclerAdapter.TaskTypeViewHolder target = this.target;
        // Target is nulled after the first unbind, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFirstTextView = null;
    }
}
