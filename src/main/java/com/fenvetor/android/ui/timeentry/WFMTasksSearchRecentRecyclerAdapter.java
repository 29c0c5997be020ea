/*
 * Renders the recent-task rows above the search results. The base class supplies the items and
 * header handling; this subclass inflates a task row, fills in the name and an optional label, and
 * passes clicks to its listener. The fragment implements that listener to record the task and
 * report it.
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
import com.fenvetor.android.ui.core.WFMBaseRecentRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMCustomViewHolder;
import com.fenvetor.android.util.WFMTextUtils;

import java.util.List;

public class WFMTasksSearchRecentRecyclerAdapter extends WFMBaseRecentRecyclerAdapter<WFMTask> {

    public final Listener listener;

    public WFMTasksSearchRecentRecyclerAdapter(
            Context context, List<? extends WFMTask> items, Listener listener) {
        super(context, items);
        this.listener = listener;
    }

    @Override
    public WFMCustomViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        View row =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.row_task_search, parent, false);
        return new TaskViewHolder(row);
    }

    @Override
    public void bindContentViewHolder(WFMCustomViewHolder holder, int position) {
        if (holder instanceof TaskViewHolder) {
            // The holder position goes through getPositionWithoutHeader before it indexes the
            // items.
            WFMTask task = getItem(getPositionWithoutHeader(holder.getBindingAdapterPosition()));
            final TaskViewHolder taskViewHolder = (TaskViewHolder) holder;

            taskViewHolder.mTaskNameTextView.setText(getTaskName(task));
            // The click handler reads the position at click time rather than capturing it at bind,
            // so it picks the right task after items move. NO_POSITION, seen while the row is
            // being removed, is ignored.
            holder.getRow().setOnClickListener(view -> {
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onTaskSelected(getItem(getPositionWithoutHeader(adapterPosition)));
            });

            boolean hasTaskLabel = hasTaskLabel(task);

            // Set on every bind because holders are reused; a null or empty label hides the line,
            // so a recycled row never shows an older label.
            taskViewHolder.mTaskLabelTextView.setVisibility(hasTaskLabel ? View.VISIBLE : View.GONE);

            if (hasTaskLabel) {
                taskViewHolder.mTaskLabelTextView.setText(getTaskLabel(task));
            }
        }
    }

    /**
     * True only when getTaskLabel returns a non-null, non-empty string.
     */
    public final boolean hasTaskLabel(WFMTask task) {
        return WFMTextUtils.isNullOrEmpty(getTaskLabel(task)) == false;
    }

    public final String getTaskLabel(WFMTask task) {
        String label = task.getLabel();
        return label == null ? null : label;
    }

    public final String getTaskName(WFMTask task) {
        return task.getName();
    }

    public static class TaskViewHolder extends WFMCustomViewHolder {
        @BindView(R.id.name_textview)
        public TextView mTaskNameTextView;
        @BindView(R.id.secondary_textview)
        public TextView mTaskLabelTextView;

        public TaskViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from the views in this row.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Listener {

        void onTaskSelected(WFMTask task);
    }
}
