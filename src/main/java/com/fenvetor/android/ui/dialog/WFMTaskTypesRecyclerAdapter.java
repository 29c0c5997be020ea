/*
 * Shows each task type's name in a single-text row and reports taps by position to a Listener,
 * which the task types bottom sheet implements. The list, row layout and holder class go to the
 * base adapter, and bindRow fills each row and wires its click.
 */
package com.fenvetor.android.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.model.WFMTaskType;
import com.fenvetor.android.ui.util.adapter.WFMCustomArrayRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMCustomViewHolder;

import java.util.List;

public class WFMTaskTypesRecyclerAdapter extends WFMCustomArrayRecyclerAdapter<WFMTaskType, WFMTaskTypesRecyclerAdapter.TaskTypeViewHolder> {

    public interface Listener {
        void onItemClick(int position);
    }

    /**
     * ButterKnife.bind fills mFirstTextView from the row view when the holder is created.
     */
    public static class TaskTypeViewHolder extends WFMCustomViewHolder {
        @BindView(R.id.first_textview)
        public TextView mFirstTextView;

        public TaskTypeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public final Listener listener;

    public WFMTaskTypesRecyclerAdapter(Context context, List<WFMTaskType> values, Listener listener) {
        super(TaskTypeViewHolder.class, context, R.layout.row_single, values);
        this.listener = listener;
    }

    @Override
    public void bindRow(final TaskTypeViewHolder holder, int position) {
        holder.mFirstTextView.setText(getItem(position).getName());
        holder.getRow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }
}
