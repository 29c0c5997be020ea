/*
 * Staff on a job task with boxed allocated minutes, comparable to its own type.
 */
package com.fenvetor.android.model;

public interface WFMJobTaskStaff extends Comparable<WFMJobTaskStaff> {
    Long getId();
    String getName();
    Integer getAllocatedMinutes();
    boolean isAllocatedToTask();
}
