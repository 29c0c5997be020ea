/*
 * Lists jobs through the shared endless adapter base, with a single-line row per job.
 * applicationHub is injected from the app component in the constructor, and getDisplayName reads
 * it on every bind, so the label depends on whether timesheets are allowed. Row clicks report the
 * tapped position to the Listener passed in.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMJob;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewAdapter;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewHolder;

import java.util.List;

import javax.inject.Inject;

public class WFMJobRecyclerViewAdapter
        extends WFMEndlessRecyclerViewAdapter<WFMJob, WFMJobRecyclerViewAdapter.JobViewHolder> {

    @Inject public WFMApplicationHub applicationHub;

    public final Listener listener;

    public WFMJobRecyclerViewAdapter(Context context,
                                     List<? extends WFMJob> dataList,
                                     String section,
                                     Listener listener) {

        super(JobViewHolder.class,
                context,
                R.layout.row_single,
                dataList);

        WFMApplication.getAppComponent().injectJobRecyclerViewAdapter(this);
        this.listener = listener;
    }

    public static Listener getListener(WFMJobRecyclerViewAdapter adapter) {
        return adapter.listener;
    }

    public static class JobViewHolder extends WFMEndlessRecyclerViewHolder {

        @BindView(R.id.first_textview) public TextView mFirstTextView;

        public JobViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Adds the job number and an em dash in front of the name when timesheets are usable. A job
     * numbered 1042 and named Fit-out shows as "1042 — Fit-out", and otherwise just "Fit-out".
     */
    public final String getDisplayName(WFMJob job) {
        String name = job.getName();

        if (applicationHub.canUseTimesheets()) {
            name = job.getNumber() + " \u2014 " + name;
        }
        return name;
    }

    @Override
    public void bindRow(final JobViewHolder holder, final int position) {
        final WFMJob job = getItem(position);

        holder.mFirstTextView.setText(getDisplayName(job));

        holder.getRow().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time so it tracks moves since binding; it may be
                // RecyclerView.NO_POSITION for a holder that is no longer bound.
                getListener(WFMJobRecyclerViewAdapter.this).onJobClicked(holder.getBindingAdapterPosition());
            }
        });
    }

    public interface Listener {
        void onJobClicked(int position);
    }
}
