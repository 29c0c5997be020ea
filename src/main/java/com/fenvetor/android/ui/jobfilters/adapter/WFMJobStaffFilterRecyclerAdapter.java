/*
 * Turns adapter positions into rows: positions 0 and 1 are fixed, and each later position reads a
 * base-adapter item offset by FIXED_ROW_COUNT. Each bind reads filter.getStaff() afresh, so after
 * a notifyDataSetChanged the check marks match the filter's current selection. Taps are reported
 * to the listener, which the constructor also registers for the base adapter's load-more requests.
 */
package com.fenvetor.android.ui.jobfilters.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetor.android.R;
import com.fenvetor.android.app.model.WFMStaffSelection;
import com.fenvetor.android.model.WFMStaff;
import com.fenvetor.android.model.persistance.WFMPersistEditableJobFilter;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewAdapter;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewHolder;

import java.util.List;

/**
 * Staff choices for the job filter: "any" first, then the no-staff row titled by headerTextId,
 * then one row per staff member, with the loading row last. The check mark follows the filter.
 */
public class WFMJobStaffFilterRecyclerAdapter
        extends WFMEndlessRecyclerViewAdapter<WFMStaff, WFMJobStaffFilterRecyclerAdapter.StaffFilterViewHolder> {

    public interface Listener extends WFMEndlessRecyclerViewAdapter.OnLoadContentListener {
        void onStaffSelected(WFMStaff staff);

        void onNoStaffSelected();

        void onAnyStaffSelected();
    }

    /**
     * Rows before the first staff member: "any" and the no-staff row.
     */
    private static final int FIXED_ROW_COUNT = 2;

    /**
     * String resource used as the title of row 1.
     */
    public final int headerTextId;
    public final WFMPersistEditableJobFilter filter;
    public final Listener listener;

    public WFMJobStaffFilterRecyclerAdapter(Context context, List<WFMStaff> staff, int headerTextId,
            WFMPersistEditableJobFilter filter, Listener listener) {
        super(StaffFilterViewHolder.class, context, R.layout.row_job_filter_dialog, staff);
        this.headerTextId = headerTextId;
        this.filter = filter;
        this.listener = listener;
        // The same listener also receives the base adapter's requests for more content.
        setOnLoadContentListener(listener);
    }

    @Override
    public int getItemCount() {
        // Adds the two fixed rows to the base count. With a base count of 3 the list has 5 rows:
        // positions 0 and 1 are fixed, and 2 to 4 map to base items 0 to 2.
        return super.getItemCount() + FIXED_ROW_COUNT;
    }

    @Override
    public void bindRow(StaffFilterViewHolder holder, int position) {
        WFMStaffSelection selection = filter.getStaff();

        // "Any" is checked only when the filter holds no staff selection at all.
        if (position == 0) {
            holder.update(getContext().getString(R.string.any), selection == null);
            holder.getRow().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAnyStaffSelected();
                }
            });
        } else if (position == 1) {
            // The no-staff selection is the one stored without a staff id.
            holder.update(getContext().getString(headerTextId), selection != null && selection.getId() == null);
            holder.getRow().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNoStaffSelected();
                }
            });
        } else {
            // Undoes the offset, so position 2 reads item 0.
            final WFMStaff staff = getItem(position - FIXED_ROW_COUNT);
            // A staff member with a null id is never checked. A no-staff selection, whose id is
            // null, therefore checks only row 1 and never a staff row.
            boolean selected = selection != null && staff.getId() != null && staff.getId().equals(selection.getId());
            holder.update(staff.getName(), selected);
            // The handler is replaced on every bind, so a recycled row reports the member it
            // currently shows.
            holder.getRow().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onStaffSelected(staff);
                }
            });
        }
    }

    public static class StaffFilterViewHolder extends WFMEndlessRecyclerViewHolder {
        public final TextView mTitleTextView;
        public final ImageView mSelectedImageView;

        public StaffFilterViewHolder(View row) {
            super(row);
            mTitleTextView = row.findViewById(R.id.category_textview);
            mSelectedImageView = row.findViewById(R.id.selected_imageview);
        }

        public void update(String title, boolean selected) {
            mTitleTextView.setText(title);
            // INVISIBLE rather than GONE keeps the mark's space reserved, so the title does not
            // shift when the check moves between rows.
            mSelectedImageView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
