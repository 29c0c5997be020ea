/*
 * Shows filtered job search results in an endless list, one row per job with up to three lines of
 * text. The base adapter creates JobViewHolder rows from the single row layout and calls bindRow
 * for each position. bindRow hands the shared filter to the holder before rendering the job. The
 * holder greys out jobs with no status or an archived status. The third line's content depends on
 * the filter's sort field. A click passes the job at the row's current position to the Listener.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMFilter;
import com.fenvetor.android.model.WFMJob;
import com.fenvetor.android.model.WFMJobStatus;
import com.fenvetor.android.model.WFMSortType;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewAdapter;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewHolder;
import com.fenvetor.android.util.WFMDateTimeUtil;
import com.fenvetor.android.util.WFMTextUtils;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class WFMJobsSearchFilterEndlessRecyclerAdapter
        extends WFMEndlessRecyclerViewAdapter<WFMJob, WFMJobsSearchFilterEndlessRecyclerAdapter.JobViewHolder> {

    /**
     * The same filter object is given to every row, and its sort type picks what the third line
     * shows.
     */
    public final WFMFilter filter;
    public final Listener listener;

    public WFMJobsSearchFilterEndlessRecyclerAdapter(Context context,
                                                     List<? extends WFMJob> jobs,
                                                     WFMFilter filter,
                                                     Listener listener) {
        // The holder class and one layout id are passed to the base adapter. It is expected to
        // inflate that layout and build a JobViewHolder reflectively from it.
        super(JobViewHolder.class, context, new int[] { R.layout.row_job_search }, jobs);
        this.filter = filter;
        this.listener = listener;
    }

    @Override
    public void bindRow(JobViewHolder holder, int position) {
        // The position is read when the click happens, because rows can move after binding. It is
        // used directly as the item index, with no header adjustment. A NO_POSITION result means
        // the row no longer maps to an item, so the click is dropped.
        holder.getRow().setOnClickListener(v -> {
            int adapterPosition = holder.getBindingAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onJobSelected(getItem(adapterPosition));
        });
        // configure must come before updateView, because getTertiaryText reads mFilter through
        // getSortField.
        holder.configure(filter);
        holder.updateView(getItem(position));
    }

    public static class JobViewHolder extends WFMEndlessRecyclerViewHolder {

        /**
         * Used by getPrimaryText and getTertiaryText, both of which check whether timesheets are
         * enabled.
         */
        @Inject public WFMApplicationHub mApplicationHub;

        @BindView(R.id.layout) public View mLayout;
        @BindView(R.id.primary_textview) public TextView mPrimaryTextView;
        @BindView(R.id.secondary_textview) public TextView mSecondaryNameTextView;
        @BindView(R.id.tertiary_textview) public TextView mTertiaryNameTextView;

        /**
         * Can be null until configure runs. getSortField then falls back to "jobName".
         */
        public WFMFilter mFilter;

        public JobViewHolder(Context context, View view) {
            super(context, view);
            // The hub is injected before the views are bound. Both must be done before updateView,
            // which uses both.
            WFMApplication.getActivityComponent().injectJobViewHolder(this);
            ButterKnife.bind(this, view);
        }

        public void configure(WFMFilter filter) {
            mFilter = filter;
        }

        public void updateView(WFMJob job) {
            // A single enabled flag drives the container and all three text views, so an archived
            // job's whole row looks disabled together.
            boolean enabled = getEnabled(job);
            mLayout.setEnabled(enabled);

            mPrimaryTextView.setEnabled(enabled);
            mPrimaryTextView.setText(getPrimaryText(job));

            mSecondaryNameTextView.setEnabled(enabled);
            boolean secondaryFieldVisible = getSecondaryFieldVisible(job);
            // Visibility is reset on every bind, because recycled holders may still carry an
            // earlier job's state.
            mSecondaryNameTextView.setVisibility(secondaryFieldVisible ? View.VISIBLE : View.GONE);
            if (secondaryFieldVisible) {
                mSecondaryNameTextView.setText(getSecondaryText(job));
            }

            mTertiaryNameTextView.setEnabled(enabled);
            boolean tertiaryFieldVisible = getTertiaryFieldVisible(job);
            mTertiaryNameTextView.setVisibility(tertiaryFieldVisible ? View.VISIBLE : View.GONE);
            if (tertiaryFieldVisible) {
                mTertiaryNameTextView.setText(getTertiaryText(job));
            }
        }

        private boolean getEnabled(WFMJob job) {
            WFMJobStatus status = job.getStatus();
            // A job with no status is treated as disabled, the same as an archived one.
            if (status == null) return false;
            return !status.getIsArchived();
        }

        private String getPrimaryText(WFMJob job) {
            String jobName = job.getName();
            // With timesheets enabled the number prefixes the name, for example "J100 – Roof".
            // Otherwise only the name is shown.
            return mApplicationHub.canUseTimesheets() ? job.getNumber() + " – " + jobName : jobName;
        }

        private boolean getSecondaryFieldVisible(WFMJob job) {
            return !WFMTextUtils.isNullOrEmpty(getSecondaryText(job));
        }

        /**
         * Returns null when the job has no client. getSecondaryFieldVisible then hides the line.
         */
        private String getSecondaryText(WFMJob job) {
            if (job.getClient() == null) return null;
            return job.getClient().getName();
        }

        private boolean getTertiaryFieldVisible(WFMJob job) {
            return !WFMTextUtils.isNullOrEmpty(getTertiaryText(job));
        }

        private String getTertiaryText(WFMJob job) {
            // Each case returns null when its data is missing, which hides the third line through
            // getTertiaryFieldVisible.
            String sortType = getSortField();
            switch (sortType) {
                case "jobStatus":
                    WFMJobStatus status = job.getStatus();
                    if (status == null) return null;
                    return status.getName();
                case "jobNumber":
                    // The number is already part of the primary text in this case
                    if (mApplicationHub.canUseTimesheets()) return null;
                    return job.getNumber();
                case "startDate":
                    // A null calendar, meaning there is no start date to show, leaves the line
                    // hidden.
                    Calendar startDateCalender = WFMDateTimeUtil.parseIsoDateTime(job.getScheduleStartDate());
                    if (startDateCalender == null) return null;
                    String startDateText = WFMDateTimeUtil.formatLongDate(startDateCalender);
                    // The start is compared with the current moment at bind time. A start before
                    // now reads with started_, a later one with starting_. The wording only
                    // changes when the row is bound again.
                    return mContext.getString(startDateCalender.before(Calendar.getInstance()) ?
                            R.string.started_ : R.string.starting_, startDateText);
                case "dueDate":
                    // Works like the start date case, but always uses the due_ wording whether the
                    // date is past or future.
                    Calendar dueDateCalender = WFMDateTimeUtil.parseIsoDateTime(job.getScheduleDueDate());
                    if (dueDateCalender == null) return null;
                    String dueDateText = WFMDateTimeUtil.formatLongDate(dueDateCalender);
                    return mContext.getString(R.string.due_, dueDateText);
                // Sorting by name, or by any field not listed above, shows no third line.
                default: return null;
            }
        }

        private String getSortField() {
            // With no filter or no sort type the field defaults to "jobName", which shows no third
            // line.
            if (mFilter == null) return "jobName";
            WFMSortType sortType = mFilter.getSortType();
            if (sortType == null) return "jobName";
            return sortType.getField();
        }
    }

    public interface Listener {
        void onJobSelected(WFMJob job);
    }

}
