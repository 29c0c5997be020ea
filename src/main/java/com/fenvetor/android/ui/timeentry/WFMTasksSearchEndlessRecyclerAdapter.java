/*
 * RecyclerView adapter that shows tasks as rows with a name and an optional label, and reports a
 * tapped task to a Listener. Each content position gets the row_task_search layout id as its view
 * type. createContentViewHolder inflates that layout into a TaskViewHolder, whose fields
 * ButterKnife binds, and bindContentViewHolder fills it. Positions are turned into item indexes
 * through the base class's getPositionWithoutHeader.
 */
package com.fenvetor.android.ui.timeentry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.model.WFMTask;
import com.fenvetor.android.ui.core.WFMBaseRecentEndlessRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewHolder;
import com.fenvetor.android.util.WFMTextUtils;

import java.util.List;

public class WFMTasksSearchEndlessRecyclerAdapter extends WFMBaseRecentEndlessRecyclerAdapter<WFMTask> {

    public final Listener listener;

    public WFMTasksSearchEndlessRecyclerAdapter(Context context, List<? extends WFMTask> tasks,
                                                Listener listener) {
        super(context, tasks);

        this.listener = listener;
    }

    @Override
    public void bindContentViewHolder(WFMEndlessRecyclerViewHolder holder, int position) {
        if (holder instanceof TaskViewHolder) {
            WFMTask task = getItem(getPositionWithoutHeader(holder.getBindingAdapterPosition()));
            TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
            taskViewHolder.mTaskNameTextView.setText(getTaskName(task));

            holder.getRow()
                    .setOnClickListener(v -> {
                        // The position is read again at click time because the row may have moved
                        // since it was bound. NO_POSITION means the holder is no longer bound to
                        // an item, so the tap is ignored.
                        int adapterPosition = holder.getBindingAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) {
                            return;
                        }
                        listener.onTaskSelected(getItem(getPositionWithoutHeader(adapterPosition)));
                    });

            boolean hasTaskLabel = hasTaskLabel(task);
            // Visibility is set in both cases because holders are recycled, so a row that showed a
            // label earlier must hide it for a task without one.
            taskViewHolder.mTaskLabelTextView.setVisibility(hasTaskLabel ? View.VISIBLE :
                    View.GONE);

            if (hasTaskLabel) {
                taskViewHolder.mTaskLabelTextView.setText(getTaskLabel(task));
            }
        }
    }

    @Override
    public WFMEndlessRecyclerViewHolder createContentViewHolder(ViewGroup parent,
                                                                    int viewType) {
        if (viewType == R.layout.row_task_search) {
            View row = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_task_search, parent, false);
            return new TaskViewHolder(row);
        }
        return null;
    }

    /**
     * True unless the label is null or empty, as judged by WFMTextUtils.isNullOrEmpty.
     */
    public final boolean hasTaskLabel(WFMTask task) {
        return !WFMTextUtils.isNullOrEmpty(getTaskLabel(task));
    }

    /**
     * Returns the task's label unchanged, including null.
     */
    public final String getTaskLabel(WFMTask task) {
        String userName = task.getLabel();
        return userName == null ? null : userName;
    }

    public final String getTaskName(WFMTask task) {
        return task.getName();
    }

    @Override
    public int getContentViewType(int position) {
        return R.layout.row_task_search;
    }

    public interface Listener {
        void onTaskSelected(WFMTask task);
    }

    /**
     * Static holder, so it keeps no reference to the adapter. ButterKnife.bind fills both text
     * fields through the generated binding when the holder is built.
     */
    public static class TaskViewHolder extends WFMEndlessRecyclerViewHolder {

        @BindView(R.id.name_textview)
        public TextView mTaskNameTextView;
        @BindView(R.id.secondary_textview)
        public TextView mTaskLabelTextView;

        public TaskViewHolder(View row) {
            super(row);
            ButterKnife.bind(this, row);
        }
    }
}
