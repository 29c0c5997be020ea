/*
 * Shows a range with a stop control: the start text comes from the listener's placeholder, set
 * once when bound, and the duration label is rewritten on every refresh. Tapping the duration
 * label calls requestStop. While a timer request is in flight, the progress bar shows and the
 * label turns INVISIBLE, keeping its space.
 */
package com.fenvetor.android.ui.timeentry.holder.range;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.timeentry.holder.WFMBaseViewHolder;
import com.fenvetor.android.ui.timeentry.holder.WFMBaseViewHolderListener;

public class WFMRangeRunningViewHolder extends WFMBaseViewHolder {

    @BindView(R.id.start_time_textiew)
    public TextView mStartTimeTextView;
    @BindView(R.id.duration_textiew)
    public TextView mDurationTextView;
    @BindView(R.id.progressbar)
    public View mLoadingProgressBar;

    public WFMRangeRunningViewHolder(WFMBaseViewHolderListener listener) {
        super(listener);
    }

    /**
     * The duration label doubles as the stop button.
     */
    @OnClick(R.id.duration_textiew)
    public void stopButtonClick(View view) {
        requestStop();
    }

    @Override
    public void onViewBound() {
        mStartTimeTextView.setText(listener.getPlaceholder());
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_time_entry_range_running;
    }

    @Override
    public void onRefresh() {
        mDurationTextView.setText(listener.getDurationText());
        mLoadingProgressBar
                .setVisibility(isTimerRequestRunning() ? View.VISIBLE : View.GONE);
        mDurationTextView.setVisibility(isTimerRequestRunning() ? View.INVISIBLE
                : View.VISIBLE);
    }
}
