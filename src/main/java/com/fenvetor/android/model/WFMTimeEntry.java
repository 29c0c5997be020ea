/*
 * Parcelable, cacheable time entry with version string, int state, flags, notes, activity and
 * time.
 */
package com.fenvetor.android.model;

import android.os.Parcelable;

import com.fenvetor.android.network.request.response.WFMCacheable;

public interface WFMTimeEntry extends Parcelable, WFMCacheable {
    Long getId();
    String getVersion();
    int getState();
    /**
     * Both getActive and isActive return a boxed Boolean, and either may be null.
     */
    Boolean getActive();
    Boolean isActive();
    Boolean getBillable();
    String getNotes();
    WFMActivity getActivity();
    WFMTime getTime();
}
