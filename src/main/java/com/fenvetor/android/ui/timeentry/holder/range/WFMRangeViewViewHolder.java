/*
 * Shows a range read-only: the start, end and duration texts are set from the listener once, in
 * onViewBound. It overrides no refresh or unbind method, so it has no per-refresh updates or
 * listeners of its own.
 */
package com.fenvetor.android.ui.timeentry.holder.range;

import android.widget.TextView;

import butterknife.BindView;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.timeentry.holder.WFMBaseViewHolder;
import com.fenvetor.android.ui.timeentry.holder.WFMBaseViewHolderListener;

public class WFMRangeViewViewHolder extends WFMBaseViewHolder {

    @BindView(R.id.start_time_textview)
    public TextView mStartTimeTextView;
    @BindView(R.id.end_time_textview)
    public TextView mEndTimeTextView;
    @BindView(R.id.duration_textiew)
    public TextView mDurationTextView;

    public WFMRangeViewViewHolder(WFMBaseViewHolderListener listener) {
        super(listener);
    }

    @Override
    public void onViewBound() {
        mStartTimeTextView.setText(listener.getPlaceholder());
        mEndTimeTextView.setText(listener.getEndTimeText());
        mDurationTextView.setText(listener.getDurationText());
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_time_entry_range_view;
    }
}
