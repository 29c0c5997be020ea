/*
 * Binds a recent-task row holder the same way, mapping name_textview to the name field and
 * secondary_textview to the label field, with an unbind that may run only once.
 */
package com.fenvetor.android.ui.timeentry;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMTasksSearchRecentRecyclerAdapter$TaskViewHolder_ViewBinding implements Unbinder {
    public WFMTasksSearchRecentRecyclerAdapter$TaskViewHolder_ViewBinding(WFMTasksSearchRecentRecyclerAdapter.TaskViewHolder target, View source) {
        this.target = target;
        // Both views are required, so a row layout missing either id fails here.
        target.mTaskNameTextView = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'mTaskNameTextView'", TextView.class);
        target.mTaskLabelTextView = Utils.findRequiredViewAsType(source, R.id.secondary_textview, "field 'mTaskLabelTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        WFMTasksSearchRecentRecyclerAdapter.TaskViewHolder target = this.target;
        // A null target means unbind has already run.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTaskNameTextView = null;
            target.mTaskLabelTextView = null;
        }
    }

    public WFMTasksSearchRecentRecyclerAdapter.TaskViewHolder target;
}
