package com.fenvetor.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMTask;

import java.util.List;

/**
 * A data class representing a task using json.
 */
public class WFMJsonTask implements WFMTask {

	@SerializedName("id")
	public long mId = 0L;

	@SerializedName("version")
	public String mVersion = null;

	@SerializedName("name")
	public String mName = null;

	@SerializedName("label")
	public String mLabel = null;

	@SerializedName("description")
	public String mDescription;

	@SerializedName("taskType")
	public WFMJsonTaskType mTaskType;

	/**
	 * Boxed, so a missing estimate stays null instead of reading as 0 minutes.
	 */
	@SerializedName("estimatedMinutes")
	public Integer mEstimatedMinutes = null;

	@SerializedName("isBillable")
	public boolean mIsBillable;

	@SerializedName("isCompleted")
	public boolean mIsCompleted;

	@SerializedName("clientId")
	public Long mClientId;

	@SerializedName("jobId")
	public Long mJobId;

	@SerializedName("schedule")
	public WFMJsonSchedule mSchedule;

	@SerializedName("todos")
	public List<WFMJsonTodo> mTodos;

	public List<WFMJsonStaff> mStaff;

	public WFMJsonTask() {
	}

	public Long getClientId() {
		return mClientId;
	}

	@Override
	public String getDescription() {
		return mDescription;
	}

	@Override
	public Integer getEstimatedMinutes() {
		return mEstimatedMinutes;
	}

	@Override
	public long getId() {
		return mId;
	}

	@Override
	public Long getJobId() {
		return mJobId;
	}

	@Override
	public String getLabel() {
		return mLabel;
	}

	@Override
	public String getName() {
		return mName;
	}

	@Override
	public WFMJsonSchedule getSchedule() {
		return mSchedule;
	}

	@Override
	public List<WFMJsonStaff> getStaff() {
		return mStaff;
	}

	@Override
	public WFMJsonTaskType getTaskType() {
		return mTaskType;
	}

	@Override
	public List<WFMJsonTodo> getTodos() {
		return mTodos;
	}

	public String getVersion() {
		return mVersion;
	}

	@Override
	public boolean isBillable() {
		return mIsBillable;
	}

	@Override
	public boolean isCompleted() {
		return mIsCompleted;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show through getStaff.
	 */
	public void setStaff(List<WFMJsonStaff> staff) {
		mStaff = staff;
	}

	/* Parcelling */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.mId);
		dest.writeString(this.mVersion);
		dest.writeString(this.mName);
		dest.writeString(this.mLabel);
		dest.writeString(this.mDescription);
		dest.writeParcelable(this.mTaskType, flags);
		// Boxed fields go through writeValue, which can record null. The two primitive flags are
		// written as single bytes, 1 or 0.
		dest.writeValue(this.mEstimatedMinutes);
		dest.writeByte(this.mIsBillable ? (byte) 1 : (byte) 0);
		dest.writeByte(this.mIsCompleted ? (byte) 1 : (byte) 0);
		dest.writeValue(this.mClientId);
		dest.writeValue(this.mJobId);
		dest.writeParcelable(this.mSchedule, flags);
		dest.writeTypedList(this.mTodos);
		dest.writeTypedList(this.mStaff);
	}

	/**
	 * Reads in exactly the order writeToParcel writes. Any byte other than 0 is read back as true.
	 */
	public WFMJsonTask(Parcel in) {
		this.mId = in.readLong();
		this.mVersion = in.readString();
		this.mName = in.readString();
		this.mLabel = in.readString();
		this.mDescription = in.readString();
		// Each nested Parcelable is read with its own class's loader, so the Parcel can find and
		// rebuild that class.
		this.mTaskType = in.readParcelable(WFMJsonTaskType.class.getClassLoader());
		this.mEstimatedMinutes = (Integer) in.readValue(Integer.class.getClassLoader());
		this.mIsBillable = in.readByte() != 0;
		this.mIsCompleted = in.readByte() != 0;
		this.mClientId = (Long) in.readValue(Long.class.getClassLoader());
		this.mJobId = (Long) in.readValue(Long.class.getClassLoader());
		this.mSchedule = in.readParcelable(WFMJsonSchedule.class.getClassLoader());
		this.mTodos = in.createTypedArrayList(WFMJsonTodo.CREATOR);
		this.mStaff = in.createTypedArrayList(WFMJsonStaff.CREATOR);
	}

	public static final Parcelable.Creator<WFMJsonTask> CREATOR = new Parcelable.Creator<WFMJsonTask>() {
		@Override
		public WFMJsonTask createFromParcel(Parcel source) {
			return new WFMJsonTask(source);
		}

		@Override
		public WFMJsonTask[] newArray(int size) {
			return new WFMJsonTask[size];
		}
	};
}
