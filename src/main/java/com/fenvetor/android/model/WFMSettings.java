/*
 * Settings pairing mobile settings with the same WFMTimer type used by WFMClaims.
 */
package com.fenvetor.android.model;

public interface WFMSettings {
    WFMSettingsMobile getMobile();
    WFMTimer getTimer();
}
