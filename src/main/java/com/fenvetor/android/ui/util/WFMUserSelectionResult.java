package com.fenvetor.android.ui.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvetor.android.model.WFMIdable;

import java.io.Serializable;

/**
 * Represents the user selection result.
 */
public class WFMUserSelectionResult implements Parcelable, Serializable, WFMIdable {
    public static final long serialVersionUID = 4023085559911341982L;

    public long mId;
    public String mName;
    public boolean mBillable;
    public String mJobCode;
    /**
     * Boxed so a third "unknown" state survives; it is written with writeValue to keep null.
     */
    public Boolean mIsCapacityReducing;
    public String mTaskLabel;

    /**
     * ctor
     *
     * @param id The id
     * @param name The name
     * @param billable The billable
     * @param jobCode The job code
     * @param isCapacityReducing The is capacity reducing
     * @param taskLabel The label
     */
    public WFMUserSelectionResult(long id, String name,
                           boolean billable, String jobCode, Boolean isCapacityReducing, String taskLabel) {
        mId = id;
        mName = name;
        mBillable = billable;
        mJobCode = jobCode;
        mIsCapacityReducing = isCapacityReducing;
        mTaskLabel = taskLabel;
    }

    public String getJobCode() {
        return mJobCode;
    }

    public String getTaskLabel() {
        return mTaskLabel;
    }

    public Boolean getIsCapacityReducing() {
        return mIsCapacityReducing;
    }

    @Override
    public long getId() {

        return mId;
    }

    public String getName() {
        return mName;
    }

    public boolean isBillable() {
        return mBillable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor exactly, field by field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mId);
        dest.writeString(this.mName);
        // A boolean goes as a byte; reading treats any non-zero byte as true.
        dest.writeByte(this.mBillable ? (byte) 1 : (byte) 0);
        dest.writeString(this.mJobCode);
        dest.writeValue(mIsCapacityReducing);
        dest.writeString(this.mTaskLabel);
    }

    public WFMUserSelectionResult(Parcel in) {
        this.mId = in.readLong();
        this.mName = in.readString();
        this.mBillable = in.readByte() != 0;
        this.mJobCode = in.readString();
        // readValue returns null when null was written, which keeps the unknown state.
        this.mIsCapacityReducing = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.mTaskLabel = in.readString();
    }

    public static final Parcelable.Creator<WFMUserSelectionResult> CREATOR = new Parcelable.Creator<WFMUserSelectionResult>() {
        @Override
        public WFMUserSelectionResult createFromParcel(Parcel source) {
            return new WFMUserSelectionResult(source);
        }

        @Override
        public WFMUserSelectionResult[] newArray(int size) {
            return new WFMUserSelectionResult[size];
        }
    };

    /**
     * Builder for WFMUserSelectionResult.
     */
    public static class Builder {
        /**
         * Fields left unset stay null or false when build is called.
         */
        public long id;
        public String name;
        public boolean billable;
        public String jobCode;
        public Boolean capacityReducing;
        public String taskLabel;

        /**
         * ctor
         *
         * @param id The id
         * @param name The name
         */
        public Builder(long id, String name) {
            this.id = id;
            this.name = name;
        }

        /**
         * set billable
         *
         * @param billable The billable
         * @return Builder
         */
        public Builder setBillable(boolean billable) {
            this.billable = billable;
            return this;
        }

        /**
         * Sets capacity reducing.
         *
         * @param capacityReducing The capacity reducing
         * @return Builder
         */
        public Builder setCapacityReducing(Boolean capacityReducing) {
            this.capacityReducing = capacityReducing;
            return this;
        }

        /**
         * Sets job code.
         *
         * @param jobCode The job code
         * @return Builder
         */
        public Builder setJobCode(String jobCode) {
            this.jobCode = jobCode;
            return this;
        }

        /**
         * Sets  label.
         *
         * @param taskLabel The label
         * @return Builder
         */
        public Builder setTaskLabel(String taskLabel) {
            this.taskLabel = taskLabel;
            return this;
        }

        /**
         * Build WFMUserSelectionResult.
         * @return WFMUserSelectionResult
         */
        public WFMUserSelectionResult build() {
            // Each build creates a new result from the builder's current fields; the builder can
            // be reused.
            return new WFMUserSelectionResult(id, name, billable, jobCode, capacityReducing, taskLabel);
        }
    }
}
