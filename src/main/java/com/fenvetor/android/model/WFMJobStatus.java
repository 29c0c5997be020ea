/*
 * Parcelable job status with id, name and archived flag.
 */
package com.fenvetor.android.model;

import android.os.Parcelable;

public interface WFMJobStatus extends Parcelable {
    long getId();
    String getName();
    boolean getIsArchived();
}
