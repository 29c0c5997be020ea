/*
 * Parcelable client with id, name and details; getId is redeclared from WFMIdable.
 */
package com.fenvetor.android.model;

import android.os.Parcelable;

public interface WFMClient extends Parcelable, WFMIdable {
    @Override
    long getId();
    String getName();
    WFMClientDetails getDetails();
}
