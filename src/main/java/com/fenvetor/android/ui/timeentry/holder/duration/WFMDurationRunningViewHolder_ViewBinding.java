/*
 * Fills the duration text and progress bar fields and sends clicks on the duration text to
 * stopButtonClick. unbind clears both fields and removes the click listener, and throws if called
 * twice.
 */
package com.fenvetor.android.ui.timeentry.holder.duration;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMDurationRunningViewHolder_ViewBinding implements Unbinder {

    public WFMDurationRunningViewHolder target;

    public View durationClickView;

    public WFMDurationRunningViewHolder_ViewBinding(WFMDurationRunningViewHolder target,
                                                    View view) {
        this.target = target;

        // The duration text is both a field and a click target, so it is found once and kept in
        // durationClickView for unbind.
        View durationTextView = Utils.findRequiredView(view, R.id.duration_textiew, "field 'mDurationTextView' and method 'stopButtonClick'");
        target.mDurationTextView = Utils.castView(durationTextView, R.id.duration_textiew, "field 'mDurationTextView'", TextView.class);
        durationClickView = durationTextView;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap does not send two stop requests.
        durationTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.stopButtonClick(clickedView);
            }
        });
        target.mLoadingProgressBar = Utils.findRequiredView(view, R.id.progressbar, "field 'mLoadingProgressBar'");
    }

    @Override
    public void unbind() {
        WFMDurationRunningViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDurationTextView = null;
        target.mLoadingProgressBar = null;

        durationClickView.setOnClickListener(null);
        durationClickView = null;
    }
}
