/*
 * Parcelable postal address split into street, postal code, city, region and country strings.
 */
package com.fenvetor.android.model;

import android.os.Parcelable;

public interface WFMAddress extends Parcelable {
    String getAddress();
    String getPostalCode();
    String getCity();
    String getRegion();
    String getCountry();
}
