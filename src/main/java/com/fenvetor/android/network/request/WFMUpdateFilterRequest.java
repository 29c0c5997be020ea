/*
 * Builder gathers the filter fields through chained setters in any order, and the last value set
 * for a field wins. build() rejects a missing account and passes every field to Params. Params
 * leaves all fields but the filter id to the add-filter params it extends, and keeps the id
 * itself. It adds that id to equality and hashing.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.app.model.WFMSortTypeSelection;
import com.fenvetor.android.app.model.WFMStaffSelection;

import java.util.List;
import java.util.Objects;

/**
 * Holds the builder and parameters for changing a saved job filter. Without a filter id the same
 * parameters save a new filter.
 */
public abstract class WFMUpdateFilterRequest {
    public static class Builder {
        public String mAccountUid;
        public Integer mFilterId;
        public String mJobFilterType;
        public String mDueDate;
        public WFMStaffSelection mStaff;
        public List<Long> mStatus;
        public WFMSortTypeSelection mSortType;

        public WFMUpdateFilterRequest.Params build() {
            // Only the account is required; filter id, job type, due date, staff, status and sort
            // may all stay null.
            if (mAccountUid == null) {
                throw new IllegalArgumentException("AccountId cannot be null");
            }
            // Argument order follows the Params constructor, with the filter id second, right
            // after the account.
            return new WFMUpdateFilterRequest.Params(
                mAccountUid, mFilterId, mJobFilterType, mDueDate, mStaff, mStatus, mSortType);
        }

        public WFMUpdateFilterRequest.Builder setAccountUid(final String accountUid) {
            mAccountUid = accountUid;

            return this;
        }

        public WFMUpdateFilterRequest.Builder setDueDate(final String dueDate) {
            mDueDate = dueDate;

            return this;
        }

        public WFMUpdateFilterRequest.Builder setFilterId(final Integer filterId) {
            mFilterId = filterId;

            return this;
        }

        public WFMUpdateFilterRequest.Builder setJobFilterType(final String jobFilterType) {
            mJobFilterType = jobFilterType;

            return this;
        }

        public WFMUpdateFilterRequest.Builder setSortType(final WFMSortTypeSelection sortTypeSelection) {
            mSortType = sortTypeSelection;

            return this;
        }

        public WFMUpdateFilterRequest.Builder setStaff(final WFMStaffSelection staff) {
            mStaff = staff;

            return this;
        }

        public WFMUpdateFilterRequest.Builder setStatus(final List<Long> status) {
            mStatus = status;

            return this;
        }
    }

    public static class Params extends WFMAddFilterRequest.Params {
        public final Integer mFilterId;

        public Params(
            final String accountUid,
            final Integer filterId,
            final String jobFilterType,
            final String dueDateBy,
            final WFMStaffSelection staff,
            final List<Long> status,
            final WFMSortTypeSelection sortTypeSelection) {
            // Every field except the filter id goes to the add-filter base; the builder's due date
            // arrives here as dueDateBy.
            super(accountUid, jobFilterType, dueDateBy, staff, status, sortTypeSelection);
            mFilterId = filterId;
        }

        public Integer getFilterId() {
            return mFilterId;
        }

        @Override
        public boolean equals(final Object o) {
            // Equal only when the parent comparison holds and the filter ids match null-safely, so
            // a params without an id never equals one with an id.
            if (!super.equals(o)) return false;
            return Objects.equals(mFilterId, ((WFMUpdateFilterRequest.Params) o).mFilterId);
        }

        @Override
        public int hashCode() {
            // Adds the filter id hash onto the parent hash with the same 31 multiplier, keeping it
            // consistent with equals; a null id adds 0.
            return 31 * super.hashCode() + Objects.hashCode(mFilterId);
        }
    }
}
