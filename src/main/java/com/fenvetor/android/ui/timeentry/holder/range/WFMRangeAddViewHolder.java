/*
 * Drives the row for entering a new time range: start and end EditTexts, a start button with an
 * "or" label, a duration label, a divider and a progress bar. onViewBound prefills the start field
 * from the listener's placeholder and wires watchers plus focus and editor-action listeners to
 * both fields, and unbind removes them. Each onRefresh recomputes visibility, enabled state and
 * text colors from isRequired and isAllowed, which parse the field texts, and from the base
 * class's timer-request state. With a true flag, those checks accept a focused field holding fewer
 * than five characters, so input still being typed is not shown as an error.
 */
package com.fenvetor.android.ui.timeentry.holder.range;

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

import java.util.Calendar;

public class WFMRangeAddViewHolder extends WFMBaseViewHolder {

    @BindView(R.id.progressbar)
    public View mLoadingProgressBar;
    @BindView(R.id.start_time_edittext)
    public EditText mStartTimeEditText;
    @BindView(R.id.end_time_edittext)
    public EditText mEndTimeEditText;
    @BindView(R.id.divider)
    public View mDivider;
    @BindView(R.id.stopwatch_layout)
    public View mStopwatchLayout;
    @BindView(R.id.start_textiew)
    public TextView mStartTextView;
    @BindView(R.id.or_textiew)
    public TextView mOrTextView;
    @BindView(R.id.duration_textiew)
    public TextView mDurationTextView;
    /**
     * Kept because removeTextChangedListener needs the same instance that was added; the other
     * listeners are cleared with null instead.
     */
    public TimeEntryTextWatcher startTextWatcher;
    public TimeEntryTextWatcher endTextWatcher;

    public WFMRangeAddViewHolder(WFMBaseViewHolderListener listener) {
        super(listener);
    }

    @Override
    public void unbind() {
        super.unbind();
        mStartTimeEditText.removeTextChangedListener(startTextWatcher);
        mStartTimeEditText.setOnFocusChangeListener(null);
        mStartTimeEditText.setOnEditorActionListener(null);
        mEndTimeEditText.removeTextChangedListener(endTextWatcher);
        mEndTimeEditText.setOnFocusChangeListener(null);
        mEndTimeEditText.setOnEditorActionListener(null);
    }

    @Override
    public void onValidInput() {
        mEndTimeEditText.requestFocus();
    }

    /**
     * Clears focus from both fields after requesting the start, so later focus-sensitive checks
     * judge the texts as they stand rather than as input in progress.
     */
    @OnClick(R.id.start_textiew)
    public void startButtonClick(View view) {
        requestStart();
        mStartTimeEditText.clearFocus();
        mEndTimeEditText.clearFocus();
    }

    @Override
    public void onViewBound() {
        // The text is set before the watcher is added, so the watcher does not see this prefill.
        mStartTimeEditText.setText(listener.getPlaceholder());
        startTextWatcher = new TimeEntryTextWatcher(mStartTimeEditText,
                0);
        mStartTimeEditText.addTextChangedListener(startTextWatcher);
        mStartTimeEditText.setOnFocusChangeListener(new FocusChangeListener(
                mStartTimeEditText, 0));
        mStartTimeEditText.setOnEditorActionListener(new EditorActionListener(
                mStartTimeEditText));
        endTextWatcher = new TimeEntryTextWatcher(mEndTimeEditText, 1);
        mEndTimeEditText.addTextChangedListener(endTextWatcher);
        mEndTimeEditText.setOnFocusChangeListener(new FocusChangeListener(mEndTimeEditText,
                1));
        mEndTimeEditText.setOnEditorActionListener(new EditorActionListener(
                mEndTimeEditText));
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_time_entry_range_add;
    }

    @Override
    public void onRefresh() {
        // GONE frees the bar's space, while the INVISIBLE labels below keep theirs so the row does
        // not shift.
        mLoadingProgressBar
                .setVisibility(isTimerRequestRunning() ? View.VISIBLE : View.GONE);

        mDivider.setVisibility(isDividerVisible() ? View.VISIBLE : View.INVISIBLE);

        boolean inputValid = isInputValid();
        mOrTextView.setVisibility(inputValid ? View.VISIBLE : View.INVISIBLE);
        mStartTextView.setVisibility(inputValid ? View.VISIBLE : View.INVISIBLE);
        // The enabled state is only updated while the button is shown.
        if (inputValid) {
            mStartTextView.setEnabled(isStartButtonEnabled());
        }

        boolean durationVisible = isDurationVisible();
        mDurationTextView.setVisibility(durationVisible ? View.VISIBLE : View.GONE);
        if (durationVisible) {
            mDurationTextView.setText(listener.getDurationText());
        }

        mStartTimeEditText.setTextColor(getStartTextColor());
        mEndTimeEditText.setTextColor(getEndTextColor());
    }

    /**
     * isInputValid and isDurationVisible both fail while a timer request runs, so this is true
     * exactly when no request is running.
     */
    public final boolean isDividerVisible() {
        return isInputValid()
                || isDurationVisible()
                || !isTimerRequestRunning();
    }

    /**
     * The button is enabled unless the start time is set, the end time fails and the start time is
     * still in the future.
     */
    public final boolean isStartButtonEnabled() {
        return !isRequired(false)
                || isAllowed(false)
                || !getStartTime().after(Calendar.getInstance());
    }

    /**
     * Together, the non-focus-sensitive checks need both texts to parse and resolve, with the
     * start not after the end.
     */
    public final boolean isDurationVisible() {
        return isRequired(false)
                && isAllowed(false)
                && !isTimerRequestRunning();
    }

    /**
     * inputValid needs an end text under five characters and a start text that is either under
     * five characters or passes isRequired(false). Failing that, a short start with an end that
     * passes isAllowed(false) also qualifies. Example: both fields empty gives true on an editable
     * row with no request running.
     */
    public final boolean isInputValid() {
        boolean inputValid = (mStartTimeEditText.getText().length() < 5
                || isRequired(false))
                && mEndTimeEditText.getText().length() < 5;
        boolean endTimeDefault =
                mStartTimeEditText.getText().length() < 5;
        boolean defaultComputable =
                isAllowed(false);
        return isEditable()
                && !isTimerRequestRunning()
                && (inputValid || (endTimeDefault && defaultComputable));
    }

    /**
     * Red when the start text fails to parse, resolves to null or lies after the end; a focused
     * start under five characters keeps the normal color.
     */
    public final int getStartTextColor() {
        if (isRequired(true)) {
            return ContextCompat.getColor(mStartTextView.getContext(),
                    R.color.text_color);
        }
        return ContextCompat.getColor(mStartTextView.getContext(),
                R.color.text_red);
    }

    public final int getEndTextColor() {
        if (isAllowed(true)) {
            return ContextCompat.getColor(mEndTimeEditText.getContext(),
                    R.color.text_color);
        }
        return ContextCompat.getColor(mEndTimeEditText.getContext(),
                R.color.text_red);
    }

    @Override
    public String getLabel() {
        return mEndTimeEditText.getText().toString();
    }

    @Override
    public boolean isAllowed(boolean focusSensitive) {
        if (focusSensitive
                && mEndTimeEditText.hasFocus()
                && mEndTimeEditText.getText().length() < 5) {
            return true;
        }
        if (WFMDateTimeUtil.parseTimeOnDate(mEndTimeEditText.getText().toString(), null) == null) {
            return false;
        }
        Calendar startTime = getStartTime();
        Calendar endTime = getEndTime();
        // Nulls and equal times pass the order check, so only a start strictly after the end fails
        // it; the return still requires a resolved end. Example: a start of 10:00 and an end of
        // 09:00 on the same day gives false.
        boolean endTimeAllowed = (endTime == null || startTime == null
                || startTime.before(endTime)
                || startTime.equals(endTime));
        return !(getEndTime() == null || !endTimeAllowed);
    }

    @Override
    public String getTitle() {
        return mStartTimeEditText.getText().toString();
    }

    @Override
    public boolean isRequired(boolean focusSensitive) {
        if (focusSensitive
                && mStartTimeEditText.hasFocus()
                && mStartTimeEditText.getText().length() < 5) {
            return true;
        }
        if (WFMDateTimeUtil.parseTimeOnDate(mStartTimeEditText.getText().toString(), null) == null) {
            return false;
        }
        Calendar startTime = getStartTime();
        Calendar endTime = getEndTime();
        // Mirrors isAllowed from the start side, using the same order rule.
        boolean startTimeAllowed = (endTime == null || startTime == null
                || startTime.before(endTime)
                || startTime.equals(endTime));
        // The start time must be present even though a missing start passes the order check above.
        return !(getStartTime() == null || !startTimeAllowed);
    }
}
