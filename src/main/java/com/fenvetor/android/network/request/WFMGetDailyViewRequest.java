/*
 * Holds the inputs for a daily-view fetch: the account uid and refresh flag go to WFMBaseParams,
 * and the day travels as a Calendar. DATE_FORMAT gives its text form as a four-digit year, month
 * and day joined by hyphens, with an English locale so the digits do not follow the device locale.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.request.response.WFMDailyViewResponse;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Request wrapper for retrieving the daily view
 */
public abstract class WFMGetDailyViewRequest {

    public static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

    public static class Params extends WFMBaseParams {
        public final Calendar mDate;

        public Params(String accountUid, Calendar date, boolean refresh) {
            super(accountUid, refresh);

            mDate = date;
        }

        public Calendar getDate() {
            return mDate;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            Params params = (Params) o;

            // Calendar.equals compares the exact instant and settings such as time zone, so two
            // calendars on the same day at different times make unequal Params.
            return mDate.equals(params.mDate);
        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + mDate.hashCode();
            return result;
        }
    }

    public static class Response extends WFMDailyViewResponse {

    }
}
