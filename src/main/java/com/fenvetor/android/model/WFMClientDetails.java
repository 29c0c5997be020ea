/*
 * Parcelable contact details of a client, with the physical address as a nested WFMAddress.
 */
package com.fenvetor.android.model;

import android.os.Parcelable;

public interface WFMClientDetails extends Parcelable {
    String getPhone();
    String getEmail();
    String getFax();
    String getWebsite();
    WFMAddress getPhysicalAddress();
}
