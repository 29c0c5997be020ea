/*
 * Holds the Gson-parsed day view, keeping the raw JSON time entries and, on each getter call,
 * wrapping them in new WFMStatefulTimeEntry objects tagged with a state number for the stopwatch,
 * draft or confirmed kind. Totals, lock, submit, navigation and suggestion fields are returned as
 * parsed. Since it extends WFMCacheableResponse it also carries the loaded-from-cache flag.
 */
package com.fenvetor.android.network.request.response;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.app.model.WFMStatefulTimeEntry;
import com.fenvetor.android.model.WFMTimeEntry;
import com.fenvetor.android.network.model.WFMJsonNavigation;
import com.fenvetor.android.network.model.WFMJsonSuggestionsEntry;
import com.fenvetor.android.network.model.WFMJsonTimeEntry;

import java.util.ArrayList;
import java.util.List;

public class WFMDailyViewResponse extends WFMCacheableResponse {

    @SerializedName("activeStopwatch")
    public WFMJsonTimeEntry mStopwatchTimeEntry;

    @SerializedName("time")
    public List<WFMJsonTimeEntry> mConfirmedTimeEntries;

    @SerializedName("drafts")
    public List<WFMJsonTimeEntry> mDraftTimeEntries;

    @SerializedName("suggestions")
    public List<WFMJsonSuggestionsEntry> mSuggestions;

    @SerializedName("totalMinutes")
    public int mTotalMinutes;

    @SerializedName("isLocked")
    public boolean mIsLocked;

    @SerializedName("isSubmitted")
    public boolean mIsSubmitted;

    @SerializedName("navigation")
    public WFMJsonNavigation mNavigation;

    public List<? extends WFMTimeEntry> getConfirmedTimeEntries() {
        // Builds a new list on every call, sized to the parsed list, so changes to the result do
        // not touch mConfirmedTimeEntries; if the "time" key is absent the field stays null and
        // this call throws.
        List<WFMTimeEntry> timeEntries = new ArrayList<>(mConfirmedTimeEntries.size());
        for (WFMJsonTimeEntry timeEntry : mConfirmedTimeEntries) {
            // State 2: confirmed entry
            timeEntries.add(new WFMStatefulTimeEntry(timeEntry, 2));
        }

        return timeEntries;
    }

    public List<? extends WFMTimeEntry> getDraftTimeEntries() {
        // Works like the confirmed entries: a fresh wrapped list per call, and a null field when
        // "drafts" is absent from the JSON.
        List<WFMTimeEntry> timeEntries = new ArrayList<>(mDraftTimeEntries.size());
        for (WFMJsonTimeEntry timeEntry : mDraftTimeEntries) {
            // State 1: draft entry
            timeEntries.add(new WFMStatefulTimeEntry(timeEntry, 1));
        }

        return timeEntries;
    }

    public WFMJsonNavigation getNavigation() {
        return mNavigation;
    }

    public WFMTimeEntry getStopwatchTimeEntry() {
        // With no active stopwatch in the JSON, the caller gets null rather than a wrapper around
        // null.
        if (mStopwatchTimeEntry == null) {
            return null;
        }

        // State 0: running stopwatch entry
        return new WFMStatefulTimeEntry(mStopwatchTimeEntry, 0);
    }

    /**
     * Returned without wrapping, unlike the time entries, so callers see the JSON model type
     * directly.
     */
    public List<WFMJsonSuggestionsEntry> getSuggestions() {
        return mSuggestions;
    }

    public int getTotalMinutes() {
        return mTotalMinutes;
    }

    public boolean isLocked() {
        return mIsLocked;
    }

    public boolean isSubmitted() {
        return mIsSubmitted;
    }
}
