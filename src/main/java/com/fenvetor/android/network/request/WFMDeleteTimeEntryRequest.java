/*
 * Supports deleting a time entry: Params names the entry together with a version string and a
 * state, and Error wraps a failure and flags two HTTP outcomes callers can test for, not found and
 * out of date.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.rx.WFMRxNetworkError;

import retrofit2.HttpException;

public abstract class WFMDeleteTimeEntryRequest {

    public static class Error extends WFMRxNetworkError {

        public static final int CODE_NOT_FOUND = 404;

        public static final int CODE_TIME_ENTRY_OUT_OF_DATE = 412;

        public boolean isTimeEntryNotFound;

        public boolean isTimeEntryOutOfDate;

        public Error(Throwable throwable) {
            super(throwable);
        }

        public boolean isTimeEntryNotFound() {
            return isTimeEntryNotFound;
        }

        public boolean isTimeEntryOutOfDate() {
            return isTimeEntryOutOfDate;
        }

        @Override
        public void onApiError(HttpException e) {
            // Base handling runs first; the status code then sets at most one of the two flags,
            // and any other code leaves both false.
            super.onApiError(e);

            int code = e.response().code();

            switch (code) {
                case CODE_NOT_FOUND:
                    isTimeEntryNotFound = true;
                    break;
                // HTTP 412 (Precondition Failed) is read as the time entry being out of date.
                case CODE_TIME_ENTRY_OUT_OF_DATE:
                    isTimeEntryOutOfDate = true;
                    break;
                default:
                    break;
            }
        }
    }

    public static class Params {

        public final long mTimeEntryId;

        public String mVersion;

        public Integer mState;

        /**
         * The state arrives as a primitive int and is boxed into the Integer field, so it is never
         * null when built through this constructor.
         */
        public Params(long timeEntryId, String version, int state) {
            mTimeEntryId = timeEntryId;
            mVersion = version;
            mState = state;
        }

        public Integer getState() {
            return mState;
        }

        public long getTimeEntryId() {
            return mTimeEntryId;
        }

        public String getVersion() {
            return mVersion;
        }
    }
}
