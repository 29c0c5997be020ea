/*
 * Gson-only model for a draft time entry: public fields, no getters and no parcelling, with the
 * boxed id and billable flag left null when absent.
 */
package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;

public class WFMJsonDraftsEntry {

    @SerializedName("activity")
    public WFMJsonActivity mActivity;
    @SerializedName("id")
    public Integer mId;
    @SerializedName("isBillable")
    public Boolean mIsBillable;
    @SerializedName("notes")
    public String mNotes;
    @SerializedName("time")
    public WFMJsonTime mTime;
    @SerializedName("version")
    public String mVersion;

}
