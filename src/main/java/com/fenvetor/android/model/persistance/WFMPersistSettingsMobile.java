package com.fenvetor.android.model.persistance;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMFilters;
import com.fenvetor.android.model.WFMSettingsMobile;

/**
 * Disk-persisted copy of a {@link WFMSettingsMobile}
 */
@SuppressWarnings("unused")
public final class WFMPersistSettingsMobile implements WFMSettingsMobile {

    /**
     * Mode of allocating time entered to jobs
     */
    @SerializedName("timeAllocationMode")
    public final String timeAllocationMode;

    /**
     * container for filters
     */
    @SerializedName("filters")
    public final WFMPersistFilters filters;

    /**
     * Instantiates a new instance of {@link WFMPersistSettingsMobile}
     *
     * @param settingsMobile {@link WFMSettingsMobile}
     */
    public WFMPersistSettingsMobile(WFMSettingsMobile settingsMobile) {
        // The filters are optional; when they are absent the final field is set to null explicitly
        // so it is assigned on both branches.
        final WFMFilters baseFilters = settingsMobile.getFilters();
        if (baseFilters != null) {
            this.filters = new WFMPersistFilters(baseFilters);
        } else {
            this.filters = null;
        }

        // The mode is copied as given and may be null.
        this.timeAllocationMode = settingsMobile.getTimeAllocationMode();
    }

    /**
     * Returns an object container for filters or {@code null}
     *
     * @return filters
     */
    @Override
    public WFMFilters getFilters() {
        return filters;
    }

    /**
     * Returns the mode of allocating time entered to jobs
     *
     * @return the mode of allocating time entered to jobs
     */
    @Override
    public String getTimeAllocationMode() {
        return timeAllocationMode;
    }
}
