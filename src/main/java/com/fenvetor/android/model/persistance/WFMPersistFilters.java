package com.fenvetor.android.model.persistance;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMFilters;

/**
 * Disk-persisted copy of a {@link WFMFilters}
 */
@SuppressWarnings("unused")
public class WFMPersistFilters implements WFMFilters {

    /**
     * The ID of the default user job filter.
     */
    @SerializedName("jobFilterId")
    public final Integer jobFilterId;

    /**
     * Instantiates a new instance of {@link WFMPersistFilters}
     *
     * @param filters {@link WFMFilters} to persist to disk
     */
    public WFMPersistFilters(WFMFilters filters) {
        // The ID may be null, which means no default job filter is set.
        this.jobFilterId = filters.getJobFilterId();
    }

    /**
     * Returns the ID of the default user job filter.
     *
     * @return the ID of the default user job filter
     */
    @Override
    public Integer getJobFilterId() {
        return jobFilterId;
    }
}
