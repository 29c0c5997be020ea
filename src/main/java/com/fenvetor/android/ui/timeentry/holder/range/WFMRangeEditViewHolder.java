/*
 * Drives the row for editing an existing range: two EditTexts prefilled from the listener's
 * placeholder and end-time text, plus a duration label. Unlike the add row, each field is judged
 * against its prefilled value. hasStartTimeChanged and hasEndTimeChanged pass when the text parses
 * and is either unchanged or resolves to a time, and isRangeValid then rejects a start after the
 * end. onRefresh recolors both fields and shows the duration only when both focus-sensitive checks
 * pass.
 */
package com.fenvetor.android.ui.timeentry.holder.range;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.timeentry.holder.WFMBaseViewHolder;
import com.fenvetor.android.ui.timeentry.holder.WFMBaseViewHolderListener;
import com.fenvetor.android.util.WFMDateTimeUtil;
import com.fenvetor.android.util.WFMTextUtils;

import java.util.Calendar;

public class WFMRangeEditViewHolder extends WFMBaseViewHolder {

    @BindView(R.id.start_time_edittext)
    public EditText mStartTimeEditText;
    @BindView(R.id.end_time_edittext)
    public EditText mEndTimeEditText;
    @BindView(R.id.duration_textiew)
    public TextView mDurationTextView;
    public TimeEntryTextWatcher startTextWatcher;
    public TimeEntryTextWatcher endTextWatcher;

    public WFMRangeEditViewHolder(WFMBaseViewHolderListener listener) {
        super(listener);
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
        // Outside the typing shortcut, the end field is acceptable only if its own check passes
        // and the pair is in order.
        return hasEndTimeChanged() && isRangeValid();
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
        // Same shape as isAllowed, with the start field's own check in place of the end field's.
        return hasStartTimeChanged() && isRangeValid();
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

    @Override
    public void onViewBound() {
        // Each text is set before its watcher is attached, so neither watcher sees the prefilled
        // values.
        mStartTimeEditText.setText(listener.getPlaceholder());
        startTextWatcher = new TimeEntryTextWatcher(mStartTimeEditText,
                0);
        mStartTimeEditText.addTextChangedListener(startTextWatcher);
        mStartTimeEditText.setOnFocusChangeListener(new FocusChangeListener(
                mStartTimeEditText, 0));
        mStartTimeEditText.setOnEditorActionListener(new EditorActionListener(
                mStartTimeEditText));
        mEndTimeEditText.setText(listener.getEndTimeText());
        endTextWatcher = new TimeEntryTextWatcher(mEndTimeEditText, 1);
        mEndTimeEditText.addTextChangedListener(endTextWatcher);
        mEndTimeEditText.setOnFocusChangeListener(new FocusChangeListener(mEndTimeEditText,
                1));
        mEndTimeEditText.setOnEditorActionListener(new EditorActionListener(
                mEndTimeEditText));
        mDurationTextView.setText(listener.getDurationText());
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_time_entry_range_edit;
    }

    @Override
    public void onRefresh() {
        // INVISIBLE keeps the label's space, and its text is still rewritten while it is hidden.
        mDurationTextView.setVisibility(isDurationVisible() ? View.VISIBLE
                : View.INVISIBLE);
        mDurationTextView.setText(listener.getDurationText());

        mStartTimeEditText.setTextColor(getStartTextColor());
        mEndTimeEditText.setTextColor(getEndTextColor());
    }

    /**
     * Uses the focus-sensitive checks, so the duration stays visible while a focused field holds
     * fewer than five characters.
     */
    public final boolean isDurationVisible() {
        return isRequired(true) && isAllowed(true);
    }

    public final int getStartTextColor() {
        if (isRequired(true)) {
            return ContextCompat.getColor(mStartTimeEditText.getContext(),
                    R.color.text_color);
        }
        return ContextCompat.getColor(mStartTimeEditText.getContext(),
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

    public final boolean hasStartTimeChanged() {
        if (WFMDateTimeUtil.parseTimeOnDate(mStartTimeEditText.getText().toString(), null) == null) {
            return false;
        }
        // Changed means the emptiness of the placeholder and the text differs, or the placeholder
        // is non-empty and not equal to the text. Example: placeholder and text equal to the same
        // string gives false, so the method returns true without needing getStartTime.
        boolean startTimeChanged = WFMTextUtils.isNullOrEmpty(listener.getPlaceholder()) != WFMTextUtils.isNullOrEmpty(mStartTimeEditText.getText().toString())
                || (!WFMTextUtils.isNullOrEmpty(listener.getPlaceholder())
                && !listener.getPlaceholder().equals(mStartTimeEditText.getText().toString()));
        boolean hasStartTime = getStartTime() != null;
        // Unchanged text passes even when it does not resolve to a time; changed text needs a
        // resolved start time.
        return !startTimeChanged || hasStartTime;
    }

    public final boolean hasEndTimeChanged() {
        if (WFMDateTimeUtil.parseTimeOnDate(mEndTimeEditText.getText().toString(), null) == null) {
            return false;
        }
        // Same rule as hasStartTimeChanged, measured against the listener's end-time text.
        boolean endTimeChanged = WFMTextUtils.isNullOrEmpty(listener.getEndTimeText()) != WFMTextUtils.isNullOrEmpty(mEndTimeEditText.getText().toString())
                || (!WFMTextUtils.isNullOrEmpty(listener.getEndTimeText())
                && !listener.getEndTimeText().equals(mEndTimeEditText.getText().toString()));
        boolean hasEndTime = getEndTime() != null;
        return !endTimeChanged || hasEndTime;
    }

    public final boolean isRangeValid() {
        // Compares only when both sides pass their own checks; otherwise the range counts as valid
        // and the failing side reports itself. Example: a start later than the end gives false,
        // and equal times give true.
        if (hasStartTimeChanged() && hasEndTimeChanged()) {
            Calendar startTime = getStartTime();
            Calendar endTime = getEndTime();
            return !(endTime != null && startTime != null
                    && !startTime.before(endTime)
                    && !startTime.equals(endTime));
        }
        return true;
    }
}
