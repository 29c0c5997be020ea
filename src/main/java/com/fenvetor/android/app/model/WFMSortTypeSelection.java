package com.fenvetor.android.app.model;

/**
 * Represents the sorting by fields;
 */
public interface WFMSortTypeSelection {

    /**
     * Returns the result list direction which is either ascending or not
     */
    boolean getAscending();

    /**
     * Returns the field to sort on, for example 'id' or 'totalCost'.
     */
    String getField();
}
