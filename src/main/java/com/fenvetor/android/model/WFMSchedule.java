/*
 * Parcelable schedule holding start and due dates as strings.
 */
package com.fenvetor.android.model;

import android.os.Parcelable;

public interface WFMSchedule extends Parcelable {
    String getStartDate();
    String getDueDate();
}
