/*
 * Mobile settings: a WFMFilters value and a time allocation mode string.
 */
package com.fenvetor.android.model;

public interface WFMSettingsMobile {
    WFMFilters getFilters();
    String getTimeAllocationMode();
}
