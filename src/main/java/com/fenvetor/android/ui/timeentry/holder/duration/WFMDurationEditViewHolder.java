/*
 * Duration holder for editing an existing entry: one duration field, preloaded with the listener's
 * duration text. It attaches the base-class watcher and listeners with input type 2 and colours
 * the text red when the entry neither parses nor counts as partial focused typing. unbind detaches
 * the listeners.
 */
package com.fenvetor.android.ui.timeentry.holder.duration;

import android.widget.EditText;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.fenvetor.android.R;
import com.fenvetor.android.ui.timeentry.holder.WFMBaseViewHolder;
import com.fenvetor.android.ui.timeentry.holder.WFMBaseViewHolderListener;
import com.fenvetor.android.util.WFMDateTimeUtil;

/**
 * The duration view holder when editing an existing time entry.
 */
public class WFMDurationEditViewHolder extends WFMBaseViewHolder {

    @BindView(R.id.duration_edittext)
    public EditText mDurationEditText;

    public TimeEntryTextWatcher textWatcher;

    public WFMDurationEditViewHolder(WFMBaseViewHolderListener listener) {
        super(listener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_time_entry_duration_edit;
    }

    @Override
    public String getDurationText() {
        return mDurationEditText.getText().toString();
    }

    @Override
    public boolean isValid(boolean userTyping) {
        // Same rule as the add holder: while typing, a focused field under five characters is
        // valid; otherwise the text must parse.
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
        // The text is set before the watcher is added, so loading the existing duration is neither
        // formatted by the watcher nor reported through onDurationChanged.
        mDurationEditText.setText(listener.getDurationText());
        mDurationEditText.addTextChangedListener(textWatcher);
        mDurationEditText.setOnFocusChangeListener(new FocusChangeListener(mDurationEditText,
                2));
        mDurationEditText.setOnEditorActionListener(new EditorActionListener(mDurationEditText));
    }

    @Override
    public void onRefresh() {
        // A refresh only recolours the field, rechecking validity each time.
        mDurationEditText.setTextColor(getDurationColor());
    }

    @Override
    public void unbind() {
        super.unbind();

        // Removes the watcher instance stored in onViewBound.
        mDurationEditText.removeTextChangedListener(textWatcher);
        mDurationEditText.setOnFocusChangeListener(null);
        mDurationEditText.setOnEditorActionListener(null);
    }

    public final int getDurationColor() {
        if (isValid(true)) {
            return ContextCompat.getColor(mDurationEditText.getContext(), R.color.text_color);
        } else {
            return ContextCompat.getColor(mDurationEditText.getContext(), R.color.text_red);
        }
    }
}
