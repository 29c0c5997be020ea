/*
 * Builds the JSON body for creating or updating a job filter, and both constructors read the same
 * five values from their Params and hand them to Data. Data wraps each optional value in its own
 * nested object (due date, staff, sort) or copies the status list. Any value not given stays null,
 * so each part of the filter is set independently of the others.
 */
package com.fenvetor.android.network.request.body;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.app.model.WFMSortTypeSelection;
import com.fenvetor.android.app.model.WFMStaffSelection;
import com.fenvetor.android.network.request.WFMAddFilterRequest;
import com.fenvetor.android.network.request.WFMUpdateFilterRequest;

import java.util.ArrayList;
import java.util.List;

public class WFMFilterBody {


    @SerializedName("data")
    public final Data mData;

    /**
     * Add and update requests produce identical bodies, and only the Params type differs.
     */
    public WFMFilterBody(WFMAddFilterRequest.Params params) {
        mData = new Data(params.getJobFilterType(), params.getDueDateType(), params.getStaff(), params.getStatus(), params.getSortType());
    }

    public WFMFilterBody(WFMUpdateFilterRequest.Params params) {
        mData = new Data(params.getJobFilterType(), params.getDueDateType(), params.getStaff(), params.getStatus(), params.getSortType());
    }

    /**
     * One sort entry, made of the field name and whether the order is ascending.
     */
    public static class SortTypeBody {
        @SerializedName("field")
        public String mField;

        @SerializedName("ascending")
        public Boolean mAscending;

        public SortTypeBody(String field, Boolean ascending) {
            mField = field;
            mAscending = ascending;
        }
    }

    /**
     * Staff criterion, sent as an id plus a relationship string.
     */
    public static class StaffBody {
        @SerializedName("id")
        public Long mId;

        @SerializedName("relationship")
        public String mRelationship;

        public StaffBody(Long id, String relationship) {
            mId = id;
            mRelationship = relationship;
        }
    }

    /**
     * Wraps the due-date type string in its own object so that it serializes as {"type": ...}.
     */
    public static class DueDateBody {
        @SerializedName("type")
        public String mType;

        public DueDateBody(String type) {
            mType = type;
        }
    }

    public static class Data {
        @SerializedName("jobFilterType")
        public final String mJobFilterType;

        @SerializedName("dueDate")
        public final DueDateBody mDueDateType;

        @SerializedName("staff")
        public final StaffBody mStaff;

        @SerializedName("status")
        public final List<Long> mStatusList;

        @SerializedName("sort")
        public final List<SortTypeBody> mSortList;

        public Data(String jobFilterType, String dueDateType, WFMStaffSelection staff, List<? extends Long> statusList, WFMSortTypeSelection sortType) {
            mJobFilterType = jobFilterType;

            // A null due-date type gives a null field rather than an object holding null.
            if (dueDateType != null) {
                mDueDateType = new DueDateBody(dueDateType);
            } else {
                mDueDateType = null;
            }

            if (staff != null) {
                mStaff = new StaffBody(staff.getId(), staff.getRelationship());
            } else {
                mStaff = null;
            }

            if (statusList != null) {
                // Copies the list so that later changes to the caller's list do not alter this
                // body, and an empty list stays empty rather than becoming null.
                mStatusList = new ArrayList<>(statusList);
            } else {
                mStatusList = null;
            }

            if (sortType != null) {
                // The single sort selection is wrapped in a one-element list because the field is
                // a list.
                mSortList =  new ArrayList<>();
                mSortList.add(new SortTypeBody(sortType.getField(), sortType.getAscending()));
            } else {
                mSortList = null;
            }
        }
    }
}
