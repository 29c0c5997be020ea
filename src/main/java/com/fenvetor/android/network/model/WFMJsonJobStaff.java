/*
 * Represents one staff member in a job's staff list as decoded from JSON, with flags for task
 * allocation, job assignment and removability, and orders staff by name.
 */
package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMJobStaff;

import java.util.Locale;

public class WFMJsonJobStaff implements WFMJobStaff {
  @SerializedName("id")
  public Long mId;
  @SerializedName("isAllocatedToTask")
  public boolean mIsAllocatedToTask;
  @SerializedName("isAssignedToJob")
  public boolean mIsAssignedToJob;
  @SerializedName("isRemovableFromJob")
  public boolean mIsRemovableFromJob;
  @SerializedName("name")
  public String mName;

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
  public boolean isAssignedToJob() {
    return mIsAssignedToJob;
  }

  @Override
  public boolean isRemovableFromJob() {
    return mIsRemovableFromJob;
  }

  @Override
  public int compareTo(WFMJobStaff another) {
    // Orders by name ignoring case in the device's default locale; for example "apple" sorts
    // before "Banana", although a plain compareTo puts it after. Both names must be non-null.
    String name1 = getName().toLowerCase(Locale.getDefault());
    String name2 = another.getName().toLowerCase(Locale.getDefault());
    return name1.compareTo(name2);
  }
}
