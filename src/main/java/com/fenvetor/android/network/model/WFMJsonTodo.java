package com.fenvetor.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMTodo;

/**
 * A data class for Todo using json.
 */
public class WFMJsonTodo implements WFMTodo {

	@SerializedName("id")
	public Long mId = null;

	@SerializedName("version")
	public String mVersion = null;

	@SerializedName("name")
	public String mName = null;

	/**
	 * Boxed, so isDone returns null when the JSON has no "isDone" value, and callers must check
	 * for null before unboxing.
	 */
	@SerializedName("isDone")
	public Boolean mIsDone = null;

	public WFMJsonTodo() {
	}

	@Override
	public Long getId() {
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
	public Boolean isDone() {
		return mIsDone;
	}

	/* Parcelling */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.mId);
		dest.writeString(this.mVersion);
		dest.writeString(this.mName);
		// writeValue keeps null for the boxed id and done flag. The Parcel constructor reads the
		// fields back in this same order.
		dest.writeValue(this.mIsDone);
	}

	public WFMJsonTodo(Parcel in) {
		this.mId = (Long) in.readValue(Long.class.getClassLoader());
		this.mVersion = in.readString();
		this.mName = in.readString();
		this.mIsDone = (Boolean) in.readValue(Boolean.class.getClassLoader());
	}

	public static final Parcelable.Creator<WFMJsonTodo> CREATOR = new Parcelable.Creator<WFMJsonTodo>() {
		@Override
		public WFMJsonTodo createFromParcel(Parcel source) {
			return new WFMJsonTodo(source);
		}

		@Override
		public WFMJsonTodo[] newArray(int size) {
			return new WFMJsonTodo[size];
		}
	};
}
