/*
 * Read-only duration holder: shows the listener's duration text once, right after binding.
 */
package com.fenvetor.android.ui.timeentry.holder.duration;

import android.widget.TextView;

import butterknife.BindView;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.timeentry.holder.WFMBaseViewHolder;
import com.fenvetor.android.ui.timeentry.holder.WFMBaseViewHolderListener;

/**
 * The {@link WFMBaseViewHolder} when viewing read-only time entry details.
 */
public class WFMDurationViewViewHolder extends WFMBaseViewHolder {

    @BindView(R.id.duration_textiew)
    public TextView mDurationTextView;

    public WFMDurationViewViewHolder(WFMBaseViewHolderListener listener) {
        super(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_time_entry_duration_view;
    }

    @Override
    public void onViewBound() {
        // The text is set only here; with no onRefresh override, later refresh calls do not update
        // it.
        mDurationTextView.setText(listener.getDurationText());
    }
}
