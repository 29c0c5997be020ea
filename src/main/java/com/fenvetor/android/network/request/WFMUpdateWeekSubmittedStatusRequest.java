/*
 * Carries the account uid, a year and week number, and the submitted flag for changing one week's
 * submitted status; all values are fixed at construction.
 */
package com.fenvetor.android.network.request;

public abstract class WFMUpdateWeekSubmittedStatusRequest {

    public static class Params {
        public final String mAccountUid;
        /**
         * Year and week are boxed and can be null; no range check is made on either.
         */
        public final Integer mYear;
        public final Integer mWeekNumber;
        public final boolean mSubmittedStatus;

        public Params(String accountUid, Integer year, Integer weekNumber, boolean submittedStatus) {
            mAccountUid = accountUid;
            mYear = year;
            mWeekNumber = weekNumber;
            mSubmittedStatus = submittedStatus;
        }

        public String getAccountUid() {
            return mAccountUid;
        }

        public Integer getWeekNumber() {
            return mWeekNumber;
        }

        public Integer getYear() {
            return mYear;
        }

        public boolean isSubmittedStatus() {
            return mSubmittedStatus;
        }
    }

}
