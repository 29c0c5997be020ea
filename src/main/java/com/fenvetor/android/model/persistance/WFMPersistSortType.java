package com.fenvetor.android.model.persistance;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.app.model.WFMSortTypeSelection;
import com.fenvetor.android.model.WFMSortType;

/**
 * Disk-persisted sort selection of a job filter
 */
public class WFMPersistSortType implements WFMSortTypeSelection {

    /**
     * The selected sort field
     */
    @SerializedName("field")
    public String field;

    /**
     * The selected sort direction, so {@code true} indicates the direction is ascending, otherwise
     * {@code false}
     */
    @SerializedName("ascending")
    public boolean ascending;

    /**
     * Instantiates a new instance of {@link WFMPersistSortType}
     *
     * @param field     selected sort field
     * @param ascending selected sort direction, so {@code true} indicates the direction is
     *                  ascending, otherwise {@code false}
     */
    public WFMPersistSortType(String field, boolean ascending) {
        this.field = field;
        this.ascending = ascending;
    }

    /**
     * Instantiates a new instance of {@link WFMPersistSortType}
     *
     * @param sortType {@link WFMSortType}
     */
    public WFMPersistSortType(WFMSortType sortType) {
        // The source must be non-null.
        this.field = sortType.getField();
        this.ascending = sortType.getAscending();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || WFMPersistSortType.class != o.getClass()) return false;

        WFMPersistSortType that = (WFMPersistSortType) o;

        // The field is assumed non-null; a null field on this side throws, for example after a
        // sort is set with a null field.
        return ascending == that.ascending && field.equals(that.field);

    }

    /**
     * Returns the selected sort direction, so {@code true} indicates the direction is ascending,
     * otherwise {@code false}
     *
     * @return selected sort direction
     */
    @Override
    public boolean getAscending() {
        return ascending;
    }

    /**
     * Returns the selected sort field
     *
     * @return selected sort field
     */
    @Override
    public String getField() {
        return field;
    }

    @Override
    public int hashCode() {
        // Needs a non-null field, just as equals does; an ascending sort adds 1 to 31 times the
        // field's hash.
        int result = field.hashCode();
        result = 31 * result + (ascending ? 1 : 0);
        return result;
    }
}
