package com.fenvetor.android.network.request;

/**
 * Parameters for submitting a time entry, either new or made from the stopwatch (state 0) or the
 * draft (state 1) with the given id and version.
 */
public abstract class WFMSubmitTimeEntryRequest {

    public static class Params {
        public final Long mTimeEntryId;
        public final String mVersion;
        public final Integer mState;
        public final WFMTimeEntryRequest.Data mTimeEntryData;

        /**
         * Submits an existing stopwatch or draft, so the id, version and state are always set
         * together.
         */
        public Params(long timeEntryId, String version, int state, WFMTimeEntryRequest.Data data) {
            mTimeEntryId = timeEntryId;
            mVersion = version;
            mState = state;
            mTimeEntryData = data;
        }

        /**
         * A new entry: id, version and state all stay null, so a null id marks a new entry.
         */
        public Params(WFMTimeEntryRequest.Data data) {
            mTimeEntryId = null;
            mVersion = null;
            mState = null;
            mTimeEntryData = data;
        }

        public Long getTimeEntryId() {
            return mTimeEntryId;
        }

        public String getVersion() {
            return mVersion;
        }

        public Integer getState() {
            return mState;
        }

        public WFMTimeEntryRequest.Data getTimeEntryData() {
            return mTimeEntryData;
        }
    }
}
