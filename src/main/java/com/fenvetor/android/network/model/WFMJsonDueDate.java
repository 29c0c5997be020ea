/*
 * Wraps a due-date type string and gives it value equality, so two instances with the same type
 * compare equal and hash alike.
 */
package com.fenvetor.android.network.model;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMDueDate;

public class WFMJsonDueDate implements WFMDueDate {

    @SerializedName("type")
    public String mType;

    public WFMJsonDueDate(String type) {
        mType = type;
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        WFMJsonDueDate that = (WFMJsonDueDate) o;

        // Null-safe comparison: two null types are equal, while null against non-null is not.
        return mType != null ? mType.equals(that.mType) : that.mType == null;
    }

    @Override
    public int hashCode() {
        return mType != null ? mType.hashCode() : 0;
    }
}
