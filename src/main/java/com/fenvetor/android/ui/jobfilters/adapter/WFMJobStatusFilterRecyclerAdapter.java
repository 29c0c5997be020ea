/*
 * Binds each WFMJobStatusFilterPresenter to a checkbox row: the text comes from getName and the
 * checked state from isSelected. A toggle by the user is reported to the Listener with the
 * presenter's job status. The adapter does not record the change itself, and isSelected is only
 * read at bind time, so the presenters must reflect any change before a row is bound again.
 */
package com.fenvetor.android.ui.jobfilters.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.fenvetor.android.R;
import com.fenvetor.android.model.WFMJobStatus;
import com.fenvetor.android.ui.presenter.WFMJobStatusFilterPresenter;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewAdapter;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewHolder;

import java.util.List;

/**
 * One checkbox row per job status; a row is checked when the shared filter holds its status.
 */
public class WFMJobStatusFilterRecyclerAdapter
        extends WFMEndlessRecyclerViewAdapter<WFMJobStatusFilterPresenter, WFMJobStatusFilterRecyclerAdapter.StatusViewHolder> {

    public interface Listener {
        void onStatusChecked(WFMJobStatus status, boolean checked);
    }

    /**
     * Receives every user toggle, together with the new checked state.
     */
    public final Listener listener;

    public WFMJobStatusFilterRecyclerAdapter(Context context, List<WFMJobStatusFilterPresenter> statuses, Listener listener) {
        super(StatusViewHolder.class, context, R.layout.row_job_filter_status, statuses);
        this.listener = listener;
    }

    @Override
    public void bindRow(StatusViewHolder holder, int position) {
        // Final so that the handler created below reports this row's status even after the row is
        // recycled.
        final WFMJobStatusFilterPresenter presenter = getItem(position);

        // The old listener is removed first, so setting the checked state of a recycled row does
        // not report a change.
        holder.mStatusCheckBox.setOnCheckedChangeListener(null);
        holder.mStatusCheckBox.setText(presenter.getName());
        holder.mStatusCheckBox.setChecked(presenter.isSelected());
        holder.mStatusCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Fires only for toggles made after binding, because setChecked above ran while no
                // listener was attached.
                listener.onStatusChecked(presenter.getJobStatus(), isChecked);
            }
        });
    }

    public static class StatusViewHolder extends WFMEndlessRecyclerViewHolder {
        public final CheckBox mStatusCheckBox;

        public StatusViewHolder(View row) {
            super(row);
            mStatusCheckBox = row.findViewById(R.id.status_checkbox);
        }
    }
}
