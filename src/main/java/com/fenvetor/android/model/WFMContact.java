/*
 * Parcelable contact made of a name and a nested WFMContactDetails.
 */
package com.fenvetor.android.model;

import android.os.Parcelable;

public interface WFMContact extends Parcelable {
    String getName();
    WFMContactDetails getDetails();
}
