/*
 * Params for reading one entry, adding its id and state to the base params. Equality and hashing
 * include both, so requests for different entries or states stay apart.
 */
package com.fenvetor.android.network.request;

/**
 * Parameters for reading one stopwatch (state 0), draft (state 1) or time entry (state 2) of the
 * current account.
 */
public abstract class WFMGetTimeEntryRequest {

    public static class Params extends WFMBaseParams {
        public final long mTimeEntryId;
        public final int mState;

        public Params(long timeEntryId, int state, boolean refresh) {
            // Uses the base constructor that takes only the refresh flag; no account uid is passed
            // here.
            super(refresh);
            mTimeEntryId = timeEntryId;
            mState = state;
        }

        public long getTimeEntryId() {
            return mTimeEntryId;
        }

        public int getState() {
            return mState;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            Params params = (Params) o;
            return mTimeEntryId == params.mTimeEntryId && mState == params.mState;
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            // Long.hashCode folds the 64-bit id into an int by XORing its high and low halves, and
            // the 31 multiplier mixes each field in turn.
            result = 31 * result + Long.hashCode(mTimeEntryId);
            result = 31 * result + mState;
            return result;
        }
    }
}
