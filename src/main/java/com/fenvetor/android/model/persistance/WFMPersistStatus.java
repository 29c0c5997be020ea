package com.fenvetor.android.model.persistance;

import com.google.gson.annotations.SerializedName;

/**
 * Disk-persisted status selection of a job filter; equality is by ID only
 */
public class WFMPersistStatus {

    /**
     * The ID of the filter
     */
    @SerializedName("id")
    public long id;

    /**
     * The label of the filter
     */
    @SerializedName("label")
    public String label;

    /**
     * Instantiates a new instance of {@link WFMPersistStatus}
     *
     * @param id    ID of the filter
     * @param label label of the filter
     */
    public WFMPersistStatus(long id, String label) {
        this.id = id;
        this.label = label;
    }

    /**
     * Returns the ID of the filter
     *
     * @return ID of the filter
     */
    public long getId() {
        return id;
    }

    /**
     * Returns the label of the filter
     *
     * @return label of the filter
     */
    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || WFMPersistStatus.class != o.getClass()) return false;

        WFMPersistStatus that = (WFMPersistStatus) o;

        // The label is ignored, so two statuses with the same ID are equal whatever their labels.
        // The list's contains and removal rely on this.
        return id == that.id;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit ID into an int the same way Long.hashCode does, consistent with ID-only
        // equality.
        return (int) (id ^ (id >>> 32));
    }
}
