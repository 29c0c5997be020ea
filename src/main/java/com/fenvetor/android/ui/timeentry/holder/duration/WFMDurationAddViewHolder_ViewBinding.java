/*
 * Fills the holder's bound view fields from the inflated layout and sends clicks on the start text
 * view to startButtonClick; unbind undoes both. Each lookup fails with an error naming the field
 * when its view is missing from the layout.
 */
package com.fenvetor.android.ui.timeentry.holder.duration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetor.android.R;

public class WFMDurationAddViewHolder_ViewBinding implements Unbinder {

    public WFMDurationAddViewHolder target;

    public View startView;

    public WFMDurationAddViewHolder_ViewBinding(WFMDurationAddViewHolder target, View view) {
        this.target = target;

        target.mLoadingProgressBar = Utils.findRequiredView(view, R.id.progressbar, "field 'mLoadingProgressBar'");
        target.mDurationEditText = Utils.findRequiredViewAsType(view, R.id.duration_edittext, "field 'mDurationEditText'", EditText.class);
        target.mDivider = Utils.findRequiredView(view, R.id.divider, "field 'mDivider'");
        target.mStopwatchLayout = Utils.findRequiredView(view, R.id.stopwatch_layout, "field 'mStopwatchLayout'");
        // The start view is both a field and a click target, so it is looked up once and kept in
        // startView; unbind needs it after the target's fields are cleared.
        View startTextView = Utils.findRequiredView(view, R.id.start_textiew, "field 'mStartTextView' and method 'startButtonClick'");
        target.mStartTextView = Utils.castView(startTextView, R.id.start_textiew, "field 'mStartTextView'", TextView.class);
        startView = startTextView;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap does not send two start requests.
        startTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.startButtonClick(clickedView);
            }
        });
        target.mOrTextView = Utils.findRequiredViewAsType(view, R.id.or_textiew, "field 'mOrTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        WFMDurationAddViewHolder target = this.target;
        // A second unbind call throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLoadingProgressBar = null;
        target.mDurationEditText = null;
        target.mDivider = null;
        target.mStopwatchLayout = null;
        target.mStartTextView = null;
        target.mOrTextView = null;

        startView.setOnClickListener(null);
        startView = null;
    }
}
