/*
 * Represents a staff member's allocation on a job task as decoded from JSON, including allocated
 * minutes, and sorts by case-insensitive name in the default locale.
 */
package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMJobTaskStaff;

import java.util.Locale;

public class WFMJsonJobTaskStaff implements WFMJobTaskStaff {
  @SerializedName("allocatedMinutes")
  public int mAllocatedMinutes;

  @SerializedName("id")
  public Long mId;

  @SerializedName("isAllocatedToTask")
  public boolean mIsAllocatedToTask;

  @SerializedName("name")
  public String mName;

  @Override
  public Integer getAllocatedMinutes() {
    return mAllocatedMinutes;
  }

  @Override
  public Long getId() {
    return mId;
  }

  @Override
  public String getName() {
    return mName;
  }

  @Override
  public boolean isAllocatedToTask() {
    return mIsAllocatedToTask;
  }

  @Override
  public int compareTo(WFMJobTaskStaff another) {
    // Both names must be non-null for this comparison.
    String name1 = getName().toLowerCase(Locale.getDefault());
    String name2 = another.getName().toLowerCase(Locale.getDefault());
    return name1.compareTo(name2);
  }
}
