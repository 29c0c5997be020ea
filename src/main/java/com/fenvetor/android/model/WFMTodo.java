package com.fenvetor.android.model;

import android.os.Parcelable;

/**
 * The done flag is boxed and may be null.
 */
public interface WFMTodo extends Parcelable {
    Long getId();
    String getName();
    Boolean isDone();
}
