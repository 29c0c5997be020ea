/*
 * Holds the inputs for updating one cost line on a job as an immutable Params value, which can
 * only be made through its nested Builder. Callers set fields on the Builder in any order, then
 * call build(), which checks the required fields and passes them to the private constructor.
 * Supplier id, code, notes and unit price are optional and reach Params as null when not set. A
 * shared date pattern constant is also declared here.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.model.WFMJsonCost;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public abstract class WFMUpdateJobCostRequest {

    /**
     * Produces year-month-day, a literal T, then 24-hour hours:minutes:seconds, with no
     * milliseconds or zone offset; the fixed English locale keeps the output the same whatever the
     * device locale is.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    /**
     * Every field is final and set once by the private constructor, but the Calendar is stored as
     * passed in, not copied.
     */
    public static class Params {
        public final String mAccountUid;
        public final long mJobId;
        public final long mCostId;
        /**
         * Boxed types let the optional fields hold null; build() only rejects null for quantity,
         * unit cost, billable flag and date among these.
         */
        public final Long mSupplierId;
        public final String mDescription;
        public final String mCode;
        public final String mNotes;
        public final Float mQuantity;
        public final Float mUnitCost;
        public final Float mUnitPrice;
        public final Boolean mIsBillable;
        public final Calendar mDate;

        public String getAccountUid() {
            return mAccountUid;
        }

        public Boolean isBillable() {
            return mIsBillable;
        }

        public String getCode() {
            return mCode;
        }

        public long getCostId() {
            return mCostId;
        }

        public Calendar getDate() {
            return mDate;
        }

        public String getDescription() {
            return mDescription;
        }

        public long getJobId() {
            return mJobId;
        }

        public String getNotes() {
            return mNotes;
        }

        public Float getQuantity() {
            return mQuantity;
        }

        public Long getSupplierId() {
            return mSupplierId;
        }

        public Float getUnitCost() {
            return mUnitCost;
        }

        public Float getUnitPrice() {
            return mUnitPrice;
        }


        /**
         * The parameter order differs from the field order: code, notes and unit price come last,
         * after date.
         */
        private Params(String accountUid, long jobId, long costId, Long supplierId, String description,
                        Float quantity, Float unitCost, Boolean isBillable, Calendar date, String code,
                        String notes, Float unitPrice) {
            mAccountUid = accountUid;
            mJobId = jobId;
            mCostId = costId;
            mSupplierId = supplierId;
            mCode = code;
            mDescription = description;
            mNotes = notes;
            mQuantity = quantity;
            mUnitCost = unitCost;
            mUnitPrice = unitPrice;
            mIsBillable = isBillable;
            mDate = date;
        }


        /**
         * Fields start at Java defaults (ids 0, references null), so a Builder with no setters
         * called fails in build() on the account uid check first.
         */
        public static class Builder {

            public String mAccountUid;
            public long mJobId;
            public long mCostId;
            public Long mSupplierId;
            public WFMJsonCost.CostType mType;
            public String mDescription;
            public String mCode;
            public String mNotes;
            public Float mQuantity;
            public Float mUnitCost;
            public Float mUnitPrice;
            public Boolean mIsBillable;
            public Calendar mDate;


            public Builder() {
            }

            public Builder setAccountUid(String accountUid) {
                mAccountUid = accountUid;
                return this;
            }

            public Builder setJobId(long id) {
                mJobId = id;
                return this;
            }

            public Builder setSupplierId(Long supplierId) {
                mSupplierId = supplierId;
                return this;
            }

            public Builder setType(WFMJsonCost.CostType type) {
                mType = type;
                return this;
            }

            public Builder setDescription(String description) {
                mDescription = description;
                return this;
            }

            public Builder setCode(String code) {
                mCode = code;
                return this;
            }

            public Builder setNotes(String notes) {
                mNotes = notes;
                return this;
            }

            public Builder setQuantity(Float quantity) {
                mQuantity = quantity;
                return this;
            }

            public Builder setUnitCost(Float unitCost) {
                mUnitCost = unitCost;
                return this;
            }

            public Builder setUnitPrice(Float unitPrice) {
                mUnitPrice = unitPrice;
                return this;
            }

            public Builder setBillable(Boolean isBillable) {
                mIsBillable = isBillable;
                return this;
            }

            public Builder setDate(Calendar date){
                mDate = date;
                return this;
            }

            public Builder setCostId(long costId) {
                mCostId = costId;
                return this;
            }


            /**
             * Checks run in order and the first failure throws, so only one problem is reported
             * per call. Ids must be strictly positive: a job id of -3 fails the same check as 0
             * and gets the "cannot be 0" message.
             */
            public Params build() {
                if (mAccountUid == null) {
                    throw new IllegalArgumentException("AccountId cannot be null");
                }

                if (mJobId <= 0) {
                    throw new IllegalArgumentException("JobId cannot be 0");
                }

                if (mCostId <= 0) {
                    throw new IllegalArgumentException("CostId cannot be 0");
                }

                if (mDescription == null) {
                    throw new IllegalArgumentException("Cost requires a description");
                }

                if (mQuantity == null) {
                    throw new IllegalArgumentException("Cost requires a quantity");
                }

                if (mUnitCost == null) {
                    throw new IllegalArgumentException("Cost requires a unit cost");
                }

                if (mIsBillable == null) {
                    throw new IllegalArgumentException("Cost billable status must be set");
                }

                if (mDate == null) {
                    throw new IllegalArgumentException("Cost requires a date to be set");
                }

                // Arguments follow the private constructor's order, not the field order; swapping
                // code, notes or unit price would compile when the types match and put values in
                // the wrong fields.
                return new Params(mAccountUid, mJobId, mCostId, mSupplierId, mDescription, mQuantity, mUnitCost, mIsBillable,
                        mDate, mCode, mNotes, mUnitPrice);
            }
        }
    }
}
