/*
 * RecyclerView adapter that shows one row per due-date option and ticks the row matching the job
 * filter's due-date type. Each bind reads the filter afresh, so a full refresh after a selection
 * redraws every tick from whatever the filter then holds. Each row remembers its bound option,
 * reports it to the Listener on tap, and then refreshes the whole list.
 */
package com.fenvetor.android.ui.jobfilters.dialog.dueDate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvetor.android.R;
import com.fenvetor.android.model.persistance.WFMPersistEditableJobFilter;

import java.util.List;

public class WFMJobDueDateRecyclerAdapter
        extends RecyclerView.Adapter<WFMJobDueDateRecyclerAdapter.ViewHolder> {

    public final Context context;
    public final LayoutInflater inflater;
    public final Listener listener;
    public final List<WFMDueDateOption> options;
    public final WFMPersistEditableJobFilter filter;

    public WFMJobDueDateRecyclerAdapter(Context context, List<WFMDueDateOption> options,
            WFMPersistEditableJobFilter filter,
            Listener listener) {
        this.context = context;
        this.listener = listener;
        this.filter = filter;
        this.options = options;
        this.inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        viewHolder.bind(options.get(position), filter.getDueDateType());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_job_filter_dialog, parent, false);
        return new ViewHolder(context, view);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.category_textview)
        public TextView mTitleTextView;
        @BindView(R.id.selected_imageview)
        public ImageView mSelectedImageView;

        public Context context;

        /**
         * Set on each bind so onClick reports the option currently shown; a recycled holder
         * switches to its new row's option.
         */
        public WFMDueDateOption option;

        public ViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        public void bind(WFMDueDateOption option, String selectedDueDateType) {
            this.option = option;

            mTitleTextView.setText(option.getLabel(context));

            String value = this.option.getValue();
            boolean selected;
            if (value.equals("")) {
                // The "any" option is selected when no due date filter is set
                selected = selectedDueDateType == null;
            } else {
                // For a filter type of "overdue", only the "overdue" row is ticked; a type that
                // matches no option leaves every row unticked.
                selected = selectedDueDateType != null && value.equals(selectedDueDateType);
            }

            // INVISIBLE keeps the tick's space in the layout, so the row does not reflow when the
            // selection changes.
            mSelectedImageView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }

        @OnClick(R.id.layout)
        public void onClick(View view) {
            // When the listener is the due-date sheet, it also refreshes the list and dismisses,
            // so one tap refreshes the rows twice.
            listener.onDueDateSelected(option);
            WFMJobDueDateRecyclerAdapter.this.notifyDataSetChanged();
        }
    }

    public interface Listener {
        void onDueDateSelected(WFMDueDateOption dueDateOption);
    }
}
