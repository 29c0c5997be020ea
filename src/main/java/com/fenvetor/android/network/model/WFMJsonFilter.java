/*
 * Represents a saved job filter returned by the server, read by Gson and carrying the cache
 * behaviour of WFMCacheableResponse. It holds filter type, due date, staff, status list and sort
 * list, and gives the whole set value equality, with equals and hashCode covering the same seven
 * fields.
 */
package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMDueDate;
import com.fenvetor.android.model.WFMFilter;
import com.fenvetor.android.model.WFMJobFilterType;
import com.fenvetor.android.model.WFMJobStatusFilterType;
import com.fenvetor.android.model.WFMSortType;
import com.fenvetor.android.model.WFMStaff;
import com.fenvetor.android.network.request.response.WFMCacheableResponse;

import java.util.List;

public class WFMJsonFilter extends WFMCacheableResponse implements WFMFilter {

    @SerializedName("id")
    public long mId;
    @SerializedName("version")
    public String mVersion;
    @SerializedName("jobFilterType")
    public WFMJsonJobFilterType mJobFilterType;
    @SerializedName("dueDate")
    public WFMJsonDueDate mDueDate;
    @SerializedName("staff")
    public WFMJsonStaff mStaff;
    @SerializedName("status")
    public List<WFMJsonJobStatusFilterType> mStatusFilter;
    @SerializedName("sort")
    public List<WFMJsonSortType> mSortList;

    @Override
    public WFMDueDate getDueDate() {
        return mDueDate;
    }

    public long getID() {
        return mId;
    }

    @Override
    public WFMJobFilterType getJobFilterType() {
        return mJobFilterType;
    }

    @Override
    public WFMSortType getSortType() {
        // Only the first sort entry is used; a null or empty list yields null, and any later
        // entries are ignored.
        if(mSortList == null || mSortList.size() == 0){
            return null;
        }
        return mSortList.get(0);
    }

    @Override
    public WFMStaff getStaff() {
        return mStaff;
    }

    @Override
    public List<? extends WFMJobStatusFilterType> getStatusFilter() {
        return mStatusFilter;
    }

    public String getVersion() {
        return mVersion;
    }

    /**
     * Requires the exact same class, then compares id, version and every nested value; the lists
     * compare element by element in order, so the same statuses in a different order are unequal.
     * State from WFMCacheableResponse is not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WFMJsonFilter that = (WFMJsonFilter) o;

        if (mId != that.mId) return false;
        if (mVersion != null ? !mVersion.equals(that.mVersion) : that.mVersion != null)
            return false;
        if (mJobFilterType != null ? !mJobFilterType.equals(that.mJobFilterType) : that.mJobFilterType != null)
            return false;
        if (mDueDate != null ? !mDueDate.equals(that.mDueDate) : that.mDueDate != null)
            return false;
        if (mStaff != null ? !mStaff.equals(that.mStaff) : that.mStaff != null) return false;
        if (mStatusFilter != null ? !mStatusFilter.equals(that.mStatusFilter) : that.mStatusFilter != null)
            return false;
        return mSortList != null ? mSortList.equals(that.mSortList) : that.mSortList == null;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high and low halves: an id of 5 gives 5,
        // and an id of 1L << 32 gives 1.
        int result = (int) (mId ^ (mId >>> 32));
        // Each field is mixed in with the usual multiply-by-31 step, and a null field contributes
        // 0.
        result = 31 * result + (mVersion != null ? mVersion.hashCode() : 0);
        result = 31 * result + (mJobFilterType != null ? mJobFilterType.hashCode() : 0);
        result = 31 * result + (mDueDate != null ? mDueDate.hashCode() : 0);
        result = 31 * result + (mStaff != null ? mStaff.hashCode() : 0);
        result = 31 * result + (mStatusFilter != null ? mStatusFilter.hashCode() : 0);
        result = 31 * result + (mSortList != null ? mSortList.hashCode() : 0);
        return result;
    }
}
