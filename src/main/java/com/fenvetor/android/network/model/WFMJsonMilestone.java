/*
 * Holds a milestone decoded from JSON and returns its values unchanged; its dates stay as the
 * server's strings and are not parsed.
 */
package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMMilestone;

public class WFMJsonMilestone implements WFMMilestone {
  @SerializedName("dateCompleted")
  public String mDateCompleted;
  @SerializedName("dueDate")
  public String mDueDate;
  @SerializedName("id")
  public long mId;
  /**
   * The JSON key is isCompleted while the field and getter say Complete; keep the annotation when
   * renaming so Gson still maps the key.
   */
  @SerializedName("isCompleted")
  public boolean mIsComplete;
  @SerializedName("name")
  public String mName;
  @SerializedName("version")
  public String mVersion;

  public String getDateCompleted() {
    return mDateCompleted;
  }

  @Override
  public String getDueDate() {
    return mDueDate;
  }

  @Override
  public long getId() {
    return mId;
  }

  @Override
  public String getName() {
    return mName;
  }

  public String getVersion() {
    return mVersion;
  }

  @Override
  public boolean isComplete() {
    return mIsComplete;
  }
}
