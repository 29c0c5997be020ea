/*
 * Shows a job's cost lines under one header row that displays the running total held in totalCost.
 * The item count is the base count plus one, with the header at position 0 and cost item i at
 * position i + 1, so binding and click handling both subtract one. getRowViewType chooses header,
 * content or -1, and onCreateViewHolder builds the matching holder, leaving other types to the
 * base class. Clicking a cost row reports the cost's list index to the Listener given in the
 * constructor.
 */
package com.fenvetor.android.ui.section.jobs.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.model.WFMCost;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewAdapter;
import com.fenvetor.android.ui.util.adapter.WFMEndlessRecyclerViewHolder;
import com.fenvetor.android.util.WFMTextUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Lists a job's costs below a header row that shows the total cost.
 */
public class WFMJobCostsRecyclerAdapter extends WFMEndlessRecyclerViewAdapter<WFMCost, WFMEndlessRecyclerViewHolder> {

    private static final int ITEM_HEADER = 0;
    private static final int ITEM_CONTENT = 1;

    /**
     * Shown in the header row; 0 until setTotal is called.
     */
    public float totalCost = 0;

    public Listener listener;

    public WFMJobCostsRecyclerAdapter(Context context, List<? extends WFMCost> contentList, Listener listener) {
        super(WFMEndlessRecyclerViewHolder.class, context, new int[] {R.layout.row_cost_header, R.layout.row_cost}, contentList);
        this.listener = listener;
    }

    @Override
    public int getRowViewType(int position) {
        if (position == 0) {
            return ITEM_HEADER;
        } else if (getItemCount() - 1  > 0 && position != getItemCount()) {
            return ITEM_CONTENT;
        }
        // Returned when no cost row fits, such as position equal to the count; onCreateViewHolder
        // passes this type to the base class.
        return -1;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public WFMEndlessRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WFMEndlessRecyclerViewHolder holder;
        if (viewType == ITEM_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cost_header, parent, false);
            holder = new CostHeaderViewHolder(itemView);
        } else if (viewType == ITEM_CONTENT) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_cost, parent, false);
            holder = new CostViewHolder(itemView);
        } else {
            holder = super.onCreateViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void bindRow(WFMEndlessRecyclerViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == ITEM_HEADER) {
            ((CostHeaderViewHolder)holder).mTotalTextView.setText(WFMTextUtils.formatCurrency(totalCost));
        } else if (viewType == ITEM_CONTENT) {
            final CostViewHolder costHolder = (CostViewHolder)holder;
            // The header occupies position 0, so position 1 reads cost 0.
            WFMCost cost = getItem(position - 1);
            costHolder.mDescriptionTextView.setText(cost.getDescription());
            // The quantity line joins the formatted quantity, " @ " and the formatted unit cost.
            costHolder.mQuantityTextView.setText(WFMTextUtils.formatDecimal(new BigDecimal(cost.getQuantity())) + " @ " + WFMTextUtils.formatCurrency(cost.getUnitCost()));
            costHolder.mTotalTextView.setText(WFMTextUtils.formatCurrency(cost.getTotalCost()));
            // A new click listener is set on every bind, replacing the one from the row's previous
            // binding.
            costHolder.getRow().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not bind time, and one is subtracted for
                    // the header so the listener gets the index into the cost list.
                    listener.onCostClick(costHolder.getBindingAdapterPosition() - 1);
                }
            });
        }
    }

    /**
     * Only stores the value; the header shows it the next time it is bound.
     */
    public void setTotal(float total) {
        this.totalCost = total;
    }

    public static class CostHeaderViewHolder extends WFMEndlessRecyclerViewHolder {

        @BindView(R.id.total_cost_textview)
        public TextView mTotalTextView;

        public CostHeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class CostViewHolder extends WFMEndlessRecyclerViewHolder {

        @BindView(R.id.cost_description_textview)
        public TextView mDescriptionTextView;

        @BindView(R.id.cost_quantity_textview)
        public TextView mQuantityTextView;

        @BindView(R.id.cost_total_textview)
        public TextView mTotalTextView;

        public CostViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Listener {
        /**
         * Receives the cost's index in the content list, with the header row already subtracted.
         */
        void onCostClick(int position);
    }

}
