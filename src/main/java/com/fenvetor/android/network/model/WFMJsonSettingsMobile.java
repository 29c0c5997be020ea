/*
 * Holds the mobile settings block from JSON, a filters object and a time-allocation mode string,
 * both final and fixed once built.
 */
package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMFilters;
import com.fenvetor.android.model.WFMSettingsMobile;

public class WFMJsonSettingsMobile implements WFMSettingsMobile {

  /**
   * Declared as the concrete JSON type so Gson can build it; getFilters hands it out only as
   * WFMFilters.
   */
  @SerializedName("filters")
  public final WFMJsonFilters mFilters;
  @SerializedName("timeAllocationMode")
  public final String mTimeAllocationMode;

  public WFMJsonSettingsMobile(WFMJsonFilters filters, String timeAllocationMode) {
    mFilters = filters;
    mTimeAllocationMode = timeAllocationMode;
  }

  @Override
  public WFMFilters getFilters() {
    return mFilters;
  }

  @Override
  public String getTimeAllocationMode() {
    return mTimeAllocationMode;
  }
}
