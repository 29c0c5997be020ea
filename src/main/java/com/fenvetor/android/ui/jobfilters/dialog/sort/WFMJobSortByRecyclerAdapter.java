/*
 * Backs the sort sheet's list with one row per WFMSortOption, showing the option's label and a
 * check image on the row whose field equals the filter's current sort field. The options list and
 * the filter are stored as passed in, so the fragment and the adapter work on the same objects. A
 * row tap sends the option's field name to the listener and then rebinds every row.
 */
package com.fenvetor.android.ui.jobfilters.dialog.sort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvetor.android.R;
import com.fenvetor.android.app.model.WFMSortTypeSelection;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.model.persistance.WFMPersistEditableJobFilter;

import java.util.List;

public class WFMJobSortByRecyclerAdapter extends RecyclerView.Adapter<WFMJobSortByRecyclerAdapter.ViewHolder> {

    public final List<WFMSortOption> items;
    public final LayoutInflater inflater;
    public final Listener listener;
    public final WFMPersistEditableJobFilter jobFilter;

    public interface Listener {
        void onSortOptionSelected(String field);
    }

    public WFMJobSortByRecyclerAdapter(Context context, WFMPersistEditableJobFilter jobFilter, List<WFMSortOption> items, Listener listener) {
        this.jobFilter = jobFilter;
        this.items = items;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The selected field is looked up again for each bound row, so a sort change made to the
        // filter before notifyDataSetChanged moves the check on the next redraw.
        holder.bind(items.get(position), getSelectedField());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_job_filter_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns null when the filter has no sort type, in which case bind leaves every check image
     * hidden.
     */
    public final String getSelectedField() {
        WFMSortTypeSelection selectedSort = jobFilter.getSortType();

        if (selectedSort == null) {
            return null;
        }

        return selectedSort.getField();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_textview)
        public TextView mTitleTextView;
        @BindView(R.id.selected_imageview)
        public ImageView mSelectedImageView;

        /**
         * Set by bind and read by onRowClick, so a click reports whichever option the holder last
         * showed.
         */
        public WFMSortOption sortOption;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(WFMSortOption sortOption, String selectedFieldName) {
            this.sortOption = sortOption;
            mTitleTextView.setText(sortOption.getLabel(WFMApplication.getAppContext()));
            int selectedVisibility;
            // For example, with the filter sorted on dueDate only the dueDate row becomes VISIBLE.
            // INVISIBLE rather than GONE keeps the image's space in the layout.
            if (selectedFieldName != null && this.sortOption.getFieldName().equals(selectedFieldName)) {
                selectedVisibility = View.VISIBLE;
            } else {
                selectedVisibility = View.INVISIBLE;
            }
            mSelectedImageView.setVisibility(selectedVisibility);
        }

        @OnClick(R.id.layout)
        public void onRowClick(View button) {
            listener.onSortOptionSelected(sortOption.getFieldName());
            // When the listener is the sort fragment, it has already dismissed the sheet by this
            // point, and this call rebinds the rows a second time.
            WFMJobSortByRecyclerAdapter.this.notifyDataSetChanged();
        }
    }
}
