/*
 * Wraps the single job-filter id read from JSON and exposes it through WFMFilters; the value is
 * set once at construction and may be null.
 */
package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMFilters;

public class WFMJsonFilters implements WFMFilters {

  public static final long serialVersionUID = -1137633025347324L;

  @SerializedName("jobFilterId")
  public final Integer mJobFilterId;

  public WFMJsonFilters(Integer jobFilterId) {
    mJobFilterId = jobFilterId;
  }

  @Override
  public Integer getJobFilterId() {
    return mJobFilterId;
  }
}
