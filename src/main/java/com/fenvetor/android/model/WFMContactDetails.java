/*
 * Parcelable phone, mobile and email strings for a WFMContact.
 */
package com.fenvetor.android.model;

import android.os.Parcelable;

public interface WFMContactDetails extends Parcelable {
    String getPhone();
    String getMobile();
    String getEmail();
}
