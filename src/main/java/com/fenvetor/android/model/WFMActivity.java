/*
 * Parcelable grouping of a client, task and job, so it can be written to an Android Parcel.
 */
package com.fenvetor.android.model;

import android.os.Parcelable;

public interface WFMActivity extends Parcelable {
    public WFMClient getClient();
    public WFMTask getTask();
    public WFMJob getJob();
}
