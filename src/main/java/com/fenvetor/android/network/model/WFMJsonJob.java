/*
 * Holds a job decoded by Gson from JSON, with each field filled from the key named in its
 * SerializedName, and lets it travel between Android components as a Parcelable. The nested
 * client, status and schedule objects are parcelled inside the job, so writeToParcel and the
 * Parcel constructor must visit the fields in the same order. The schedule is not handed out as an
 * object; its start and due dates come through the job's own getters, which return null when no
 * schedule was present.
 */
package com.fenvetor.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMClient;
import com.fenvetor.android.model.WFMJob;
import com.fenvetor.android.model.WFMJobStatus;

public class WFMJsonJob implements WFMJob {

  @SerializedName("client")
  public WFMJsonClient mClient;
  @SerializedName("description")
  public String mDescription;
  @SerializedName("id")
  public long mId;
  /**
   * Boxed so that a missing JSON key stays null rather than becoming false; the parcel code below
   * keeps that null.
   */
  @SerializedName("isCapacityReducing")
  public Boolean mIsCapacityReducing;
  @SerializedName("name")
  public String mName;
  @SerializedName("number")
  public String mNumber;
  @SerializedName("status")
  public WFMJsonJobStatus mStatus;
  @SerializedName("schedule")
  public Schedule mSchedule;
  @SerializedName("version")
  public String mVersion;

  @Override
  public WFMClient getClient() {
    return mClient;
  }

  @Override
  public String getDescription() {
    return mDescription;
  }

  @Override
  public long getId() {
    return mId;
  }

  @Override
  public Boolean getIsCapacityReducing() {
    return mIsCapacityReducing;
  }

  @Override
  public String getName() {
    return mName;
  }

  @Override
  public String getNumber() {
    return mNumber;
  }

  @Override
  public String getScheduleDueDate() {
    // Returns null when the JSON had no schedule object; otherwise it returns the raw due-date
    // string, unparsed.
    return mSchedule != null ? mSchedule.mDueDate : null;
  }

  @Override
  public String getScheduleStartDate() {
    return mSchedule != null ? mSchedule.mStartDate : null;
  }

  @Override
  public WFMJobStatus getStatus() {
    return mStatus;
  }

  public String getVersion() {
    return mVersion;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The field order here is the parcel layout: the Parcel constructor reads in exactly this
    // sequence, so reordering one side without the other shifts every later value.
    dest.writeLong(mId);
    dest.writeString(mName);
    dest.writeString(mVersion);
    dest.writeString(mNumber);
    // writeValue records a type tag, so a null Boolean round-trips as null, which a plain byte
    // could not express.
    dest.writeValue(mIsCapacityReducing);
    // Nested parcelables are written with their class name, and each of them may be null.
    dest.writeParcelable(mClient, flags);
    dest.writeString(mDescription);
    dest.writeParcelable(mStatus, flags);
    dest.writeParcelable(mSchedule, flags);
  }

  /**
   * Lets Gson or other code create an empty job whose public fields are then filled in by
   * assignment.
   */
  public WFMJsonJob() {

  }

  public WFMJsonJob(Parcel in) {
    mId = in.readLong();
    mName = in.readString();
    mVersion = in.readString();
    mNumber = in.readString();
    // readValue needs a class loader to rebuild the tagged value; the cast fails only if the
    // parcel holds something other than a Boolean at this position.
    mIsCapacityReducing = (Boolean) in.readValue(Boolean.class.getClassLoader());
    // Each nested read passes the loader of the expected class so that the class name stored by
    // writeParcelable can be resolved.
    mClient = in.readParcelable(WFMJsonClient.class.getClassLoader());
    mDescription = in.readString();
    mStatus = in.readParcelable(WFMJsonJobStatus.class.getClassLoader());
    mSchedule = in.readParcelable(Schedule.class.getClassLoader());
  }

  /**
   * Android uses this to rebuild jobs from a Parcel; newArray only allocates, leaving every slot
   * null.
   */
  public static final Parcelable.Creator<WFMJsonJob> CREATOR = new Parcelable.Creator<WFMJsonJob
      >() {
    @Override
    public WFMJsonJob createFromParcel(Parcel source) {
      return new WFMJsonJob(source);
    }

    @Override
    public WFMJsonJob[] newArray(int size) {
      return new WFMJsonJob[size];
    }
  };

  /**
   * JSON shape of the job's schedule object; both dates stay as the server's strings and are
   * written and read start date first.
   */
  public static class Schedule implements Parcelable {

    @SerializedName("dueDate")
    public final String mDueDate;
    @SerializedName("startDate")
    public final String mStartDate;

    public Schedule(String startDate, String dueDate) {
      mStartDate = startDate;
      mDueDate = dueDate;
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

    public Schedule(Parcel in) {
      this.mStartDate = in.readString();
      this.mDueDate = in.readString();
    }

    public static final Parcelable.Creator<Schedule> CREATOR = new Parcelable
        .Creator<Schedule>() {
      @Override
      public Schedule createFromParcel(Parcel source) {
        return new Schedule(source);
      }

      @Override
      public Schedule[] newArray(int size) {
        return new Schedule[size];
      }
    };
  }
}
