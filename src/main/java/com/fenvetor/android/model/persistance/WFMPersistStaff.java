package com.fenvetor.android.model.persistance;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.app.model.WFMStaffSelection;
import com.fenvetor.android.model.WFMStaff;

/**
 * Disk-persisted staff selection of a job filter
 */
@SuppressWarnings("unused")
public class WFMPersistStaff implements WFMStaffSelection {

    /**
     * A currently assigned staff id to fetch the jobs for, or {@code null} when no staff id applies
     */
    @SerializedName("id")
    public Long id;

    /**
     * The associated name of the staff filter
     */
    @SerializedName("name")
    public String name;

    /**
     * The relationship the selected staff has to a job
     */
    @SerializedName("relationship")
    public String relationship;

    /**
     * Instantiates a new instance of {@link WFMPersistStaff}
     *
     * @param id           currently assigned staff id to fetch the jobs for
     * @param name         associated name of the staff filter
     * @param relationship relationship the selected staff id has to a user, possible values:
     *                     manager/assignee
     */
    public WFMPersistStaff(Long id, String name, String relationship) {
        this.id = id;
        this.name = name;
        this.relationship = relationship;
    }

    /**
     * Instantiates a new instance of {@link WFMPersistStaff}
     *
     * @param staff {@link WFMStaff}
     */
    public WFMPersistStaff(WFMStaff staff) {
        this.id = staff.getId();
        this.name = staff.getName();
        this.relationship = staff.getRelationship();
    }

    /**
     * Instantiates a new instance of {@link WFMPersistStaff}
     *
     * @param relationship the relationship without a staff id, possible values:
     *                     notManaged/unassigned
     */
    public WFMPersistStaff(String relationship) {
        // The name stays null here, so unassigned selections compare equal by relationship alone.
        this.id = null;
        this.relationship = relationship;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || WFMPersistStaff.class != o.getClass()) return false;

        WFMPersistStaff that = (WFMPersistStaff) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        // The relationship must be non-null, while the ID and name may be null.
        return relationship.equals(that.relationship);

    }

    /**
     * Returns the currently assigned staff id to fetch the jobs for, or {@code null}
     *
     * @return staff id to fetch the jobs for
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * Returns the associated name of the selected staff filter
     *
     * @return associated name of the selected staff filter
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Returns the relationship the selected staff has to a job
     *
     * @return relationship the selected staff has to a job
     */
    @Override
    public String getRelationship() {
        return relationship;
    }

    @Override
    public int hashCode() {
        // Matches equals: null ID and null name count as 0, and the relationship must be non-null.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + relationship.hashCode();
        return result;
    }
}
