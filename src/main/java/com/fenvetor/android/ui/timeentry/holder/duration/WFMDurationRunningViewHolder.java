/*
 * Duration holder for a running time entry: a tappable duration text that requests a stop, and a
 * progress bar. onRefresh swaps the text for the progress bar while a timer request runs and
 * reloads the text from the listener on every refresh.
 */
package com.fenvetor.android.ui.timeentry.holder.duration;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.timeentry.holder.WFMBaseViewHolder;
import com.fenvetor.android.ui.timeentry.holder.WFMBaseViewHolderListener;

/**
 * The duration view holder when a time entry is running.
 */
public class WFMDurationRunningViewHolder extends WFMBaseViewHolder {

    @BindView(R.id.duration_textiew)
    public TextView mDurationTextView;
    @BindView(R.id.progressbar)
    public View mLoadingProgressBar;

    public WFMDurationRunningViewHolder(WFMBaseViewHolderListener listener) {
        super(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_time_entry_duration_running;
    }

    @Override
    public void onRefresh() {
        mLoadingProgressBar.setVisibility(isTimerRequestRunning() ? View.VISIBLE : View.GONE);
        // INVISIBLE keeps the text's space in the layout while the progress bar is shown.
        mDurationTextView.setVisibility(isTimerRequestRunning() ? View.INVISIBLE : View.VISIBLE);
        mDurationTextView.setText(listener.getDurationText());
    }

    @OnClick(R.id.duration_textiew)
    public void stopButtonClick(View v) {
        // The stop request is dropped if a refresh is in progress.
        requestStop();
    }
}
