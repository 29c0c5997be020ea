/*
 * ButterKnife binding for a task row holder. It looks up the name and secondary text views in the
 * row and stores them in the holder. unbind clears both fields and throws if the binding was
 * already cleared.
 */
package com.fenvetor.android.ui.timeentry;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMTasksSearchEndlessRecyclerAdapter$TaskViewHolder_ViewBinding implements Unbinder {
    public WFMTasksSearchEndlessRecyclerAdapter.TaskViewHolder target;

    public WFMTasksSearchEndlessRecyclerAdapter$TaskViewHolder_ViewBinding(WFMTasksSearchEndlessRecyclerAdapter.TaskViewHolder target, View source) {
        this.target = target;

        // The row's name_textview becomes the task name and secondary_textview becomes the label.
        // Either lookup throws if the id is missing or is not a TextView.
        target.mTaskNameTextView = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'mTaskNameTextView'", TextView.class);
        target.mTaskLabelTextView = Utils.findRequiredViewAsType(source, R.id.secondary_textview, "field 'mTaskLabelTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        WFMTasksSearchEndlessRecyclerAdapter.TaskViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTaskNameTextView = null;
        target.mTaskLabelTextView = null;
    }
}
