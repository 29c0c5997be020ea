/*
 * Wraps the time entry data for a stopwatch start in a holder whose single field is final, and the
 * getter returns that same data object.
 */
package com.fenvetor.android.network.request;

/**
 * Parameters for starting a stopwatch.
 */
public abstract class WFMStartTimeEntryRequest {

    public static class Params {
        public final WFMTimeEntryRequest.Data mTimeEntryData;

        public Params(WFMTimeEntryRequest.Data data) {
            mTimeEntryData = data;
        }

        public WFMTimeEntryRequest.Data getTimeEntryData() {
            return mTimeEntryData;
        }
    }
}
