package com.fenvetor.android.app.model;

/**
 * Represents the selection of a staff member, or a staff related role within an entity. It may
 * represent a subset of available fields. i.e. For the purposes of rendering, only the name or ID
 * may be needed.
 */
public interface WFMStaffSelection {

    /**
     * Returns the names of staff member
     */
    String getName();

    /**
     * Returns the role type relative to the entity. For example, if this is for a Job the role type
     * should be the Job's 'job contact', 'project manager', etc.
     */
    String getRelationship();

    /**
     * @return the internal id of the staff member
     */
    Long getId();

}
