/*
 * Sort order given by a field name and an ascending flag.
 */
package com.fenvetor.android.model;

public interface WFMSortType {
    String getField();
    boolean getAscending();
}
