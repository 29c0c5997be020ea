/*
 * Holds the current, next and previous strings and a week string from a JSON navigation block. It
 * implements no model interface, and its getters return values unchanged, or null when a key is
 * absent.
 */
package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;

public class WFMJsonNavigation {
  @SerializedName("current")
  public String mCurrent;
  @SerializedName("next")
  public String mNext;
  @SerializedName("previous")
  public String mPrevious;
  @SerializedName("week")
  public String mWeek;

  public String getCurrent() {
    return mCurrent;
  }

  public String getNext() {
    return mNext;
  }

  public String getPrevious() {
    return mPrevious;
  }

  public String getWeek() {
    return mWeek;
  }
}
