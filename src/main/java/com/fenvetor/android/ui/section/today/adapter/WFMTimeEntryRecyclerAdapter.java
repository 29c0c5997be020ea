/*
 * Shows time entries in a RecyclerView as a header row, one row per entry, and a footer row, and
 * turns swipes on entry rows into add or dismiss callbacks. Every position is offset by the
 * header: getItemCount adds two to the data size, getItemViewType maps a position to header, item
 * or footer, and bindRow reads the entry at position minus one. ConfirmedTimeEntryViewHolder draws
 * each entry. It uses the entry's time values and the hub's time entry type to choose between a
 * start–end pair and a single time or duration, and fills up to three text lines from task, job,
 * client and notes. The Listener supplies the day's response, which can lock rows against swipes,
 * and receives clicks, touch modes and swipe results.
 */
package com.fenvetor.android.ui.section.today.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvetor.android.R;
import com.fenvetor.android.app.WFMTimeEntryType;
import com.fenvetor.android.app.WFMItemTouchHelperAdapter;
import com.fenvetor.android.core.WFMApplication;
import com.fenvetor.android.core.WFMApplicationModel;
import com.fenvetor.android.hub.WFMApplicationHub;
import com.fenvetor.android.model.WFMActivity;
import com.fenvetor.android.model.WFMClient;
import com.fenvetor.android.model.WFMJob;
import com.fenvetor.android.model.WFMTask;
import com.fenvetor.android.model.WFMTime;
import com.fenvetor.android.network.request.response.WFMDailyViewResponse;
import com.fenvetor.android.ui.presenter.WFMTimeEntryPresenter;
import com.fenvetor.android.ui.util.WFMAddableRow;
import com.fenvetor.android.ui.util.WFMDismissableRow;
import com.fenvetor.android.ui.util.adapter.WFMCustomArrayRecyclerAdapter;
import com.fenvetor.android.ui.util.adapter.WFMCustomViewHolder;
import com.fenvetor.android.util.WFMDateTimeUtil;
import com.fenvetor.android.util.WFMTextUtils;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class WFMTimeEntryRecyclerAdapter extends WFMCustomArrayRecyclerAdapter<WFMTimeEntryPresenter, WFMCustomViewHolder> implements WFMItemTouchHelperAdapter {

    /**
     * The three view type values equal the indexes of the layouts passed to the superclass
     * constructor: header, entry, footer.
     */
    private static final int HEADER_VIEW_TYPE = 0;

    private static final int ITEM_VIEW_TYPE = 1;

    private static final int FOOTER_VIEW_TYPE = 2;

    public final Listener mListener;

    /**
     * Picks the header text (1 selects the drafts string, anything else the saved-time string) and
     * is passed to the listener as the touch mode when an entry row is touched.
     */
    public final int mEntryStatus;

    public interface Listener {

        void onSwipedToAdd(RecyclerView.ViewHolder holder);

        void onSwipedToDismiss(RecyclerView.ViewHolder holder);

        /**
         * Read each time an entry row is bound; a null result leaves rows enabled unless the entry
         * is active.
         */
        WFMDailyViewResponse getDailyViewResponse();

        void onTimeEntryClicked(WFMTimeEntryPresenter timeEntry);

        /**
         * Receives 0 when the header is touched and mEntryStatus when an entry row is touched.
         */
        void setTouchMode(int mode);
    }

    /**
     * Footer rows bind no views and get no listeners in bindRow.
     */
    public static class FooterViewHolder extends WFMCustomViewHolder {

        public FooterViewHolder(View row) {
            super(row);
        }
    }

    public static class TimeEntryHeaderViewHolder extends WFMCustomViewHolder {

        @BindView(R.id.time_entry_header_textview)
        public TextView mHeaderTextView;

        public TimeEntryHeaderViewHolder(View row) {
            super(row);

            ButterKnife.bind(this, row);
        }
    }

    /**
     * Entry row that can be swiped left to dismiss or right to add, depending on mState and
     * mDisabled.
     */
    public static class ConfirmedTimeEntryViewHolder extends WFMCustomViewHolder implements WFMDismissableRow, WFMAddableRow {

        @BindView(R.id.start_and_end_time_layout)
        public View mStartAndEndTimeLayout;

        @BindView(R.id.start_time_textview)
        public TextView mStartTimeTextView;

        @BindView(R.id.stop_time_textview)
        public TextView mStopTimeTextView;

        @BindView(R.id.start_end_or_duration_time_layout)
        public View mStartEndOrDurationTimeLayout;

        @BindView(R.id.from_till_time_textview)
        public TextView mFromTillTimeTextView;

        @BindView(R.id.start_end_or_duration_time_textview)
        public TextView mStartEndOrDurationTimeTextView;

        @BindView(R.id.first_textview)
        public TextView mFirstTextView;

        @BindView(R.id.second_textview)
        public TextView mSecondTextView;

        @BindView(R.id.third_textview)
        public TextView mThirdTextView;

        @BindView(R.id.dismiss_background_view)
        public View mDismissBackgroundView;

        @BindView(R.id.foreground_view)
        public View mForegroundView;

        @BindView(R.id.add_background_view)
        public View mAddBackgroundView;

        /**
         * Supplies the time entry type and timesheet permission read while binding, so injection
         * in the constructor must happen before updateView runs.
         */
        @Inject
        public WFMApplicationHub mApplicationHub;

        @Inject
        public WFMApplicationModel mApplicationModel;

        /**
         * Entry state copied in updateView; swipe to dismiss is allowed in states 1 and 2, swipe
         * to add only in state 2.
         */
        public int mState;

        /**
         * True when the day's response is submitted or locked, or the entry is active; it blocks
         * both swipe gestures and greys every time text.
         */
        public boolean mDisabled;

        public ConfirmedTimeEntryViewHolder(Context context, View row) {
            super(context, row);

            WFMApplication.getActivityComponent().injectConfirmedTimeEntryViewHolder(this);

            ButterKnife.bind(this, row);
        }

        @Override
        public boolean dismissGestureEnabled() {
            return (mState == 1 || mState == 2)
                    && !mDisabled;
        }

        @Override
        public boolean addGestureEnabled() {
            return mState == 2
                    && !mDisabled;
        }

        @Override
        public View getDismissBackgroundView() {
            return mDismissBackgroundView;
        }

        @Override
        public View getAddBackgroundView() {
            return mAddBackgroundView;
        }

        @Override
        public View getForegroundView() {
            return mForegroundView;
        }

        @Override
        public void updateSwipePositionX(float swipePositionX) {
            // Negative positions slide the row left and show only the dismiss background, positive
            // positions show only the add background, and zero hides both.
            if (mForegroundView != null) {
                mForegroundView.setTranslationX(swipePositionX);
            }

            if (mDismissBackgroundView != null) {
                mDismissBackgroundView.setVisibility(swipePositionX < 0 ? View.VISIBLE : View.GONE);
            }

            if (mAddBackgroundView != null) {
                mAddBackgroundView.setVisibility(swipePositionX > 0 ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Sets mState and mDisabled first, because the colour getters below read mDisabled. Each
         * part of the row is hidden or shown and then filled only when visible, so a recycled
         * holder never keeps stale visibility.
         */
        public void updateView(final WFMTimeEntryPresenter timeEntry, WFMDailyViewResponse response) {
            mState = timeEntry.getState();

            // A null active flag counts as not active.
            boolean active = timeEntry.isActive() != null ? timeEntry.isActive() : false;

            mDisabled = (response != null && (response.isSubmitted() || response.isLocked())) || active;

            boolean startAndEndTimeLayoutVisible = getStartAndEndTimeLayoutVisible(timeEntry);
            mStartAndEndTimeLayout.setVisibility(startAndEndTimeLayoutVisible ? View.VISIBLE : View.GONE);

            if (startAndEndTimeLayoutVisible) {
                mStartTimeTextView.setText(getStartTimeText(timeEntry));
                // Start time is orange when the entry is selected and green otherwise; end time is
                // orange when the entry is editable. Both are secondary text colour when the row
                // is disabled.
                mStartTimeTextView.setTextColor(ContextCompat.getColor(mContext, getStartTimeTextColor(timeEntry)));

                mStopTimeTextView.setText(getStopTimeText(timeEntry));
                mStopTimeTextView.setTextColor(ContextCompat.getColor(mContext, getEndTimeTextColor(timeEntry)));
            }

            boolean startEndOrDurationTimeLayoutVisible = getStartEndOrDurationTimeLayoutVisible(timeEntry);
            mStartEndOrDurationTimeLayout.setVisibility(startEndOrDurationTimeLayoutVisible ? View.VISIBLE : View.GONE);

            if (startEndOrDurationTimeLayoutVisible) {
                boolean fromTillVisible = getFromTillVisible(timeEntry);
                mFromTillTimeTextView.setVisibility(fromTillVisible ? View.VISIBLE : View.GONE);

                if (fromTillVisible) {
                    mFromTillTimeTextView.setText(getFromTillText(timeEntry));
                }

                mStartEndOrDurationTimeTextView.setText(getStartEndOrDurationTimeText(timeEntry));
                mStartEndOrDurationTimeTextView.setTextColor(ContextCompat.getColor(mContext, getTimeColor()));
            }

            // The first line appears only when no time is shown, so it takes the time's place as
            // the row's main text.
            boolean firstTextViewVisible = getFirstTextViewVisible(timeEntry);
            mFirstTextView.setVisibility(firstTextViewVisible ? View.VISIBLE : View.GONE);

            if (firstTextViewVisible) {
                mFirstTextView.setText(getFirstTextViewText(timeEntry));
            }

            boolean secondTextViewVisible = getSecondTextViewVisible(timeEntry);
            mSecondTextView.setVisibility(secondTextViewVisible ? View.VISIBLE : View.GONE);

            if (secondTextViewVisible) {
                mSecondTextView.setText(getSecondTextViewText(timeEntry));
            }

            boolean thirdTextViewVisible = getThirdTextViewVisible(timeEntry);
            mThirdTextView.setVisibility(thirdTextViewVisible ? View.VISIBLE : View.GONE);

            if (thirdTextViewVisible) {
                mThirdTextView.setText(getThirdTextViewText(timeEntry));
            }

            // Resets any swipe offset a recycled holder may still carry from an earlier row.
            updateSwipePositionX(0);
        }

        private int getStartTimeTextColor(WFMTimeEntryPresenter timeEntry) {
            int color = R.color.text_secondary;

            if (!mDisabled) {
                if (timeEntry.isSelected()) {
                    color = R.color.text_orange;
                } else {
                    color = R.color.green;
                }
            }

            return color;
        }

        private int getEndTimeTextColor(WFMTimeEntryPresenter timeEntry) {
            int color = R.color.text_secondary;

            if (!mDisabled) {
                if (timeEntry.isEditable()) {
                    color = R.color.text_orange;
                } else {
                    color = R.color.green;
                }
            }

            return color;
        }

        private int getTimeColor() {
            int color = R.color.text_secondary;

            if (!mDisabled) {
                color = R.color.green;
            }

            return color;
        }

        /**
         * Returns null when the entry has no time object or no start; the text is only requested
         * when the start–end layout is visible, which requires both times.
         */
        private String getStartTimeText(WFMTimeEntryPresenter timeEntry) {
            String start = null;

            WFMTime time = timeEntry.getTime();

            if (time == null) {
                return null;
            }

            Calendar startTime = time.getStartTime();

            if (startTime != null) {
                start = WFMDateTimeUtil.formatClockTime(startTime);
            }

            return start;
        }

        private String getStopTimeText(WFMTimeEntryPresenter timeEntry) {
            String stop = null;

            WFMTime time = timeEntry.getTime();

            if (time == null) {
                return null;
            }

            Calendar endTime = time.getEndTime();

            if (endTime != null) {
                stop = WFMDateTimeUtil.formatClockTime(endTime);
            }

            return stop;
        }

        /**
         * Picks the most specific item in the order task, job, client, notes. For example, an
         * entry with task, job and client gives the task name here, the job name on the second
         * line and the client name on the third.
         */
        private String getFirstTextViewText(WFMTimeEntryPresenter timeEntry) {
            String firstText = null;

            boolean displayingTime = isDisplayingTime(timeEntry);

            if (!displayingTime) {
                WFMTask task = getTask(timeEntry);
                WFMJob job = getJob(timeEntry);
                WFMClient client = getClient(timeEntry);
                String notes = timeEntry.getNotes();

                boolean hasTask = task != null;
                boolean hasJob = job != null;
                boolean hasClient = client != null;
                boolean hasNotes = !WFMTextUtils.isNullOrEmpty(notes);

                // With none of the four present, the line is visible but its text is null.
                if (hasTask) {
                    firstText = getTaskName(task);
                } else if (hasJob) {
                    firstText = getJobName(job);
                } else if (hasClient) {
                    firstText = client.getName();
                } else if (hasNotes) {
                    firstText = notes;
                }
            }

            return firstText;
        }

        private boolean getFirstTextViewVisible(WFMTimeEntryPresenter timeEntry) {
            return !isDisplayingTime(timeEntry);
        }

        /**
         * When a time is shown, this line carries the top item: task and job give the formatted
         * pair, job alone gives the job name, client alone the client, and notes alone the notes.
         * Without a time, it carries the item below the first line's choice.
         */
        private String getSecondTextViewText(WFMTimeEntryPresenter timeEntry) {
            String secondText = null;

            WFMTask task = getTask(timeEntry);
            WFMJob job = getJob(timeEntry);
            WFMClient client = getClient(timeEntry);
            String notes = timeEntry.getNotes();

            boolean hasTask = task != null;
            boolean hasJob = job != null;
            boolean hasClient = client != null;
            boolean hasNotes = !WFMTextUtils.isNullOrEmpty(notes);

            boolean displayingTime = isDisplayingTime(timeEntry);

            // When a time is shown, an entry with a task but no job matches no branch, so the line
            // is hidden.
            if (displayingTime) {
                if (hasJob && hasTask) {
                    secondText = getContext().getString(R.string.task_job_formatted, getTaskName(task), getJobName(job));
                } else if (hasJob && !hasTask) {
                    secondText = getJobName(job);
                } else if (hasClient && !hasJob && !hasTask) {
                    secondText = client.getName();
                } else if (hasNotes && !hasClient && !hasJob && !hasTask) {
                    secondText = notes;
                }
            } else {
                // Without a time, each branch steps one level below the first line: job under
                // task, client under job, notes under client.
                if (hasJob && hasTask) {
                    secondText = getJobName(job);
                } else if (hasClient && hasJob && !hasTask) {
                    secondText = client.getName();
                } else if (hasNotes && hasClient && !hasJob && !hasTask) {
                    secondText = notes;
                }
            }

            return secondText;
        }

        /**
         * Visibility comes from calling the text getter again, so an empty result hides the line.
         */
        private boolean getSecondTextViewVisible(WFMTimeEntryPresenter timeEntry) {
            return !WFMTextUtils.isNullOrEmpty(getSecondTextViewText(timeEntry));
        }

        /**
         * The third line shows the client under a job, or notes when client is the deepest item.
         * For example, with a time shown and client, job and notes but no task, the second line
         * shows the job and this line shows the client.
         */
        private String getThirdTextViewText(WFMTimeEntryPresenter timeEntry) {
            String thirdText = null;

            WFMTask task = getTask(timeEntry);
            WFMJob job = getJob(timeEntry);
            WFMClient client = getClient(timeEntry);
            String notes = timeEntry.getNotes();

            boolean hasTask = task != null;
            boolean hasJob = job != null;
            boolean hasClient = client != null;
            boolean hasNotes = !WFMTextUtils.isNullOrEmpty(notes);

            boolean displayingTime = isDisplayingTime(timeEntry);

            if (displayingTime) {
                if (hasClient && hasJob && hasTask) {
                    thirdText = client.getName();
                } else if (hasClient && hasJob && !hasTask) {
                    thirdText = client.getName();
                } else if (hasNotes && hasClient && !hasJob && !hasTask) {
                    thirdText = notes;
                }
            } else {
                // Without a time, task, job and client together push the client here, and client
                // plus job without a task pushes the notes here.
                if (hasClient && hasJob && hasTask) {
                    thirdText = client.getName();
                } else if (hasNotes && hasClient && hasJob && !hasTask) {
                    thirdText = notes;
                }
            }

            return thirdText;
        }

        private boolean getThirdTextViewVisible(WFMTimeEntryPresenter timeEntry) {
            return !WFMTextUtils.isNullOrEmpty(getThirdTextViewText(timeEntry));
        }

        /**
         * Start–end pair mode needs both times set and the hub's entry type to be START_END.
         */
        private boolean getStartAndEndTimeLayoutVisible(WFMTimeEntryPresenter timeEntry) {
            WFMTime time = timeEntry.getTime();

            if (time == null) {
                return false;
            }

            return time.getStartTime() != null
                    && time.getEndTime() != null
                    && (mApplicationHub.getTimeEntryType() == WFMTimeEntryType.START_END);
        }

        /**
         * True when both times are set under DURATION type, when exactly one time is set, or when
         * neither is set but minutes are non-null and non-zero. With both times set and a type
         * other than START_END or DURATION, neither time layout is shown.
         */
        private boolean getStartEndOrDurationTimeLayoutVisible(WFMTimeEntryPresenter timeEntry) {
            WFMTime time = timeEntry.getTime();

            if (time == null) {
                return false;
            }

            return (time.getStartTime() != null
                    && time.getEndTime() != null
                    && (mApplicationHub.getTimeEntryType() == WFMTimeEntryType.DURATION))
                    || (time.getStartTime() != null && time.getEndTime() == null)
                    || (time.getStartTime() == null && time.getEndTime() != null)
                    || (time.getStartTime() == null
                    && time.getEndTime() == null
                    && time.getMinutes() != null
                    && time.getMinutes() != 0);
        }

        /**
         * Decides which text-line scheme the first, second and third lines use.
         */
        private boolean isDisplayingTime(WFMTimeEntryPresenter timeEntry) {
            return getStartAndEndTimeLayoutVisible(timeEntry)
                    || getStartEndOrDurationTimeLayoutVisible(timeEntry);
        }

        /**
         * Follows the same cases, in the same order, as the visibility check above, so the text is
         * non-null whenever that layout is shown.
         */
        private String getStartEndOrDurationTimeText(WFMTimeEntryPresenter timeEntry) {
            WFMTime time = timeEntry.getTime();

            if (time == null) {
                return null;
            }

            String text = null;

            Calendar startTime = time.getStartTime();
            Calendar endTime = time.getEndTime();
            Integer minutes = time.getMinutes();

            if (startTime != null &&
                    endTime != null &&
                    (mApplicationHub.getTimeEntryType() == WFMTimeEntryType.DURATION)) {

                // Stored minutes take priority. Without them, the duration comes from the two
                // times and is truncated to whole minutes: 09:00 to 10:30 is 5,400,000 ms, which
                // gives 90.
                if (minutes != null && minutes != 0) {
                    text = WFMTextUtils.formatClockMinutes(minutes);
                } else {
                    int duration = (int)((endTime.getTimeInMillis() - startTime.getTimeInMillis()) / 1000d / 60);
                    text = WFMTextUtils.formatClockMinutes(duration);
                }
            } else if ((startTime != null && endTime == null) ||
                    (startTime == null && endTime != null)) {

                // Exactly one time is set here, and that time's clock value is shown.
                if (startTime != null) {
                    text = WFMDateTimeUtil.formatClockTime(startTime);
                } else if (endTime != null) {
                    text = WFMDateTimeUtil.formatClockTime(endTime);
                }
            } else if (minutes != null && minutes != 0) {
                // No start or end time, so the stored minute count is shown if it is non-zero.
                text = WFMTextUtils.formatClockMinutes(minutes);
            }

            return text;
        }

        /**
         * The label is "from" for a start with no end and "till" for an end with no start;
         * otherwise it is null, which hides the label.
         */
        private String getFromTillText(WFMTimeEntryPresenter timeEntry) {
            String fromTillText = null;

            WFMTime time = timeEntry.getTime();

            if (time == null) {
                return null;
            }

            if (time.getStartTime() != null && time.getEndTime() == null) {
                fromTillText = getContext().getString(R.string.from);
            } else if (time.getStartTime() == null && time.getEndTime() != null) {
                fromTillText = getContext().getString(R.string.till);
            }

            return fromTillText;
        }

        private boolean getFromTillVisible(WFMTimeEntryPresenter timeEntry) {
            return !WFMTextUtils.isNullOrEmpty(getFromTillText(timeEntry));
        }

        /**
         * Returns null for an entry with no time object even when it has an activity, so such
         * entries show no task, job or client. The job and client getters below follow the same
         * rule.
         */
        private WFMTask getTask(WFMTimeEntryPresenter timeEntry) {
            WFMTask task = null;

            WFMTime wfmTime = timeEntry.getTime();

            if (wfmTime == null) {
                return null;
            }

            WFMActivity activity = timeEntry.getActivity();

            if (activity == null) {
                return null;
            }

            task = activity.getTask();

            return task;
        }

        private WFMJob getJob(WFMTimeEntryPresenter timeEntry) {
            WFMJob job = null;

            WFMTime wfmTime = timeEntry.getTime();

            if (wfmTime == null) {
                return null;
            }

            WFMActivity activity = timeEntry.getActivity();

            if (activity == null) {
                return null;
            }

            job = activity.getJob();

            return job;
        }

        private WFMClient getClient(WFMTimeEntryPresenter timeEntry) {
            WFMClient client = null;

            WFMTime wfmTime = timeEntry.getTime();

            if (wfmTime == null) {
                return null;
            }

            WFMActivity activity = timeEntry.getActivity();

            if (activity == null) {
                return null;
            }

            client = activity.getClient();

            return client;
        }

        /**
         * Appends the label after a dash only when it is non-empty, for example a name and label
         * become "name - label".
         */
        private String getTaskName(WFMTask task) {
            if (task == null) {
                return null;
            }

            String taskName = task.getName();
            String taskLabel = task.getLabel();

            return WFMTextUtils.isNullOrEmpty(taskLabel) ? taskName : String.format("%s - %s", taskName, taskLabel);
        }

        /**
         * When the hub allows timesheets, the job number is put before the name with a dash;
         * otherwise only the name is used.
         */
        private String getJobName(WFMJob job) {
            if (job == null) {
                return null;
            }

            String jobName = job.getName();

            String jobText = null;

            if (mApplicationHub.canUseTimesheets()) {
                jobText = String.format("%s - %s", job.getNumber(), jobName);
            } else {
                jobText = jobName;
            }

            return jobText;
        }
    }

    public WFMTimeEntryRecyclerAdapter(Context context, List<? extends WFMTimeEntryPresenter> data, Listener listener, int entryStatus) {
        // The layout ids are listed in view-type order, but onCreateViewHolder inflates each
        // layout itself.
        super(WFMCustomViewHolder.class, context, new int[]{R.layout.row_time_entry_header, R.layout.row_confirmed_time_entry, R.layout.row_footer}, data);

        mListener = listener;
        mEntryStatus = entryStatus;
    }

    @Override
    public int getItemCount() {
        // Always reserves a header and a footer, so an empty list still has two rows.
        return super.getItemCount() + 2;
    }

    /**
     * With three entries the count is 5: position 0 is the header, positions 1 to 3 are entries,
     * and 4 is the footer. With no entries the count is 2, so position 1 falls through to footer.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = HEADER_VIEW_TYPE;

        if (position == 0) {
            viewType = HEADER_VIEW_TYPE;
        } else if (getItemCount() > 2 && position < getItemCount() - 1) {
            viewType = ITEM_VIEW_TYPE;
        } else {
            viewType = FOOTER_VIEW_TYPE;
        }

        return viewType;
    }

    @Override
    public WFMCustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WFMCustomViewHolder holder = null;

        if (viewType == HEADER_VIEW_TYPE) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_time_entry_header, parent, false);
            holder = new TimeEntryHeaderViewHolder(row);
        } else if (viewType == ITEM_VIEW_TYPE) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_confirmed_time_entry, parent, false);
            // Passes the adapter's context, which the holder uses for colours and strings.
            holder = new ConfirmedTimeEntryViewHolder(getContext(), row);
        } else {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_footer, parent, false);
            holder = new FooterViewHolder(row);
        }

        return holder;
    }

    @Override
    public void bindRow(WFMCustomViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == HEADER_VIEW_TYPE) {
            TimeEntryHeaderViewHolder headerViewHolder = (TimeEntryHeaderViewHolder)holder;

            // The entry count is the item count minus the header and footer rows.
            headerViewHolder.mHeaderTextView.setText(
                    String.format(getContext().getString(mEntryStatus == 1 ? R.string.drafts_ : R.string.saved_time_), getItemCount() - 2));

            // The listener returns false so the touch is not consumed and the row's normal touch
            // handling still runs.
            holder.getRow().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    mListener.setTouchMode(0);
                    return false;
                }
            });
        } else if (viewType == ITEM_VIEW_TYPE) {
            // Subtracts one for the header row to get the data index.
            final WFMTimeEntryPresenter timeEntry = getItem(position - 1);

            ConfirmedTimeEntryViewHolder confirmedHolder = (ConfirmedTimeEntryViewHolder)holder;

            // Listeners are set again on every bind so the click always refers to the entry
            // currently shown in this recycled row.
            confirmedHolder.updateView(timeEntry, mListener.getDailyViewResponse());

            holder.getRow().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onTimeEntryClicked(timeEntry);
                }
            });

            holder.getRow().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    mListener.setTouchMode(mEntryStatus);
                    return false;
                }
            });
        }
    }

    public void onViewHolderRecycled(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * The action is an ItemTouchHelper direction constant; any value other than the four listed is
     * ignored.
     */
    public void onViewHolderAction(RecyclerView.ViewHolder holder, int action) {
        // Left/start swipes reveal the dismiss background, right/end swipes the add background
        switch (action) {
            case ItemTouchHelper.LEFT:
            case ItemTouchHelper.START:
                mListener.onSwipedToDismiss(holder);
                break;
            case ItemTouchHelper.RIGHT:
            case ItemTouchHelper.END:
                mListener.onSwipedToAdd(holder);
                break;
        }
    }
}
