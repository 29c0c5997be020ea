/*
 * Read-only comment: numeric id, text, and creation time and author kept as plain strings.
 */
package com.fenvetor.android.model;

public interface WFMComment {
    long getId();
    String getText();
    String getCreatedAt();
    String getCreatedBy();
}
