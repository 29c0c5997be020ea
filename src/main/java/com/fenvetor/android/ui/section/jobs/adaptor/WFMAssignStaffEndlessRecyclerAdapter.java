/*
 * Endless-scrolling list of staff to assign, with an optional header row placed ahead of the staff
 * items. Positions are shifted by getHeaderCount: the item count grows by one when hasHeader is
 * set, position 0 then reports the header type, and staff rows read the item at their position
 * minus the header count. Header rows are inflated from their own layout and never bound; staff
 * rows get a WFMStaffViewHolder carrying the shared listener.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.presenter.staff.WFMStaffAssignmentPresenter;
import com.fenvetor.android.ui.util.WFMStaffViewHolder;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewAdapter;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewHolder;

import java.util.List;

/**
 * Endless recycler adapter for assigning staff.
 */
public class WFMAssignStaffEndlessRecyclerAdapter extends WFMEndlessRecyclerViewAdapter<WFMStaffAssignmentPresenter, WFMEndlessRecyclerViewHolder> {

    private static final int ITEM_VIEW_TYPE_STAFF = 0;
    /**
     * The header type must differ from ITEM_VIEW_TYPE_STAFF so onCreateViewHolder and bindRow can
     * tell the rows apart.
     */
    private static final int ITEM_VIEW_TYPE_HEADER = 2;

    public final WFMStaffViewHolder.Listener listener;
    /**
     * Read on every count, type and bind call rather than cached.
     */
    public boolean hasHeader;

    public WFMAssignStaffEndlessRecyclerAdapter(Context context,
                                                List<? extends WFMStaffAssignmentPresenter> items,
                                                WFMStaffViewHolder.Listener listener,
                                                boolean hasHeader) {
        super(WFMEndlessRecyclerViewHolder.class, context, new int[]{R.layout.row_label, R.layout.row_assign_staff}, items);
        this.listener = listener;
        this.hasHeader = hasHeader;
    }

    @Override
    public int getRowViewType(int position) {
        if (position == 0 && hasHeader) {
            return ITEM_VIEW_TYPE_HEADER;
        }
        return ITEM_VIEW_TYPE_STAFF;
    }

    @Override
    public int getItemCount() {
        // Example: 5 items from the base count plus a header give 6 rows.
        return super.getItemCount() + getHeaderCount();
    }

    public final int getHeaderCount() {
        return hasHeader ? 1 : 0;
    }

    @Override
    public WFMEndlessRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            View row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_add_staff_header, viewGroup, false);
            return new HeaderViewHolder(row);
        } else if (viewType == ITEM_VIEW_TYPE_STAFF) {
            View row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_assign_staff, viewGroup, false);
            return new WFMStaffViewHolder(row, listener);
        } else {
            // Any type other than header or staff is left to the base class to build.
            return super.onCreateViewHolder(viewGroup, viewType);
        }
    }

    @Override
    public void bindRow(final WFMEndlessRecyclerViewHolder endlessRecyclerViewHolder, int i) {
        if (getItemViewType(i) == ITEM_VIEW_TYPE_STAFF) {
            // With a header, position 1 maps to item 0; without one, positions and items match.
            WFMStaffAssignmentPresenter presenter = getItem(i - getHeaderCount());
            ((WFMStaffViewHolder) endlessRecyclerViewHolder).updateView(presenter);
        }
    }

    public static class HeaderViewHolder extends WFMEndlessRecyclerViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
