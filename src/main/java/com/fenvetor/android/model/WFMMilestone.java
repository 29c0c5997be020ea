/*
 * Milestone with id, name, due date string and completion flag.
 */
package com.fenvetor.android.model;

public interface WFMMilestone {
    long getId();
    String getName();
    String getDueDate();
    boolean isComplete();
}
