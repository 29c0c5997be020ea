package com.fenvetor.android.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.network.model.WFMJsonTimeEntry;

/**
 * Stops a stopwatch and submits it. The answer holds the resulting entry and, in its metadata,
 * the state it was stored in (1 draft, 2 time entry).
 */
public abstract class WFMStopTimeEntryRequest {

    public static class Params {
        /**
         * Id of the stopwatch to stop; the data goes with it.
         */
        public final long mTimeEntryId;
        public final WFMTimeEntryRequest.Data mTimeEntryData;

        public Params(long timeEntryId, WFMTimeEntryRequest.Data data) {
            mTimeEntryId = timeEntryId;
            mTimeEntryData = data;
        }

        public long getTimeEntryId() {
            return mTimeEntryId;
        }

        public WFMTimeEntryRequest.Data getTimeEntryData() {
            return mTimeEntryData;
        }
    }

    public static class Response {
        @SerializedName("data")
        public WFMJsonTimeEntry mData;

        @SerializedName("metadata")
        public MetaData mMetaData;

        public WFMJsonTimeEntry getData() {
            return mData;
        }

        public MetaData getMetaData() {
            return mMetaData;
        }
    }

    public static class MetaData {
        /**
         * Filled from the "state" key. If the key is absent it keeps the int default of 0, which
         * is neither 1 nor 2.
         */
        @SerializedName("state")
        public int mState;

        public int getState() {
            return mState;
        }
    }
}
