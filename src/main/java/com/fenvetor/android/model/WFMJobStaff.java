/*
 * Staff on a job, comparable to other WFMJobStaff; the id is boxed and may be null.
 */
package com.fenvetor.android.model;

public interface WFMJobStaff extends Comparable<WFMJobStaff> {
    Long getId();
    String getName();
    boolean isAllocatedToTask();
    boolean isAssignedToJob();
    boolean isRemovableFromJob();
}
