/*
 * Base for the time entry view holders: inflateLayout inflates the subclass layout into a frame,
 * binds its views with ButterKnife and then calls onViewBound, where subclasses attach the inner
 * listeners. Getters forward state lookups to the shared WFMBaseViewHolderListener, and the
 * request and text callbacks report user actions back to it. The mUpdating flag is the shared
 * state: refresh sets it around onRefresh so that start and stop requests and most text-change
 * callbacks are dropped while the holder redraws itself. The inner listener classes connect an
 * EditText's typing, focus changes and Done key to formatting, refresh and listener callbacks.
 */
package com.fenvetor.android.ui.timeentry.holder;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.fenvetor.android.ui.util.WFMSimpleTextWatcher;
import com.fenvetor.android.util.WFMDateTimeUtil;

import java.util.Calendar;

public abstract class WFMBaseViewHolder {

    public WFMBaseViewHolderListener listener;

    /**
     * True only while refresh is running onRefresh; requestStart, requestStop and the text watcher
     * check it to drop callbacks caused by the holder's own view updates.
     */
    public boolean mUpdating;

    public WFMBaseViewHolder(WFMBaseViewHolderListener listener) {
        this.listener = listener;
    }

    public void inflateLayout(Context context, FrameLayout frameLayout) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(getLayoutId(), frameLayout);
        // Binding must come before onViewBound, because subclasses use the bound fields there;
        // ButterKnife fills them through the _ViewBinding class that matches the runtime class.
        ButterKnife.bind(this, frameLayout);
        onViewBound();
    }

    public abstract int getLayoutId();

    /**
     * Called once the layout has been inflated and bound.
     */
    public void onViewBound() {}

    public void unbind() {}

    public Calendar getStartTime() {
        return listener.getStartCalendar();
    }

    public Calendar getEndTime() {
        return listener.getEndCalendar();
    }

    public Calendar getDate() {
        return listener.getDateCalendar();
    }

    public boolean isTimerRequestRunning() {
        return listener.isTimerRequestRunning();
    }

    public Calendar getBreakTime() {
        return listener.getBreakCalendar();
    }

    public String getTitle() {
        return null;
    }

    public String getLabel() {
        return null;
    }

    public String getDurationText() {
        return null;
    }

    /**
     * The default accepts any input; the duration subclasses use userTyping to treat a partial
     * entry in the focused field as valid.
     */
    public boolean isValid(boolean userTyping) {
        return true;
    }

    public boolean isAllowed(boolean allowTimers) {
        return true;
    }

    public boolean isRequired(boolean allowTimers) {
        return true;
    }

    public boolean isEditable() {
        return listener.isEditable();
    }

    public void onValidInput() {}

    public void onRefresh() {}

    /**
     * Runs {@link #onRefresh()} with listener callbacks suppressed.
     */
    public final void refresh() {
        // Set before onRefresh so that text set there reaches the watcher as a refresh, not as a
        // user edit.
        mUpdating = true;
        onRefresh();
        mUpdating = false;
    }

    /**
     * Asks the listener to start, unless a refresh is in progress.
     */
    public void requestStart() {
        if (!mUpdating) {
            listener.onStartRequested();
        }
    }

    public void requestStop() {
        if (!mUpdating) {
            listener.onStopRequested();
        }
    }

    /**
     * The inner text watcher reads this through WFMBaseViewHolder.this, the holder that created
     * it.
     */
    public static boolean isUpdating(WFMBaseViewHolder viewHolder) {
        return viewHolder.mUpdating;
    }

    public class EditorActionListener implements TextView.OnEditorActionListener {

        public EditText mEditText;

        public EditorActionListener(EditText editText) {
            this.mEditText = editText;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the Done action clears focus, which starts the FocusChangeListener's focus-loss
            // formatting; returning false leaves the event unconsumed, so default handling still
            // runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mEditText.clearFocus();
            }

            return false;
        }
    }

    public class FocusChangeListener implements View.OnFocusChangeListener {

        public EditText mEditText;
        /**
         * Type 2 is duration input, matching the case in TimeEntryTextWatcher.afterTextChanged;
         * parseClockTime gets true only for that type.
         */
        public int mInputType;

        public FocusChangeListener(EditText editText, int inputType) {
            this.mEditText = editText;
            this.mInputType = inputType;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Formatting happens only on focus loss, but the refresh and onFocusLost calls below
            // run on both gain and loss.
            if (!hasFocus) {
                String suggestion = WFMDateTimeUtil.parseClockTime(String.valueOf(mEditText.getText()),
                        mInputType == 2);

                if (suggestion != null) {
                    try {
                        // setText re-enters TimeEntryTextWatcher, which may rewrite or revert the
                        // text, so the final text can be shorter than the suggestion and
                        // setSelection can throw IndexOutOfBoundsException. The catch logs the
                        // text and type as a non-fatal report.
                        mEditText.setText(suggestion);
                        mEditText.setSelection(suggestion.length());
                    } catch (IndexOutOfBoundsException e) {
                        FirebaseCrashlytics.getInstance()
                                .log("text: " + mEditText.getText());
                        FirebaseCrashlytics.getInstance()
                                .log("mInputType: " + mInputType);
                        FirebaseCrashlytics.getInstance()
                                .recordException(new IllegalStateException("Invalid suggestion: " + suggestion, e));
                    }
                } else {
                    // When there is no suggestion, the text stays as typed and the case is logged
                    // as a non-fatal report.
                    FirebaseCrashlytics.getInstance()
                            .log("text: " + mEditText.getText());
                    FirebaseCrashlytics.getInstance()
                            .log("mInputType: " + mInputType);
                    FirebaseCrashlytics.getInstance()
                            .recordException(new IllegalStateException("Null suggestion: " + suggestion));
                }
            }

            // Runs after any formatting, so the subclass colours and controls reflect the final
            // text.
            refresh();

            listener.onFocusLost();
        }
    }

    public class TimeEntryTextWatcher extends WFMSimpleTextWatcher {

        public EditText mEditText;
        /**
         * Text before the current change, captured in beforeTextChanged and restored when invalid
         * characters are typed.
         */
        public String mPreviousText;
        public int mInputType;
        /**
         * The last text this watcher wrote into the field itself.
         */
        public String mFormattedText;

        public TimeEntryTextWatcher(EditText editText, int inputType) {
            this.mEditText = editText;
            this.mInputType = inputType;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            mPreviousText = String.valueOf(s);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = String.valueOf(s);

            // setText below re-enters this method synchronously; a match with mFormattedText marks
            // that nested call as the watcher's own write and stops it formatting again.
            if (text.equals(mFormattedText)) {
                // Ignore if it has already been formatted.
                return;
            }

            // Cleared before any write below, so neither the restore of mPreviousText nor a later
            // edit equal to an old formatted value is skipped by the check above.
            mFormattedText = null;

            // Only digits and colons pass. "12:30" and the empty string are kept, while "12:3a"
            // makes the field revert to the text it had before this change.
            if (!text.matches("[0123456789:]*")) {
                // Remove invalid input
                mEditText.setText(mPreviousText);
                return;

            }

            // completeTimeInput gets both the new and the previous text; a null result leaves the
            // typed text unchanged.
            mFormattedText = WFMDateTimeUtil.completeTimeInput(text, mPreviousText);

            if (mFormattedText != null) {
                mEditText.setText(mFormattedText);
                // Moves the cursor past the rewritten text so typing continues at the end.
                mEditText.setSelection(mFormattedText.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Listener callbacks are skipped while refresh runs, so only user edits are reported.
            switch (mInputType) {
                case 0:
                    if (!isUpdating(WFMBaseViewHolder.this)) {
                        String text = String.valueOf(s);
                        listener.onTextEdited();
                        // onValidInput fires only when the text parses as a time, after
                        // onTextEdited has been sent.
                        if (WFMDateTimeUtil.parseTimeOnDate(text, null) != null) {
                            onValidInput();
                        }
                    }
                    break;

                case 1:
                    if (!isUpdating(WFMBaseViewHolder.this)) {
                        listener.onMinutesChanged();
                    }
                    break;

                case 2:
                    // Duration input
                    if (!isUpdating(WFMBaseViewHolder.this)) {
                        listener.onDurationChanged();
                    }

                    // This check sits outside the isUpdating guard, so text written during a
                    // refresh counts too. A complete five-character entry such as "01:30" reports
                    // completion and clears focus, which triggers the focus-loss formatting.
                    if (s.length() == 5) {
                        listener.onTimeComplete();
                        mEditText.clearFocus();
                    }
                    break;
            }
        }
    }
}
