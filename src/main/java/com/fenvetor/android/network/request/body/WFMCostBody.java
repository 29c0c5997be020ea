/*
 * Builds the JSON body for adding a cost to a job. The constructor formats the date with the
 * shared DATE_FORMAT of the request class, then copies the remaining Params values and the cost
 * type's id into Data, which is serialized under "data".
 */
package com.fenvetor.android.network.request.body;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.network.request.WFMAddJobCostRequest;

public class WFMCostBody {

    @SerializedName("data")
    public final Data mData;

    public WFMCostBody(WFMAddJobCostRequest.Params params) {
        // The date is required here, since there is no null check and a missing date throws
        // NullPointerException before Data is built.
        String date = WFMAddJobCostRequest.DATE_FORMAT.format(params.getDate().getTime());

        // Argument order must match the Data constructor, where supplierId comes after unitPrice
        // and before billable, not in field order, and the type is reduced to its String id.
        mData = new Data(params.getCode(), params.getDescription(), params.getNotes(), params.getQuantity(),
            params.getUnitCost(), params.getUnitPrice(), params.getSupplierId(), params.isBillable(), params.getType().getId(), date);
    }

    public static class Data {
        @SerializedName("code")
        public final String mCode;

        @SerializedName("supplierId")
        public final Long mSupplierId;

        @SerializedName("description")
        public final String mDescription;

        @SerializedName("notes")
        public final String mNotes;

        @SerializedName("quantity")
        public final Float mQuantity;

        @SerializedName("unitCost")
        public final Float mUnitCost;

        @SerializedName("unitPrice")
        public final Float mUnitPrice;

        @SerializedName("isBillable")
        public final Boolean mBillable;

        @SerializedName("type")
        public final String mType;

        @SerializedName("date")
        public final String mDate;


        /**
         * Each parameter is stored unchanged, so nulls pass through as null.
         */
        public Data(String code, String description, String notes, Float quantity, Float unitCost, Float unitPrice, Long supplierId, Boolean billable, String type, String date) {
            mCode = code;
            mSupplierId = supplierId;
            mDescription = description;
            mNotes = notes;
            mQuantity = quantity;
            mUnitCost = unitCost;
            mUnitPrice = unitPrice;
            mBillable = billable;
            mType = type;
            mDate = date;
        }
    }
}
