/*
 * Carries a job status (id, name and archived flag) from JSON and across Parcels; all its fields
 * are final, so an instance does not change after it is built.
 */
package com.fenvetor.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMJobStatus;

public class WFMJsonJobStatus implements WFMJobStatus {
  @SerializedName("id")
  public final long mId;
  @SerializedName("name")
  public final String mName;
  @SerializedName("isArchived")
  public final boolean mIsArchived;

  public WFMJsonJobStatus(long id, String name, boolean isArchived) {
    mId = id;
    mName = name;
    mIsArchived = isArchived;
  }

  @Override
  public long getId() {
    return mId;
  }

  @Override
  public boolean getIsArchived() {
    return mIsArchived;
  }

  @Override
  public String getName() {
    return mName;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Written as id, name, archived; the Parcel constructor must read them back in this same
    // order.
    dest.writeLong(this.mId);
    dest.writeString(this.mName);
    // The flag travels as a byte, 1 for true and 0 for false; reading treats any non-zero byte as
    // true.
    dest.writeByte(mIsArchived ? (byte) 1 : (byte) 0);
  }

  /**
   * Rebuilds a status from a Parcel that writeToParcel filled.
   */
  public WFMJsonJobStatus(Parcel in) {
    this.mId = in.readLong();
    this.mName = in.readString();
    this.mIsArchived = in.readByte() != 0;
  }

  public static final Parcelable.Creator<WFMJsonJobStatus> CREATOR = new
      Parcelable.Creator<WFMJsonJobStatus>() {
        @Override
        public WFMJsonJobStatus createFromParcel(Parcel source) {
          return new WFMJsonJobStatus(source);
        }

        @Override
        public WFMJsonJobStatus[] newArray(int size) {
          return new WFMJsonJobStatus[size];
        }
      };
}
