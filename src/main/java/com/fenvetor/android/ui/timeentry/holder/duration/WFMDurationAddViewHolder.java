/*
 * Duration holder for a new time entry: an editable duration field, a start control, a divider, an
 * "or" label and a progress bar. onViewBound attaches the base-class watcher and listeners with
 * input type 2, and unbind detaches them. onRefresh shows the start controls only when the entry
 * is editable, no timer request is running and the field is empty or parses; it colours the text
 * red for an invalid entry.
 */
package com.fenvetor.android.ui.timeentry.holder.duration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.timeentry.holder.WFMBaseViewHolder;
import com.fenvetor.android.ui.timeentry.holder.WFMBaseViewHolderListener;
import com.fenvetor.android.util.WFMDateTimeUtil;
import com.fenvetor.android.util.WFMTextUtils;

/**
 * The duration view holder when adding a new time entry.
 */
public class WFMDurationAddViewHolder extends WFMBaseViewHolder {

    @BindView(R.id.progressbar)
    public View mLoadingProgressBar;
    @BindView(R.id.duration_edittext)
    public EditText mDurationEditText;
    @BindView(R.id.divider)
    public View mDivider;
    @BindView(R.id.stopwatch_layout)
    public View mStopwatchLayout;
    @BindView(R.id.start_textiew)
    public TextView mStartTextView;
    @BindView(R.id.or_textiew)
    public TextView mOrTextView;

    public TimeEntryTextWatcher textWatcher;

    public WFMDurationAddViewHolder(WFMBaseViewHolderListener listener) {
        super(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_time_entry_duration_add;
    }

    @Override
    public String getDurationText() {
        return mDurationEditText.getText().toString();
    }

    @Override
    public boolean isValid(boolean userTyping) {
        // With userTyping set, a focused field under five characters, such as "01:", counts as
        // valid so it is not shown red mid-typing; otherwise the text must parse through
        // parseTimeOnDate.
        if (userTyping) {
            if (mDurationEditText.hasFocus() && mDurationEditText.getText()
                    .length() < 5) {
                // Partial input in a focused field counts as valid
                return true;
            }
        }

        return WFMDateTimeUtil.parseTimeOnDate(mDurationEditText.getText()
                .toString(), null) != null;
    }

    @Override
    public void onViewBound() {
        textWatcher = new TimeEntryTextWatcher(mDurationEditText, 2);
        mDurationEditText.addTextChangedListener(textWatcher);
        mDurationEditText.setOnFocusChangeListener(new FocusChangeListener(mDurationEditText,
                2));
        mDurationEditText.setOnEditorActionListener(new EditorActionListener(mDurationEditText));
    }

    @Override
    public void onRefresh() {
        // INVISIBLE keeps the space of the start controls, while GONE removes the progress bar
        // from the layout.
        mDivider.setVisibility(shouldShowControls() ? View.VISIBLE : View.INVISIBLE);
        mOrTextView.setVisibility(shouldShowControls() ? View.VISIBLE : View.INVISIBLE);
        mStartTextView.setVisibility(shouldShowControls() ? View.VISIBLE : View.INVISIBLE);
        mLoadingProgressBar.setVisibility(isTimerRequestRunning() ? View.VISIBLE : View.GONE);
        mDurationEditText.setTextColor(getDurationColor());
    }

    @Override
    public void unbind() {
        super.unbind();

        // Removes the watcher instance stored in onViewBound; only that same instance can be
        // removed.
        mDurationEditText.removeTextChangedListener(textWatcher);
        mDurationEditText.setOnFocusChangeListener(null);
        mDurationEditText.setOnEditorActionListener(null);

    }

    @OnClick(R.id.start_textiew)
    public void startButtonClick(View v) {
        // requestStart is ignored during a refresh. Clearing focus afterwards runs the focus-loss
        // formatting, a refresh and onFocusLost.
        requestStart();

        mDurationEditText.clearFocus();
    }

    public final int getDurationColor() {
        if (isValid(true)) {
            return ContextCompat.getColor(mDurationEditText.getContext(), R.color.text_color);
        } else {
            return ContextCompat.getColor(mDurationEditText.getContext(), R.color.text_red);
        }
    }

    public final boolean shouldShowControls() {
        // An empty field still shows the controls. A non-empty one must parse, with no allowance
        // for partial typing because userTyping is false.
        boolean durationValid = WFMTextUtils.isNullOrEmpty(mDurationEditText.getText()) || isValid(false);
        return isEditable() && !isTimerRequestRunning() && durationValid;
    }
}
