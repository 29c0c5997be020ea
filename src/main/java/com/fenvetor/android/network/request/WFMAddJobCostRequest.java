/*
 * Describes the input for adding a cost line to a job. Params is immutable and can only be made
 * through its nested Builder. Builder.build() throws IllegalArgumentException when the account uid
 * is missing, the job id is zero or less, or the description, quantity, unit cost, billable flag,
 * type or date is unset. Supplier id, code, notes and unit price may stay null. The class also
 * exposes a static date-time formatter.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.model.WFMJsonCost;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public abstract class WFMAddJobCostRequest {
    /**
     * The pattern gives a four-digit year, month and day, a literal T, then 24-hour hours, minutes
     * and seconds, with no fraction or zone. Locale.ENGLISH makes the output independent of the
     * device locale. SimpleDateFormat formats in its own time zone, the default zone unless
     * changed.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    public static class Params {
        /**
         * Primitive field, filled by unboxing the builder's Boolean after build() has rejected
         * null.
         */
        public final boolean mIsBillable;
        public final String mAccountUid;
        public final String mCode;
        public final String mDescription;
        public final String mNotes;
        public final WFMJsonCost.CostType mType;
        public final Calendar mDate;
        public final Long mSupplierId;
        public final Float mQuantity;
        public final Float mUnitCost;
        public final Float mUnitPrice;
        /**
         * build() rejects the builder default of 0 and any negative value, so every Params holds a
         * positive job id.
         */
        public final long mJobId;

        /**
         * Private, so the nested Builder is the only way to create Params and its checks hold for
         * every instance. Code, notes and unit price come last in the argument list, unlike the
         * field order.
         */
        private Params(
            final String accountUid,
            long jobId,
            final Long supplierId,
            final String description,
            final Float quantity,
            final Float unitCost,
            final boolean isBillable,
            final WFMJsonCost.CostType type,
            final Calendar date,
            final String code,
            final String notes,
            final Float unitPrice) {
            mAccountUid = accountUid;
            mJobId = jobId;
            mSupplierId = supplierId;
            mCode = code;
            mDescription = description;
            mNotes = notes;
            mQuantity = quantity;
            mUnitCost =unitCost;
            mUnitPrice = unitPrice;
            mIsBillable = isBillable;
            mType = type;
            mDate = date;
        }

        public String getAccountUid() {
            return mAccountUid;
        }

        public String getCode() {
            return mCode;
        }

        /**
         * Returns the stored Calendar itself, which is mutable, so changes made through it alter
         * this Params' date.
         */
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

        public WFMJsonCost.CostType getType() {
            return mType;
        }

        public Float getUnitCost() {
            return mUnitCost;
        }

        public Float getUnitPrice() {
            return mUnitPrice;
        }

        /**
         * Boxes the primitive field, so the result is never null.
         */
        public Boolean isBillable() {
            return mIsBillable;
        }

        public static class Builder {
            public String mAccountUid;
            /**
             * Stays 0 until setJobId is called, and build() treats 0 as missing.
             */
            public long mJobId;
            public Long mSupplierId;
            public String mCode;
            public String mDescription;
            public String mNotes;
            public Float mQuantity;
            public Float mUnitCost;
            public Float mUnitPrice;
            /**
             * Boxed, and null until setBillable is called; build() rejects null, so billable must
             * be set explicitly even when it is false.
             */
            public Boolean mIsBillable;
            public WFMJsonCost.CostType mType;
            public Calendar mDate;

            /**
             * The checks run in a fixed order and the first failure throws. A builder missing both
             * description and date reports only the description, and a job id of -5 gets the same
             * "cannot be 0" message as 0.
             */
            public Params build() {
                if (mAccountUid == null) {
                    throw new IllegalArgumentException("AccountId cannot be null");
                }
                if (mJobId <= 0) {
                    throw new IllegalArgumentException("JobId cannot be 0");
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
                if (mType == null) {
                    throw new IllegalArgumentException("Cost requires a type to be set");
                }
                if (mDate == null) {
                    throw new IllegalArgumentException("Cost requires a date to be set");
                }
                // The null check on mIsBillable above keeps unboxing it here from throwing
                // NullPointerException.
                return new Params(
                    mAccountUid,
                    mJobId,
                    mSupplierId,
                    mDescription,
                    mQuantity,
                    mUnitCost,
                    mIsBillable,
                    mType,
                    mDate,
                    mCode,
                    mNotes,
                    mUnitPrice);
            }

            public Builder setAccountUid(final String accountUid) {
                mAccountUid = accountUid;

                return this;
            }

            public Builder setBillable(final boolean isBillable) {
                mIsBillable = isBillable;

                return this;
            }

            public Builder setCode(final String code) {
                mCode = code;

                return this;
            }

            public Builder setDate(final Calendar date) {
                mDate = date;

                return this;
            }

            public Builder setDescription(final String description) {
                mDescription = description;

                return this;
            }

            public Builder setJobId(long jobId) {
                mJobId = jobId;

                return this;
            }

            public Builder setNotes(final String notes) {
                mNotes = notes;

                return this;
            }

            public Builder setQuantity(final Float quantity) {
                mQuantity = quantity;

                return this;
            }

            public Builder setSupplierId(final Long supplierId) {
                mSupplierId = supplierId;

                return this;
            }

            public Builder setType(final WFMJsonCost.CostType type) {
                mType = type;

                return this;
            }

            public Builder setUnitCost(final Float unitCost) {
                mUnitCost = unitCost;

                return this;
            }

            /**
             * Unit price is optional; build() never checks it.
             */
            public Builder setUnitPrice(final Float unitPrice) {
                mUnitPrice = unitPrice;

                return this;
            }
        }
    }
}
