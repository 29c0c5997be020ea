/*
 * Holds the Gson-parsed week view, exposing its JSON types through model interface types and
 * deriving a lock state for the whole week.
 */
package com.fenvetor.android.network.request.response;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMDayEntry;
import com.fenvetor.android.model.WFMWeekData;
import com.fenvetor.android.network.model.WFMJsonDayEntry;
import com.fenvetor.android.network.model.WFMJsonNavigation;
import com.fenvetor.android.network.model.WFMJsonWeekData;

import java.util.List;

public class WFMWeeklyViewResponse {

    @SerializedName("data")
    public WFMJsonWeekData mData;

    @SerializedName("days")
    public List<WFMJsonDayEntry> mDays;

    @SerializedName("totalMinutes")
    public int mTotalMinutes;

    @SerializedName("navigation")
    public WFMJsonNavigation mNavigation;

    public WFMWeekData getData() {
        return mData;
    }

    public List<? extends WFMDayEntry> getDays() {
        return mDays;
    }

    public WFMJsonNavigation getNavigation() {
        return mNavigation;
    }

    public boolean isWeekLocked() {
        // Starts true and ANDs in each day's lock flag, so one unlocked day makes the week
        // unlocked: days locked, locked, unlocked give false. An empty day list gives true.
        boolean isLocked = true;
        for (WFMJsonDayEntry day : mDays) {
            isLocked &= day.isLocked();
        }

        return isLocked;
    }

    public int getTotalMinutes() {
        return mTotalMinutes;
    }
}
