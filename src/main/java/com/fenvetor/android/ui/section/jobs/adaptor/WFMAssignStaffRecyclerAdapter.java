/*
 * Fixed list of staff to assign, laid out as an optional header row, one row per presenter and a
 * footer row always last, whose layout the caller supplies. Row positions are translated through
 * headerOffset and the extra footer row, and StaffViewHolder shows each presenter's name, an
 * assigned check, a progress spinner while selected, and an enabled state worked out from job
 * assignment rules. Taps on a staff row go to the listener with that row's presenter; header and
 * footer rows are inflated but never bound.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.presenter.staff.WFMJobStaffAssignmentPresenter;
import com.fenvetor.android.ui.presenter.staff.WFMStaffAssignmentPresenter;
import com.fenvetor.android.ui.presenter.staff.WFMTaskStaffAssignmentPresenter;
import com.fenvetor.android.ui.util.adapter.WFMCustomArrayRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMCustomViewHolder;

import java.util.List;

/**
 * Adapter for the assign staff recycler view.
 */
public class WFMAssignStaffRecyclerAdapter extends WFMCustomArrayRecyclerAdapter<WFMStaffAssignmentPresenter, WFMCustomViewHolder> {

    public interface Listener {
        void onStaffSelected(WFMStaffAssignmentPresenter presenter);
    }

    private static final int ITEM_VIEW_TYPE_STAFF = 0;
    private static final int ITEM_VIEW_TYPE_FOOTER = 1;
    private static final int ITEM_VIEW_TYPE_HEADER = 2;

    public final Listener listener;
    public final int footerLayoutResId;
    /**
     * Either 0 or 1, set once in the constructor; it is the number of rows ahead of the first
     * staff item.
     */
    public int headerOffset = 0;

    public WFMAssignStaffRecyclerAdapter(Context context,
                                         List<? extends WFMStaffAssignmentPresenter> items,
                                         Listener listener,
                                         int footerLayoutResId,
                                         boolean hasHeader) {
        super(WFMCustomViewHolder.class, context, new int[]{R.layout.row_label, R.layout.row_assign_staff}, items);
        this.listener = listener;
        this.footerLayoutResId = footerLayoutResId;
        if (hasHeader) {
            headerOffset = 1;
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer. Example: 3 presenters with a header give 5 rows, header at 0,
        // staff at 1 to 3, footer at 4; with no presenters and no header the single row at 0 is
        // the footer.
        return super.getItemCount() + 1 + headerOffset;
    }

    @Override
    public int getItemViewType(int position) {
        // The header test comes first; with a header the count is at least 2, so position 0 is
        // never also the last row.
        if (position == 0 && headerOffset == 1) {
            return ITEM_VIEW_TYPE_HEADER;
        } else if (position == getItemCount() - 1) {
            return ITEM_VIEW_TYPE_FOOTER;
        } else {
            return ITEM_VIEW_TYPE_STAFF;
        }
    }

    @Override
    public WFMCustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            View row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_add_staff_header, viewGroup, false);
            return new HeaderViewHolder(row);
        } else if (viewType == ITEM_VIEW_TYPE_STAFF) {
            View row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_assign_staff, viewGroup, false);
            return new StaffViewHolder(row);
        } else {
            // Every remaining type is the footer, built from the layout id given to the
            // constructor.
            View row = LayoutInflater.from(viewGroup.getContext()).inflate(footerLayoutResId, viewGroup, false);
            return new FooterViewHolder(row);
        }
    }

    @Override
    public void bindRow(final WFMCustomViewHolder endlessRecyclerViewHolder, int i) {
        if (getItemViewType(i) == ITEM_VIEW_TYPE_STAFF) {
            // Subtracting headerOffset turns a row position into a list index; the footer is kept
            // out by the type test above.
            WFMStaffAssignmentPresenter presenter = getItem(i - headerOffset);
            ((StaffViewHolder) endlessRecyclerViewHolder).updateView(presenter);
        }
    }

    /**
     * View holder for the header row.
     */
    public static class HeaderViewHolder extends WFMCustomViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * View holder for the footer row.
     */
    public static class FooterViewHolder extends WFMCustomViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * View holder for a staff row.
     */
    public class StaffViewHolder extends WFMCustomViewHolder {

        @BindView(R.id.first_textview)
        public TextView mFirstTextView;
        @BindView(R.id.selected_imageview)
        public ImageView mSelectedImageView;
        @BindView(R.id.updating_progressbar)
        public ProgressBar mUpdatingProgressBar;

        public StaffViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private int getCheckImageResource(WFMStaffAssignmentPresenter presenter) {
            return getStaffEnabled(presenter) ? R.drawable.ic_check_green : R.drawable.ic_check_grey;
        }

        /**
         * The check shows only for staff already on the job and is hidden while an update is in
         * progress, when the spinner takes its place.
         */
        private boolean getCheckVisibility(WFMStaffAssignmentPresenter presenter) {
            return !presenter.isSelected() && presenter.isAssignedToJob();
        }

        private boolean getProgressBarVisibility(WFMStaffAssignmentPresenter presenter) {
            return presenter.isSelected();
        }

        private boolean getStaffEnabled(WFMStaffAssignmentPresenter presenter) {
            if (presenter instanceof WFMJobStaffAssignmentPresenter) {
                WFMJobStaffAssignmentPresenter jobPresenter = (WFMJobStaffAssignmentPresenter) presenter;
                // A job member is removable when the presenter allows removal from the job and
                // they are not allocated to a task.
                boolean removable = jobPresenter.isRemovableFromJob()
                        && (!jobPresenter.isAllocatedToTask());
                // Example: assigned and removable but allocated to a task gives false, so the row
                // is greyed out; anyone not yet assigned is enabled. Presenters of other kinds
                // fall through to true.
                return !presenter.isAssignedToJob() || presenter.isAssignedToJob() && removable;
            } else if (presenter instanceof WFMTaskStaffAssignmentPresenter) {
            }
            return true;
        }

        public void updateView(final WFMStaffAssignmentPresenter presenter) {
            mFirstTextView.setText(presenter.getStaffName());
            mFirstTextView.setEnabled(getStaffEnabled(presenter));
            mSelectedImageView.setVisibility(getCheckVisibility(presenter) ? View.VISIBLE : View.GONE);
            mSelectedImageView.setEnabled(getStaffEnabled(presenter));
            mSelectedImageView.setImageResource(getCheckImageResource(presenter));
            mUpdatingProgressBar.setVisibility(getProgressBarVisibility(presenter) ? View.VISIBLE : View.GONE);
            // The listener is set on every bind, replacing the one from the row's previous
            // presenter, so a recycled row reports the presenter it now shows.
            getRow().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onStaffSelected(presenter);
                }
            });
            // A disabled row does not deliver clicks to the listener.
            getRow().setEnabled(getStaffEnabled(presenter));
        }
    }
}
