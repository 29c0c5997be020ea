/*
 * Status option used as the element type of a WFMFilter's status list.
 */
package com.fenvetor.android.model;

public interface WFMJobStatusFilterType {
    long getId();
    String getName();
}
