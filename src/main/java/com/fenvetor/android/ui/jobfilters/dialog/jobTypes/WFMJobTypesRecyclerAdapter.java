/*
 * Lists job type options by name and shows a check icon on the row whose type matches the editable
 * filter's current type. The options list is held by reference, so its owner fills it and calls
 * notifyDataSetChanged. Tapping a row hands the bound option to the listener and redraws every
 * row.
 */
package com.fenvetor.android.ui.jobfilters.dialog.jobTypes;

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
import com.fenvetor.android.model.persistance.WFMPersistEditableJobFilter;
import com.fenvetor.android.model.persistance.WFMPersistFilterType;
import com.fenvetor.android.ui.util.adapter.WFMCustomViewHolder;

import java.util.List;

public class WFMJobTypesRecyclerAdapter extends RecyclerView.Adapter<WFMJobTypesRecyclerAdapter.ViewHolder> {

    public interface Listener {
        void onJobTypeSelected(WFMJobTypeOption option);
    }

    private final LayoutInflater inflater;
    private final List<WFMJobTypeOption> options;
    private final WFMPersistEditableJobFilter jobFilter;
    private final Listener listener;

    public WFMJobTypesRecyclerAdapter(final Context context, final List<WFMJobTypeOption> options, final WFMPersistEditableJobFilter jobFilter, final Listener listener) {
        this.listener = listener;
        this.jobFilter = jobFilter;
        this.options = options;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final WFMJobTypeOption option = options.get(position);
        // The filter's type is read on every bind, so after the selection changes it,
        // notifyDataSetChanged moves the check to the new row.
        holder.updateView(option, jobFilter.getJobFilterType());
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = inflater.inflate(R.layout.row_job_filter_dialog, parent, false);
        return new WFMJobTypesRecyclerAdapter.ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * Non-static so onClick can reach the adapter's listener and notifyDataSetChanged.
     */
    protected class ViewHolder extends WFMCustomViewHolder {

        @BindView(R.id.category_textview) TextView mTitleTextView;
        @BindView(R.id.selected_imageview) ImageView mSelectedImageView;
        private WFMJobTypeOption mJobTypeOption;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void updateView(final WFMJobTypeOption option, final WFMPersistFilterType selectedType) {
            this.mJobTypeOption = option;
            mTitleTextView.setText(option.getName());

            // With a selected type "A", a row of type "A" shows the icon and any other row hides
            // it. With no selected type, no row shows it. INVISIBLE keeps the icon's space, so row
            // layout stays the same.
            final boolean isSelected = selectedType != null && this.mJobTypeOption.getType().equals(selectedType.getType());
            mSelectedImageView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        @OnClick(R.id.layout)
        public void onClick(final View v) {
            // mJobTypeOption is set in updateView, so this reports whichever option the row was
            // last bound to.
            listener.onJobTypeSelected(mJobTypeOption);
            notifyDataSetChanged();
        }
    }
}
