/*
 * Shows the start time of one time entry and the seconds since then, redrawn every half second
 * while an entry is set and the view is attached. setActiveStopwatch stores the entry and calls
 * updateDisplay, which hides the view when there is none and otherwise reposts itself through
 * handler. Attaching restarts that loop and detaching drops the pending post. Taps on the duration
 * text and on the whole layout reach the Listener given at construction, along with the current
 * entry.
 */
package com.fenvetor.android.ui.section.today;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvetor.android.R;
import com.fenvetor.android.model.WFMTime;
import com.fenvetor.android.model.WFMTimeEntry;
import com.fenvetor.android.util.WFMDateTimeUtil;
import com.fenvetor.android.util.WFMTextUtils;

import java.util.Calendar;

public class WFMActiveStopwatchView extends LinearLayout {

    public interface Listener {

        void onStopClicked(WFMTimeEntry activeStopwatch);
        void onViewStopwatchClicked(WFMTimeEntry activeStopwatch);

    }

    @BindView(R.id.starttime_textview) public TextView mStartTimeTextview;
    @BindView(R.id.active_duration_textview) public TextView mActiveDurationTextview;

    public Listener listener;

    /**
     * Null until setActiveStopwatch is called; while it is null the view stays GONE and no update
     * is scheduled.
     */
    public WFMTimeEntry activeEntry;

    /**
     * Field initializers such as handler and updateRunnable run before this body, so updateDisplay
     * below can use them; with no entry yet it only hides the view.
     */
    public WFMActiveStopwatchView(Context context, Listener listener) {
        super(context);
        this.listener = listener;

        LayoutInflater.from(context).inflate(R.layout.view_active_stopwatch, this, true);
        ButterKnife.bind(this, this);

        updateDisplay();
    }

    public Handler handler = new Handler();

    /**
     * Calls updateDisplay, which posts this runnable again, so the loop keeps running until
     * activeEntry is null or the view is detached.
     */
    public Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            updateDisplay();
        }
    };

    // Shows the start time and elapsed duration, then reschedules itself every 500 ms
    public void updateDisplay() {
        // With no entry the method returns before rescheduling, which stops the update
        // loop.
        setVisibility(activeEntry == null ? GONE : VISIBLE);
        if (activeEntry == null) {
            return;
        }

        WFMTime time = activeEntry.getTime();

        if (time != null && time.getStartTime() != null) {
            mStartTimeTextview.setText(WFMDateTimeUtil.formatClockTime(time.getStartTime()));
        }

        int timeElapsed = 0;
        if (time != null) {
            Calendar startTime = time.getStartTime();
            if (startTime != null) {
                // Example: a start 90 500 ms ago gives 90 seconds, since integer division drops
                // the fraction; a start in the future gives a negative count, which is clamped to
                // 0 below.
                int seconds = (int) ((Calendar.getInstance().getTimeInMillis() - startTime.getTimeInMillis()) / 1000);
                timeElapsed = seconds >= 0 ? seconds : 0;
            }
            // With a time but no start the duration shows zero; with no time at all, both texts
            // keep their earlier values.
            mActiveDurationTextview.setText(WFMTextUtils.formatDurationSeconds(timeElapsed));
        }

        // Removing first keeps a single pending post when updateDisplay runs again from
        // setActiveStopwatch or onAttachedToWindow; getWindowToken is null before attaching, so
        // nothing is scheduled until onAttachedToWindow.
        handler.removeCallbacks(updateRunnable);
        if (getWindowToken() != null) {
            handler.postDelayed(updateRunnable, 500);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateDisplay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(updateRunnable);
        super.onDetachedFromWindow();
    }

    @OnClick(R.id.active_duration_textview)
    public void onStopClick() {
        listener.onStopClicked(activeEntry);
    }

    @OnClick(R.id.stopwatch_layout)
    public void onViewStopwatchClick() {
        listener.onViewStopwatchClicked(activeEntry);
    }

    public void setActiveStopwatch(WFMTimeEntry activeStopwatch) {
        activeEntry = activeStopwatch;
        updateDisplay();
    }

}
