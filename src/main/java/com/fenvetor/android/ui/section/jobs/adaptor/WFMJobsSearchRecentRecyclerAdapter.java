/*
 * Lists recent jobs with a header-aware base adapter, each row showing a title and, when one
 * exists, the client's name. The base class asks for holders and bound content. Every content
 * holder is a JobViewHolder inflated from the simple row layout. Binding maps the adapter position
 * past the header to a job, and a click sends the job at the row's current position to the
 * Listener. The injected hub decides whether titles carry the job number.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMJob;
import com.fenvetor.android.ui.core.WFMBaseRecentRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMCustomViewHolder;
import com.fenvetor.android.util.WFMTextUtils;

import java.util.List;

import javax.inject.Inject;

public class WFMJobsSearchRecentRecyclerAdapter extends WFMBaseRecentRecyclerAdapter<WFMJob> {

    @Inject public WFMApplicationHub applicationHub;

    public final Listener listener;

    public WFMJobsSearchRecentRecyclerAdapter(Context context,
                                              List<? extends WFMJob> jobs,
                                              Listener listener) {
        super(context, jobs);
        // Must run before any bind, because getJobTitle dereferences applicationHub.
        WFMApplication.getActivityComponent().injectJobsSearchRecentRecyclerAdapter(this);
        this.listener = listener;
    }

    public static class JobViewHolder extends WFMCustomViewHolder {

        @BindView(R.id.name_textview) public TextView mJobNameTextView;
        @BindView(R.id.secondary_textview) public TextView mClientNameTextView;

        public JobViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public void bindContentViewHolder(WFMCustomViewHolder holder, int position) {
        if (holder instanceof JobViewHolder) {
            // getPositionWithoutHeader converts the adapter position into an index into the job
            // list.
            final WFMJob job = getItem(getPositionWithoutHeader(holder.getBindingAdapterPosition()));
            holder.getRow().setOnClickListener((View v) -> {
                // The position is read again at click time, because the row may have moved.
                // NO_POSITION means the holder no longer maps to an item, so nothing is reported.
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onJobSelected(getItem(getPositionWithoutHeader(adapterPosition)));
            });
            JobViewHolder jobViewHolder = (JobViewHolder) holder;

            jobViewHolder.mJobNameTextView.setText(getJobTitle(job));

            boolean hasClientName = hasClientName(job);
            // Setting visibility both ways on each bind stops a recycled row from keeping an
            // earlier job's state.
            jobViewHolder.mClientNameTextView.setVisibility(hasClientName ? View.VISIBLE : View.GONE);
            if (hasClientName) {
                jobViewHolder.mClientNameTextView.setText(getClientName(job));
            }
        }
    }

    @Override
    public WFMCustomViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        // Unlike the endless variant, viewType is ignored, so every content holder uses the simple
        // job row.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_simple_job_search, parent, false);
        return new JobViewHolder(v);
    }

    public final String getJobTitle(WFMJob job) {
        String jobName = job.getName();
        // For example, with timesheets enabled, number "J7" and name "Fence" become "J7 – Fence".
        // Otherwise the title is just "Fence".
        return applicationHub.canUseTimesheets() ? job.getNumber() + " – " + jobName : jobName;
    }

    public final boolean hasClientName(WFMJob job) {
        // Both a missing client and a null or empty name hide the client line.
        return !WFMTextUtils.isNullOrEmpty(getClientName(job));
    }

    public final String getClientName(WFMJob job) {
        if (job.getClient() == null) return null;
        return job.getClient().getName();
    }

    public interface Listener {
        void onJobSelected(WFMJob job);
    }

}
