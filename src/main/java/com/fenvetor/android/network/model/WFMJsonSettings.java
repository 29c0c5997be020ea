/*
 * Groups the mobile and timer objects decoded from JSON; getMobile returns its object as the
 * WFMSettingsMobile interface, while getTimer returns the JSON type itself. Either is null when
 * its key is absent.
 */
package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMSettings;
import com.fenvetor.android.model.WFMSettingsMobile;

public class WFMJsonSettings implements WFMSettings {

  @SerializedName("mobile")
  public WFMJsonSettingsMobile mSettingsMobile;

  @SerializedName("timer")
  public WFMJsonTimer mTimer;

  @Override
  public WFMSettingsMobile getMobile() {
    return mSettingsMobile;
  }

  @Override
  public WFMJsonTimer getTimer() {
    return mTimer;
  }
}
