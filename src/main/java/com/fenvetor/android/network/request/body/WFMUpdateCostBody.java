/*
 * Builds the body for updating a job cost. It mirrors the add-cost body but sends no cost type and
 * treats the date as optional.
 */
package com.fenvetor.android.network.request.body;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.network.request.WFMUpdateJobCostRequest;

public class WFMUpdateCostBody {

    @SerializedName("data")
    public final Data mData;

    public WFMUpdateCostBody(WFMUpdateJobCostRequest.Params params) {
        // A null date stays null instead of being formatted, so an update can leave the date
        // unset, while a present date is formatted with the update request's DATE_FORMAT.
        String date = params.getDate() != null ? WFMUpdateJobCostRequest.DATE_FORMAT.format(params.getDate().getTime()) : null;

        // Argument order follows the Data constructor, with supplierId after unitPrice rather than
        // in field order.
        mData = new Data(params.getCode(), params.getDescription(), params.getNotes(), params.getQuantity(),
            params.getUnitCost(), params.getUnitPrice(), params.getSupplierId(), params.isBillable(), date);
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

        @SerializedName("date")
        public final String mDate;


        /**
         * Every value is stored as given, with no defaults, so any null passes straight through.
         */
        public Data(String code, String description, String notes, Float quantity, Float unitCost, Float unitPrice, Long supplierId, Boolean billable, String date) {
            mCode = code;
            mSupplierId = supplierId;
            mDescription = description;
            mNotes = notes;
            mQuantity = quantity;
            mUnitCost = unitCost;
            mUnitPrice = unitPrice;
            mBillable = billable;
            mDate = date;
        }
    }
}
