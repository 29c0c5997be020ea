/*
 * Names a job filter by a type string and a display name, as decoded from JSON. Equality and
 * hashing both use the two fields and treat two nulls as matching, so instances can serve as set
 * members or map keys.
 */
package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMJobFilterType;

public class WFMJsonJobFilterType implements WFMJobFilterType {
  @SerializedName("name")
  public String mName;
  @SerializedName("type")
  public String mType;

  public WFMJsonJobFilterType(String type, String name) {
    mType = type;
    mName = name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires an exact class match, so a subclass instance with equal fields is still unequal.
    if (o == null || WFMJsonJobFilterType.class != o.getClass()) return false;

    WFMJsonJobFilterType that = (WFMJsonJobFilterType) o;

    if (mType != null ? !mType.equals(that.mType) : that.mType != null) return false;
    return !(mName != null ? !mName.equals(that.mName) : that.mName != null);

  }

  @Override
  public String getName() {
    return mName;
  }

  @Override
  public String getType() {
    return mType;
  }

  @Override
  public int hashCode() {
    int result = mType != null ? mType.hashCode() : 0;
    result = 31 * result + (mName != null ? mName.hashCode() : 0);
    return result;
  }
}
