/*
 * Groups the params and response type for one week's view. The params hold the account uid plus
 * the year and week number, both boxed so either may be null.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.request.response.WFMWeeklyViewResponse;

/**
 * Request wrapper for retrieving the weekly view of an ISO week.
 */
public abstract class WFMGetWeeklyViewRequest {

    /**
     * Unlike the other params here, this class does not extend WFMBaseParams and does not override
     * equals. Two instances are therefore equal only when they are the same object.
     */
    public static class Params {
        public final String mAccountUid;
        public final Integer mYear;
        public final Integer mWeekNumber;

        public Params(String accountUid, Integer year, Integer weekNumber) {
            mAccountUid = accountUid;
            mYear = year;
            mWeekNumber = weekNumber;
        }

        public String getAccountUid() {
            return mAccountUid;
        }

        public Integer getYear() {
            return mYear;
        }

        public Integer getWeekNumber() {
            return mWeekNumber;
        }
    }

    public static class Response extends WFMWeeklyViewResponse {

    }
}
