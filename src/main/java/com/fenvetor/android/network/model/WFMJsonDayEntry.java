/*
 * Gson model for one day's time summary: the date string plus draft and recorded counts and
 * minutes, and lock and submit flags, exposed through WFMDayEntry.
 */
package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMDayEntry;

public class WFMJsonDayEntry implements WFMDayEntry {

    @SerializedName("date")
    public String mDate;
    /**
     * Numbers and flags use boxed types, so a key missing from the JSON leaves null, and a caller
     * that unboxes one into int or boolean would throw NullPointerException.
     */
    @SerializedName("draftMinutes")
    public Integer mDraftMinutes;
    @SerializedName("draftsCount")
    public Integer mDraftsCount;
    @SerializedName("isLocked")
    public Boolean mIsLocked;
    @SerializedName("isSubmitted")
    public Boolean mIsSubmitted;
    @SerializedName("timeCount")
    public Integer mTimeCount;
    @SerializedName("timeMinutes")
    public Integer mTimeMinutes;

    @Override
    public String getDate() {
        return mDate;
    }

    public Integer getDraftMinutes() {
        return mDraftMinutes;
    }

    @Override
    public Integer getDraftsCount() {
        return mDraftsCount;
    }

    @Override
    public Integer getTimeCount() {
        return mTimeCount;
    }

    @Override
    public Integer getTimeMinutes() {
        return mTimeMinutes;
    }

    @Override
    public Boolean isLocked() {
        return mIsLocked;
    }

    @Override
    public Boolean isSubmitted() {
        return mIsSubmitted;
    }
}
