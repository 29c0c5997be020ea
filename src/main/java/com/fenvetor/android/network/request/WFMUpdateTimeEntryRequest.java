/*
 * Bundles the id of a time entry with a version string, an integer state and the entry's data for
 * an update call. The id is fixed at construction, while the other three fields are public and can
 * be reassigned.
 */
package com.fenvetor.android.network.request;

public abstract class WFMUpdateTimeEntryRequest {

    public static class Params {

        public final long mTimeEntryId;
        /**
         * Stored and returned unchanged; nothing here parses or checks the version or state.
         */
        public String mVersion;
        public int mState;
        public WFMTimeEntryRequest.Data mTimeEntryData;

        public Params(long timeEntryId, String version, int state,
                      WFMTimeEntryRequest.Data data) {

            mTimeEntryId = timeEntryId;
            mVersion = version;
            mState = state;
            mTimeEntryData = data;
        }


        public int getState() {
            return mState;
        }

        public WFMTimeEntryRequest.Data getTimeEntryData() {
            return mTimeEntryData;
        }

        public long getTimeEntryId() {
            return mTimeEntryId;
        }

        public String getVersion() {
            return mVersion;
        }
    }
}
