/*
 * Feeds a RecyclerView a milestone list framed by a fixed label row at position 0 and a footer row
 * at the last position, so the row count is the milestone count plus two. getItemViewType maps
 * each position to one of the three row kinds, onCreateViewHolder inflates the matching layout and
 * holder, and bindRow fills the row, reading milestones at position minus one. The label and
 * footer rows are hidden when there are no milestones. Tapping a checkbox does not change the
 * milestone; it reports the requested new state to the Listener given at construction.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMMilestone;
import com.fenvetor.android.ui.util.adapter.WFMCustomArrayRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMCustomViewHolder;
import com.fenvetor.android.util.WFMDateTimeUtil;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class WFMJobMilestonesRecyclerAdapter extends WFMCustomArrayRecyclerAdapter<WFMMilestone, WFMCustomViewHolder> {

    private static final int LABEL_ROW_VIEW_TYPE = 0;
    private static final int MILESTONE_ROW_VIEW_TYPE = 1;
    private static final int FOOTER_ROW_VIEW_TYPE = 2;

    /**
     * Filled by injection in the constructor and read in bindRow to decide whether completion
     * checkboxes are enabled.
     */
    @Inject public WFMApplicationHub applicationHub;

    public final Listener listener;

    public WFMJobMilestonesRecyclerAdapter(Context context,
                                           List<? extends WFMMilestone> dataList,
                                           Listener listener) {

        super(WFMCustomViewHolder.class,
                context,
                new int[]{
                        R.layout.row_label,
                        R.layout.row_checkable
                },
                dataList);

        // Injection runs in the constructor, before any row can be bound, so applicationHub is set
        // by the time bindRow reads it; this adapter uses the activity component.
        WFMApplication.getActivityComponent().injectJobMilestonesRecyclerAdapter(this);
        this.listener = listener;
    }

    public static Listener getListener(WFMJobMilestonesRecyclerAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Adds the label and footer rows to the base count, so three milestones give 5 and an empty
     * list gives 2.
     */
    @Override
    public int getItemCount() {
        // +2 to account for label row and footer row
        return super.getItemCount() + 2;
    }

    /**
     * With three milestones (count 5), position 0 is the label, positions 1 to 3 are milestones
     * and position 4 is the footer. With none (count 2), position 1 falls to the footer branch
     * because the count is not above 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // Within bounds, is row 1
            return LABEL_ROW_VIEW_TYPE;
        } else if (getItemCount() > 2 && position < getItemCount() - 1) {
            // Within bounds, not row 1, and there are rows
            return MILESTONE_ROW_VIEW_TYPE;
        } else {
            // Last row, or there are no milestone rows
            return FOOTER_ROW_VIEW_TYPE;
        }
    }

    @Override
    public WFMCustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WFMCustomViewHolder viewHolder;

        if (viewType == LABEL_ROW_VIEW_TYPE) {
            View vg = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_label, parent, false);
            viewHolder = new LabelHeaderViewHolder(vg);
        } else if (viewType == MILESTONE_ROW_VIEW_TYPE) {
            View vg = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_checkable, parent, false);
            viewHolder = new MilestoneViewHolder(vg);
        } else {
            View vg = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_footer, parent, false);
            viewHolder = new FooterViewHolder(vg);
        }
        return viewHolder;
    }

    @Override
    public void bindRow(WFMCustomViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);

        if (itemViewType == LABEL_ROW_VIEW_TYPE) {
            LabelHeaderViewHolder labelHolder = (LabelHeaderViewHolder) holder;
            // getItemCount() - 2 is the milestone count, so the header and its text collapse when
            // the list is empty.
            holder.getRow().setVisibility(getItemCount() - 2 > 0 ? View.VISIBLE : View.GONE);
            labelHolder.mLabelTextView.setVisibility(getItemCount() - 2 > 0 ? View.VISIBLE : View.GONE);
        } else if (itemViewType == MILESTONE_ROW_VIEW_TYPE) {
            MilestoneViewHolder milestoneHolder = (MilestoneViewHolder) holder;

            // Subtracting one skips the label row at position 0, so position 1 reads the first
            // milestone.
            final WFMMilestone milestone = getItem(position - 1);
            milestoneHolder.mFirstTextView.setText(milestone.getName());
            // The due date line is shown only for incomplete milestones, though its text and color
            // are still set in either case.
            milestoneHolder.mSecondTextView.setVisibility(isIncomplete(milestone) ? View.VISIBLE : View.GONE);
            milestoneHolder.mSecondTextView.setText(getDueDateText(milestone));
            milestoneHolder.mSecondTextView.setTextColor(ContextCompat.getColor(getContext(), getDueDateColor(milestone)));
            milestoneHolder.mIsCompletedCheckBox.setChecked(milestone.isComplete());
            // Checkboxes accept taps only when the hub permits completing job items; otherwise
            // they only show the stored state.
            milestoneHolder.mIsCompletedCheckBox.setEnabled(applicationHub.canCompleteJobItems());
            milestoneHolder.mIsCompletedCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Asks the listener for the inverse of the stored completion state, using the
                    // milestone captured when the row was bound; the adapter itself does not
                    // change the milestone.
                    getListener(WFMJobMilestonesRecyclerAdapter.this).onMilestoneCompletionChanged(milestone, !milestone.isComplete());
                }
            });
        } else if (itemViewType == FOOTER_ROW_VIEW_TYPE){
            holder.getRow().setVisibility(getItemCount() - 2 > 0 ? View.VISIBLE : View.GONE);
        }
    }

    public static class LabelHeaderViewHolder extends WFMCustomViewHolder {

        @BindView(R.id.label_textview) public TextView mLabelTextView;

        public LabelHeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // Label is always milestones
            mLabelTextView.setText(R.string.milestones);
        }
    }

    public static class MilestoneViewHolder extends WFMCustomViewHolder {

        @BindView(R.id.first_textview) public TextView mFirstTextView;
        @BindView(R.id.second_textview) public TextView mSecondTextView;
        @BindView(R.id.is_completed_checkbox) public CheckBox mIsCompletedCheckBox;

        public MilestoneViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class FooterViewHolder extends WFMCustomViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Returns a color resource, not a color: the overdue color when the parsed due date is earlier
     * than now, and the secondary text color when it is later or parsing yields null. A due date
     * of yesterday gives the overdue color.
     */
    public final int getDueDateColor(WFMMilestone milestone) {
        Calendar dueDate = WFMDateTimeUtil.parseIsoDateTime(milestone.getDueDate());

        if (dueDate == null) {
            return R.color.secondary_text_color;
        } else if (dueDate.before(Calendar.getInstance())) {
            return R.color.milestone_overdue;
        } else {
            return R.color.secondary_text_color;
        }
    }

    /**
     * Formats only the date part of the due date and substitutes it into the due_ format string.
     */
    public final String getDueDateText(WFMMilestone milestone) {
        String formattedDate = WFMDateTimeUtil.formatDateOnly(milestone.getDueDate());
        String dateLabelFormat = getContext().getString(R.string.due_);
        return String.format(dateLabelFormat, formattedDate);
    }

    public final boolean isIncomplete(WFMMilestone milestone) {
        return !milestone.isComplete();
    }

    /**
     * Receives completion toggle requests from milestone rows; isComplete is the requested new
     * state.
     */
    public interface Listener {
        void onMilestoneCompletionChanged(WFMMilestone milestone, boolean isComplete);
    }
}
