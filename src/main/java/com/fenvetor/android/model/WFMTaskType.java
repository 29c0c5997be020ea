/*
 * Parcelable task type with boxed id and a name.
 */
package com.fenvetor.android.model;

import android.os.Parcelable;

public interface WFMTaskType extends  Parcelable {
    Long getId();
    String getName();
}
