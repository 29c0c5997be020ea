/*
 * Due-date filter described by a single type string.
 */
package com.fenvetor.android.model;

public interface WFMDueDate {
    String getType();
}
