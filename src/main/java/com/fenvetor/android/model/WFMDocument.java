/*
 * Parcelable document pairing its details with navigation data such as the download string.
 */
package com.fenvetor.android.model;

import android.os.Parcelable;

public interface WFMDocument extends Parcelable {
    WFMDocumentDetails getDocumentDetails();
    WFMDocumentNavigation getNavigation();
}
