/*
 * Describes a job status offered as a filter choice, decoded from JSON, with value equality over
 * id, name and archived flag, so equal choices collapse in sets and map keys.
 */
package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMJobStatusFilterType;

public class WFMJsonJobStatusFilterType implements WFMJobStatusFilterType {
  @SerializedName("id")
  public long mId;
  @SerializedName("isArchived")
  public boolean mIsArchived;
  @SerializedName("name")
  public String mName;


  public WFMJsonJobStatusFilterType(long id, String name, boolean isArchived) {
    mId = id;
    mName = name;
    mIsArchived = isArchived;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || WFMJsonJobStatusFilterType.class != o.getClass()) return false;

    WFMJsonJobStatusFilterType that = (WFMJsonJobStatusFilterType) o;

    if (mId != that.mId) return false;
    if (mIsArchived != that.mIsArchived) return false;
    return !(mName != null ? !mName.equals(that.mName) : that.mName != null);

  }

  @Override
  public long getId() {
    return mId;
  }

  /**
   * Autoboxes the primitive flag, so the result is never null.
   */
  public Boolean getIsArchived() {
    return mIsArchived;
  }

  @Override
  public String getName() {
    return mName;
  }

  @Override
  public int hashCode() {
    // Folds the 64-bit id into an int by XOR of its two halves. For example, id 5, a null name and
    // archived true give 5, then 31*5+0=155, then 31*155+1=4806.
    int result = (int) (mId ^ (mId >>> 32));
    result = 31 * result + (mName != null ? mName.hashCode() : 0);
    result = 31 * result + (mIsArchived ? 1 : 0);
    return result;
  }
}
