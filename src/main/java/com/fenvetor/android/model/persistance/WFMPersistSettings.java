package com.fenvetor.android.model.persistance;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMSettings;
import com.fenvetor.android.model.WFMSettingsMobile;

/**
 * Disk-persisted copy of a {@link WFMSettings}
 */
@SuppressWarnings("FieldCanBeLocal")
public final class WFMPersistSettings implements WFMSettings {

    /**
     * A set of timer settings
     */
    @SerializedName("timer")
    public WFMPersistTimer timer;

    /**
     * A set of mobile settings or {@code null}
     */
    @SerializedName("mobile")
    public WFMPersistSettingsMobile mobile;

    /**
     * Instantiates a new instance of {@link WFMPersistSettings}
     *
     * @param settings A {@link WFMSettings} object to persist to disk
     */
    public WFMPersistSettings(WFMSettings settings) {
        // The timer settings must be non-null, unlike the mobile settings, which are optional and
        // stay null when absent.
        this.timer = new WFMPersistTimer(settings.getTimer());

        final WFMSettingsMobile baseMobile = settings.getMobile();
        if (baseMobile != null) {
            this.mobile = new WFMPersistSettingsMobile(baseMobile);
        }
    }

    /**
     * Returns the timer settings
     *
     * @return timer settings
     */
    @Override
    public WFMPersistTimer getTimer() {
        return timer;
    }

    /**
     * Returns the mobile settings
     *
     * @return mobile settings or {@code null}
     */
    @Override
    public WFMSettingsMobile getMobile() {
        // Returns the persisted copy, which callers see only through the WFMSettingsMobile
        // interface.
        return mobile;
    }
}
