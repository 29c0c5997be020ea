/*
 * Feeds jobs to an endless search list whose rows show a job title and, when one exists, the
 * client's name. The parent adapter asks this class for the content view type, a holder and the
 * bound content. Every content position uses the single row layout, which createContentViewHolder
 * inflates into a JobViewHolder. bindContentViewHolder reads the job through the header-adjusted
 * position and sets a click handler that passes the job to the Listener. The injected hub decides
 * whether titles carry the job number.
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
import com.fenvetor.android.ui.core.WFMBaseRecentEndlessRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewHolder;
import com.fenvetor.android.util.WFMTextUtils;

import java.util.List;

import javax.inject.Inject;

public class WFMJobsSearchEndlessRecyclerAdapter extends WFMBaseRecentEndlessRecyclerAdapter<WFMJob> {

    @Inject public WFMApplicationHub applicationHub;

    public final Listener listener;

    public WFMJobsSearchEndlessRecyclerAdapter(Context context,
                                               List<? extends WFMJob> jobs,
                                               Listener listener) {
        super(context, jobs);
        // Fills applicationHub. getJobTitle dereferences it, so rows cannot be bound before this
        // call completes.
        WFMApplication.getActivityComponent().injectJobsSearchEndlessRecyclerAdapter(this);
        this.listener = listener;
    }

    public static class JobViewHolder extends WFMEndlessRecyclerViewHolder {

        @BindView(R.id.name_textview) public TextView mJobNameTextView;
        @BindView(R.id.secondary_textview) public TextView mClientNameTextView;

        public JobViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public void bindContentViewHolder(WFMEndlessRecyclerViewHolder holder, int position) {
        if (holder instanceof JobViewHolder) {
            // getPositionWithoutHeader turns the holder's adapter position into an index into the
            // job list before the item is read.
            final WFMJob job = getItem(getPositionWithoutHeader(holder.getBindingAdapterPosition()));
            holder.getRow().setOnClickListener((View v) -> {
                // The position is read again at click time rather than captured at bind, because
                // the row may have moved since then. NO_POSITION means the holder no longer maps
                // to an item, so the click is ignored.
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onJobSelected(getItem(getPositionWithoutHeader(adapterPosition)));
            });
            JobViewHolder jobViewHolder = (JobViewHolder) holder;

            jobViewHolder.mJobNameTextView.setText(getJobTitle(job));

            boolean hasClientName = hasClientName(job);
            // Visibility is set on every bind, not only when hiding, because a recycled holder may
            // still be GONE from an earlier job. GONE also frees the line's space.
            jobViewHolder.mClientNameTextView.setVisibility(hasClientName ? View.VISIBLE : View.GONE);
            if (hasClientName) {
                // Text is written only when the line is visible. A hidden line keeps its old text,
                // but it is never shown.
                jobViewHolder.mClientNameTextView.setText(getClientName(job));
            }
        }
    }

    @Override
    public WFMEndlessRecyclerViewHolder createContentViewHolder(ViewGroup parent, int viewType) {
        // getContentViewType always returns this layout id, so the null branch is reached only for
        // view types that come from outside this class.
        if (viewType == R.layout.row_simple_job_search) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_simple_job_search, parent, false);
            return new JobViewHolder(v);
        } else {
            return null;
        }
    }

    public final String getJobTitle(WFMJob job) {
        String jobName = job.getName();
        // With timesheets enabled the title is the number, an en dash, then the name. For example,
        // number "J100" and name "Roof" give "J100 – Roof". Otherwise the title is just the name.
        return applicationHub.canUseTimesheets() ? job.getNumber() + " – " + jobName : jobName;
    }

    public final boolean hasClientName(WFMJob job) {
        // A missing client and a null or empty client name both count as absent, and in each case
        // the client line is hidden.
        return !WFMTextUtils.isNullOrEmpty(getClientName(job));
    }

    public final String getClientName(WFMJob job) {
        // Returns null rather than throwing when the job has no client.
        if (job.getClient() == null) return null;
        return job.getClient().getName();
    }

    @Override
    public int getContentViewType(int position) {
        // Every position shares one view type, the row layout id, which createContentViewHolder
        // checks for.
        return R.layout.row_simple_job_search;
    }

    public interface Listener {
        void onJobSelected(WFMJob job);
    }

}
