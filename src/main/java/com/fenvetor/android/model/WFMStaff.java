/*
 * Parcelable staff member with boxed id, name and relationship string.
 */
package com.fenvetor.android.model;

import android.os.Parcelable;

public interface WFMStaff extends Parcelable {
    Long getId();
    String getName();
    String getRelationship();
}
