/*
 * Binds one staff row in an endless list to a staff-assignment presenter. updateView sets the
 * name, the check mark, its color and the progress bar from the presenter's selected and assigned
 * flags, and routes row clicks back to the listener given at construction. Whether a row is
 * enabled depends on presenter type: job presenters apply removal rules, and other presenters stay
 * enabled.
 */
package com.fenvetor.android.ui.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.presenter.staff.WFMJobStaffAssignmentPresenter;
import com.fenvetor.android.ui.presenter.staff.WFMStaffAssignmentPresenter;
import com.fenvetor.android.ui.presenter.staff.WFMTaskStaffAssignmentPresenter;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewHolder;

public class WFMStaffViewHolder extends WFMEndlessRecyclerViewHolder {
    @BindView(R.id.first_textview)
    public TextView mFirstTextView;
    @BindView(R.id.selected_imageview)
    public ImageView mSelectedImageView;
    @BindView(R.id.updating_progressbar)
    public ProgressBar mUpdatingProgressBar;

    public final Listener mListener;

    public interface Listener {
        void onStaffSelected(WFMStaffAssignmentPresenter presenter);
    }

    public WFMStaffViewHolder(View itemView, Listener listener) {
        super(itemView);
        // Fills the bound view fields from itemView; updateView depends on this having run.
        ButterKnife.bind(this, itemView);
        mListener = listener;
    }

    /**
     * update the view holder.
     *
     * @param presenter The presenter
     */
    public void updateView(final WFMStaffAssignmentPresenter presenter) {
        mFirstTextView.setText(presenter.getStaffName());
        mFirstTextView.setEnabled(getStaffEnabled(presenter));
        mSelectedImageView.setVisibility(getCheckVisibility(presenter) ? View.VISIBLE : View.GONE);
        mSelectedImageView.setEnabled(getStaffEnabled(presenter));
        mSelectedImageView.setImageResource(getCheckImageResource(presenter));
        mUpdatingProgressBar.setVisibility(getProgressBarVisibility(presenter) ? View.VISIBLE : View.GONE);

        // A fresh listener is set on every bind so a recycled row reports its current presenter,
        // not the one it showed before.
        getRow().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onStaffSelected(presenter);
                    }
                });
        getRow().setEnabled(getStaffEnabled(presenter));
    }

    private boolean getCheckVisibility(WFMStaffAssignmentPresenter presenter) {
        // Only show the check for assigned staff that are not currently processing.
        return !presenter.isSelected() && presenter.isAssignedToJob();
    }

    /**
     * Green when the row is enabled, grey when it is disabled, such as for assigned staff who
     * cannot be removed.
     */
    private int getCheckImageResource(WFMStaffAssignmentPresenter presenter) {
        return getStaffEnabled(presenter) ? R.drawable.ic_check_green : R.drawable.ic_check_grey;
    }

    private boolean getProgressBarVisibility(WFMStaffAssignmentPresenter presenter) {
        // Progress bar only shown for staff that are currently processing.
        return presenter.isSelected();
    }

    private boolean getStaffEnabled(WFMStaffAssignmentPresenter presenter) {
        boolean enabled = true;
        if (presenter instanceof WFMJobStaffAssignmentPresenter) {
            // E.g. staff assigned to the job and removable but allocated to a task: removable is
            // false, so the row is disabled; unassigned staff are always enabled.
            boolean removable = ((WFMJobStaffAssignmentPresenter) presenter).isRemovableFromJob() && !((WFMJobStaffAssignmentPresenter) presenter).isAllocatedToTask();
            enabled = !presenter.isAssignedToJob() || removable;
            return enabled;
        }
        if (presenter instanceof WFMTaskStaffAssignmentPresenter) {
            // Task staff are always enabled.
        }
        return enabled;
    }
}
