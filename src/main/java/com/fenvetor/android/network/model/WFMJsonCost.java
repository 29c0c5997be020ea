/*
 * Maps one cost line from JSON through Gson and carries it between Android components through a
 * Parcel. Numeric fields are stored as sent, the supplier is a nested WFMJsonSupplier parcelled in
 * place, and the type arrives as a raw string that the CostType enum resolves only when getType is
 * called. The Parcel constructor and writeToParcel share one field order, and CREATOR ties them
 * into Android's unmarshalling.
 */
package com.fenvetor.android.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMCost;
import com.fenvetor.android.model.WFMSupplier;

/**
 * Gson model for a job cost line, parcelled by hand. The code field is written to and read from
 * the parcel along with the other fields.
 */
public class WFMJsonCost implements WFMCost {

    @SerializedName("id")
    public long mId;
    @SerializedName("version")
    public String mVersion;
    @SerializedName("code")
    public String mCode;
    @SerializedName("description")
    public String mDescription;
    @SerializedName("notes")
    public String mNotes;
    @SerializedName("quantity")
    public float mQuantity;
    @SerializedName("unitCost")
    public float mUnitCost;
    @SerializedName("unitPrice")
    public float mUnitPrice;
    @SerializedName("totalCost")
    public float mTotalCost;
    @SerializedName("totalPrice")
    public float mTotalPrice;
    @SerializedName("supplier")
    public WFMJsonSupplier mSupplier;
    @SerializedName("isBillable")
    public boolean mIsBillable;
    /**
     * Kept as the raw JSON string, so an unrecognised value is stored without complaint here and
     * only fails later, inside getType.
     */
    @SerializedName("type")
    public String mType;
    @SerializedName("date")
    public String mDate;

    @Override
    public String getCode() {
        return mCode;
    }

    @Override
    public String getDate() {
        return mDate;
    }

    @Override
    public String getDescription() {
        return mDescription;
    }

    @Override
    public long getId() {
        return mId;
    }

    @Override
    public String getNotes() {
        return mNotes;
    }

    @Override
    public float getQuantity() {
        return mQuantity;
    }

    @Override
    public WFMSupplier getSupplier() {
        return mSupplier;
    }

    /**
     * Returns the total as received; nothing in this class recomputes it from quantity times unit
     * cost, so the two can disagree if the server's figures do.
     */
    @Override
    public float getTotalCost() {
        return mTotalCost;
    }

    public float getTotalPrice() {
        return mTotalPrice;
    }

    /**
     * Delegates to CostType.getTypeForId, so a type other than exactly actual or estimated throws
     * IllegalArgumentException, and a missing type (null) throws NullPointerException from the
     * equals call.
     */
    @Override
    public CostType getType() {
        return CostType.getTypeForId(mType);
    }

    @Override
    public float getUnitCost() {
        return mUnitCost;
    }

    @Override
    public float getUnitPrice() {
        return mUnitPrice;
    }

    public String getVersion() {
        return mVersion;
    }

    @Override
    public boolean isBillable() {
        return mIsBillable;
    }

    public enum CostType {
        ACTUAL("actual"),
        ESTIMATED("estimated");

        public final String mId;

        CostType(String id) {
            this.mId = id;
        }

        /**
         * Matches by case-sensitive String.equals on the id: actual gives ACTUAL, estimated gives
         * ESTIMATED, and Actual falls through to the exception.
         */
        public static CostType getTypeForId(String id) {
            if (id.equals(ACTUAL.getId())) {
                return ACTUAL;
            } else if (id.equals(ESTIMATED.getId())) {
                return ESTIMATED;
            } else {
                throw new IllegalArgumentException("Could not find CostType for id: " + id);
            }
        }

        public String getId() {
            return mId;
        }
    }

    public WFMJsonCost() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: id, version, code, description, notes, five
     * floats, supplier, billable byte, type, date.
     */
    public WFMJsonCost(Parcel parcel) {
        this.mId = parcel.readLong();
        this.mVersion = parcel.readString();
        this.mCode = parcel.readString();
        this.mDescription = parcel.readString();
        this.mNotes = parcel.readString();
        this.mQuantity = parcel.readFloat();
        this.mUnitCost = parcel.readFloat();
        this.mUnitPrice = parcel.readFloat();
        this.mTotalCost = parcel.readFloat();
        this.mTotalPrice = parcel.readFloat();
        // Passing the supplier class's loader lets the parcel locate WFMJsonSupplier when it
        // unmarshals the nested object.
        this.mSupplier = (WFMJsonSupplier) parcel.readParcelable(WFMJsonSupplier.class.getClassLoader());
        // The boolean travels as a single byte: writeToParcel writes 1 or 0, and any nonzero byte
        // reads back as true.
        this.mIsBillable = parcel.readByte() != 0;
        this.mType = parcel.readString();
        this.mDate = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mId);
        dest.writeString(this.mVersion);
        dest.writeString(this.mCode);
        dest.writeString(this.mDescription);
        dest.writeString(this.mNotes);
        dest.writeFloat(this.mQuantity);
        dest.writeFloat(this.mUnitCost);
        dest.writeFloat(this.mUnitPrice);
        dest.writeFloat(this.mTotalCost);
        dest.writeFloat(this.mTotalPrice);
        // The supplier is nested with the same flags, so its own writeToParcel runs here and its
        // bytes sit between the totals and the billable byte.
        dest.writeParcelable(this.mSupplier, flags);
        dest.writeByte(this.mIsBillable ? (byte) 1 : (byte) 0);
        dest.writeString(this.mType);
        dest.writeString(this.mDate);
    }

    public static final Parcelable.Creator<WFMJsonCost> CREATOR = new Parcelable.Creator<WFMJsonCost>() {
        @Override
        public WFMJsonCost createFromParcel(Parcel parcel) {
            return new WFMJsonCost(parcel);
        }

        @Override
        public WFMJsonCost[] newArray(int i) {
            return new WFMJsonCost[i];
        }
    };
}
