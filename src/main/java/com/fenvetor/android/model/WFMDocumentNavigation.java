/*
 * Navigation data for a document, holding only the download string.
 */
package com.fenvetor.android.model;

public interface WFMDocumentNavigation {
    String getDownload();
}
