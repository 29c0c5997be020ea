package com.fenvetor.android.network.request;

import java.util.Calendar;

/**
 * Holder of the time entry data sent when a stopwatch, draft or time entry is created or changed.
 */
public abstract class WFMTimeEntryRequest {

    /**
     * Every value may be null; only the given ones are sent. A time entry is given either as a
     * duration on a date or as a start and end time.
     */
    public static class Data {
        public final Long mClientId;
        public final Long mJobId;
        public final Long mTaskId;
        public final String mNotes;
        public final Boolean mBillable;
        public final Calendar mStartTime;
        public final Calendar mEndTime;
        public final Calendar mDate;
        public final Integer mDurationMinutes;

        /**
         * Values are stored as passed in. The Calendar references are held, so a caller that
         * changes one later also changes this Data.
         */
        public Data(Long clientId, Long jobId, Long taskId, String notes, Boolean billable,
                    Calendar startTime, Calendar endTime, Calendar date, Integer durationMinutes) {
            mClientId = clientId;
            mJobId = jobId;
            mTaskId = taskId;
            mNotes = notes;
            mBillable = billable;
            mStartTime = startTime;
            mEndTime = endTime;
            mDate = date;
            mDurationMinutes = durationMinutes;
        }

        public Long getClientId() {
            return mClientId;
        }

        public Long getJobId() {
            return mJobId;
        }

        public Long getTaskId() {
            return mTaskId;
        }

        public String getNotes() {
            return mNotes;
        }

        public Boolean getBillable() {
            return mBillable;
        }

        public Calendar getStartTime() {
            return mStartTime;
        }

        public Calendar getEndTime() {
            return mEndTime;
        }

        public Calendar getDate() {
            return mDate;
        }

        public Integer getDurationMinutes() {
            return mDurationMinutes;
        }

        /**
         * True when the entry names its client, job and task and its time (a duration on a date,
         * or a start and an end), so it can be submitted as time rather than kept as a draft.
         */
        public boolean hasFullData() {
            // All three ids are needed; a task without its job or client does not count.
            boolean hasActivity = mClientId != null && mJobId != null && mTaskId != null;
            // Either pair is enough, so a null duration still passes when start and end are both
            // set. A duration of 0 counts as given, since only null is checked.
            boolean hasTime = (mDurationMinutes != null && mDate != null) || (mStartTime != null && mEndTime != null);
            return hasActivity && hasTime;
        }
    }
}
