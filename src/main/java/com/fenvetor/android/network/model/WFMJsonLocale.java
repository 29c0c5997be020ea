/*
 * Holds the country and currency strings read from JSON and returns them unchanged; either is null
 * when its key is absent.
 */
package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMLocale;

public class WFMJsonLocale implements WFMLocale {
  @SerializedName("country")
  public String mCountry;
  @SerializedName("currency")
  public String mCurrency;

  @Override
  public String getCountry() {
    return mCountry;
  }

  @Override
  public String getCurrency() {
    return mCurrency;
  }
}
