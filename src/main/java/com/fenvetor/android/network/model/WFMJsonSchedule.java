/*
 * Holds a start date and a due date as strings, filled by Gson from JSON or by the two-string
 * constructor, and carries them across Parcels. Writing and reading both go start date first, then
 * due date, the same layout as the schedule nested in a job.
 */
package com.fenvetor.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMSchedule;

public class WFMJsonSchedule implements WFMSchedule {
  @SerializedName("dueDate")
  public String mDueDate;

  @SerializedName("startDate")
  public String mStartDate;

  /**
   * Mind the argument order: start date comes first, then due date, the reverse of the field
   * declarations.
   */
  public WFMJsonSchedule(String startDate, String dueDate) {
    mStartDate = startDate;
    mDueDate = dueDate;
  }

  @Override
  public String getDueDate() {
    return mDueDate;
  }

  @Override
  public String getStartDate() {
    return mStartDate;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.mStartDate);
    dest.writeString(this.mDueDate);
  }

  public WFMJsonSchedule() {
  }

  public WFMJsonSchedule(Parcel in) {
    this.mStartDate = in.readString();
    this.mDueDate = in.readString();
  }

  public static final Parcelable.Creator<WFMJsonSchedule> CREATOR = new Parcelable
      .Creator<WFMJsonSchedule>() {
    @Override
    public WFMJsonSchedule createFromParcel(Parcel source) {
      return new WFMJsonSchedule(source);
    }

    @Override
    public WFMJsonSchedule[] newArray(int size) {
      return new WFMJsonSchedule[size];
    }
  };
}
