/*
 * Parcelable job carrying identity, descriptive strings, status, schedule dates as strings and its
 * client.
 */
package com.fenvetor.android.model;

import android.os.Parcelable;

public interface WFMJob extends Parcelable, WFMIdable {
    @Override
    long getId();
    String getNumber();
    String getName();
    String getDescription();
    com.fenvetor.android.model.WFMJobStatus getStatus();
    String getScheduleStartDate();
    String getScheduleDueDate();
    /**
     * Boxed, so null is a possible value besides true and false.
     */
    Boolean getIsCapacityReducing();

    WFMClient getClient();
}
