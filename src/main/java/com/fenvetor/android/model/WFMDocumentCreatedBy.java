/*
 * Holds only the creator's name for a document.
 */
package com.fenvetor.android.model;

public interface WFMDocumentCreatedBy {
    String getName();
}
