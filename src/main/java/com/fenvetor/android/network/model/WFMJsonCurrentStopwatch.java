/*
 * Gson wrapper for the activeStopwatch key; getTimeEntry returns its time entry, which is null
 * when the key is absent.
 */
package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;

public class WFMJsonCurrentStopwatch {
    public WFMJsonTimeEntry getTimeEntry() {
        return mTimeEntry;
    }

    @SerializedName("activeStopwatch")
    public WFMJsonTimeEntry mTimeEntry;
}
