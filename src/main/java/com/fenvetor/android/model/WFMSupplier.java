/*
 * Parcelable supplier with id and name, returned by WFMCost.getSupplier.
 */
package com.fenvetor.android.model;

import android.os.Parcelable;

public interface WFMSupplier extends Parcelable {
    long getId();
    String getName();
}
