/*
 * Document metadata; the type is the DocumentType enum nested in the network class
 * WFMJsonDocumentDetails, and the id is a string.
 */
package com.fenvetor.android.model;

public interface WFMDocumentDetails {
    String getName();
    com.fenvetor.android.network.model.WFMJsonDocumentDetails.DocumentType getType();
    String getId();
    String getPath();
    WFMDocumentCreatedBy getCreatedBy();
    String getCreatedAt();
}
