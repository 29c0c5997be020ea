/*
 * Holds the client, job and task a time entry is booked on, filled by Gson from JSON and passed
 * between components as a Parcel; any of the three may be null.
 */
package com.fenvetor.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMActivity;

/**
 * The client, job and task a time entry is booked on.
 */
public class WFMJsonActivity implements WFMActivity {

    @SerializedName("client")
    public WFMJsonClient mClient;
    @SerializedName("job")
    public WFMJsonJob mJob;
    @SerializedName("task")
    public WFMJsonTask mTask;

    @Override
    public WFMJsonClient getClient() {
        return mClient;
    }

    @Override
    public WFMJsonJob getJob() {
        return mJob;
    }

    @Override
    public WFMJsonTask getTask() {
        return mTask;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the parts in the order client, job, task, which the Parcel constructor reads back
        // in the same order, so both must change together. writeParcelable records a null part, so
        // missing parts come back as null.
        dest.writeParcelable(this.mClient, flags);
        dest.writeParcelable(this.mJob, flags);
        dest.writeParcelable(this.mTask, flags);
    }

    public WFMJsonActivity() {
    }

    public WFMJsonActivity(Parcel in) {
        // Each read passes the class loader of the expected type so that the nested Parcelable's
        // CREATOR can be found.
        this.mClient = in.readParcelable(WFMJsonClient.class.getClassLoader());
        this.mJob = in.readParcelable(WFMJsonJob.class.getClassLoader());
        this.mTask = in.readParcelable(WFMJsonTask.class.getClassLoader());
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to create typed arrays of them.
     */
    public static final Parcelable.Creator<WFMJsonActivity> CREATOR = new Parcelable.Creator<WFMJsonActivity>() {
        @Override
        public WFMJsonActivity createFromParcel(Parcel source) {
            return new WFMJsonActivity(source);
        }

        @Override
        public WFMJsonActivity[] newArray(int size) {
            return new WFMJsonActivity[size];
        }
    };
}
