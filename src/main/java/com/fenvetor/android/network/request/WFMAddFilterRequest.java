/*
 * Carries the settings for saving a job filter: account uid, job filter type code, due date type,
 * staff selection, status ids and sort type. Builder collects them, and build() requires only the
 * account uid, throwing IllegalArgumentException when it is null. Params can also be built
 * straight from a WFMPersistEditableJobFilter by copying its fields. Its equals and hashCode cover
 * all five filter fields plus whatever the base class compares, so identical settings compare and
 * hash alike.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.app.model.WFMSortTypeSelection;
import com.fenvetor.android.app.model.WFMStaffSelection;
import com.fenvetor.android.model.persistance.WFMPersistEditableJobFilter;

import java.util.List;

public abstract class WFMAddFilterRequest {
    public static class Builder {
        public String mAccountUid;
        public String mJobFilterType;
        public String mDueDate;
        public WFMStaffSelection mStaff;
        public List<Long> mStatus;
        public WFMSortTypeSelection mSortType;

        /**
         * Only the account uid is checked, and the filter-based Params constructor skips even this
         * check.
         */
        public WFMAddFilterRequest.Params build() {
            if (mAccountUid == null) {
                throw new IllegalArgumentException("AccountId cannot be null");
            }
            return new WFMAddFilterRequest.Params(
                mAccountUid, mJobFilterType, mDueDate, mStaff, mStatus, mSortType);
        }

        public WFMAddFilterRequest.Builder setAccountUid(final String accountUid) {
            mAccountUid = accountUid;

            return this;
        }

        public WFMAddFilterRequest.Builder setDueDate(final String dueDate) {
            mDueDate = dueDate;

            return this;
        }

        public WFMAddFilterRequest.Builder setJobFilterType(final String jobFilterType) {
            mJobFilterType = jobFilterType;

            return this;
        }

        public WFMAddFilterRequest.Builder setSortType(final WFMSortTypeSelection sortTypeSelection) {
            mSortType = sortTypeSelection;

            return this;
        }

        public WFMAddFilterRequest.Builder setStaff(final WFMStaffSelection staff) {
            mStaff = staff;

            return this;
        }

        public WFMAddFilterRequest.Builder setStatus(final List<Long> status) {
            mStatus = status;

            return this;
        }
    }

    public static class Params extends WFMBaseParams {
        /**
         * Receives the builder's mDueDate value, or the filter's due date type; the builder names
         * it differently but passes the same string.
         */
        public final String mDueDateType;
        public final String mJobFilterType;
        /**
         * Holds the list reference passed in, with no copy made here. Later changes to the
         * caller's list show through this Params and change its equals and hashCode.
         */
        public final List<? extends Long> mStatus;
        public final WFMStaffSelection mStaff;
        public final WFMSortTypeSelection mSortType;

        public Params(
            final String accountUid,
            final String jobFilterType,
            final String dueDateBy,
            final WFMStaffSelection staff,
            final List<Long> status,
            final WFMSortTypeSelection sortTypeSelection) {
            super(accountUid);
            mJobFilterType = jobFilterType;
            mDueDateType = dueDateBy;
            mStaff = staff;
            mStatus = status;
            mSortType = sortTypeSelection;
        }

        /**
         * super(accountUid) runs first, then every field is read from filter, so a null filter
         * throws NullPointerException on the first getter call.
         */
        public Params(final String accountUid, final WFMPersistEditableJobFilter filter) {
            super(accountUid);
            mJobFilterType = filter.getFilterTypeCode();
            mDueDateType = filter.getDueDateType();
            mStaff = filter.getStaff();
            mStatus = filter.getStatusIds();
            mSortType = filter.getSortType();
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) return true;
            // Compares getClass() rather than a fixed class, so an instance of a subclass matches
            // only instances of that same subclass.
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            WFMAddFilterRequest.Params params = (WFMAddFilterRequest.Params) o;

            if (mJobFilterType != null ? !mJobFilterType.equals(params.mJobFilterType) : params.mJobFilterType != null) return false;
            if (mDueDateType != null ? !mDueDateType.equals(params.mDueDateType) : params.mDueDateType != null) return false;
            if (mStaff != null ? !mStaff.equals(params.mStaff) : params.mStaff != null) return false;
            // List.equals compares elements in order, so status ids [1, 2] and [2, 1] count as
            // different filters.
            if (mStatus != null ? !mStatus.equals(params.mStatus) : params.mStatus != null) return false;
            return mSortType != null ? mSortType.equals(params.mSortType) : params.mSortType == null;

        }

        public String getDueDateType() {
            return mDueDateType;
        }

        public String getJobFilterType() {
            return mJobFilterType;
        }

        public WFMSortTypeSelection getSortType() {
            return mSortType;
        }

        public WFMStaffSelection getStaff() {
            return mStaff;
        }

        public List<? extends Long> getStatus() {
            return mStatus;
        }

        @Override
        public int hashCode() {
            // Folds the five fields in the same order that equals checks them, and a null field
            // adds 0. For example, with all five null, the result is the base hash times 31^5.
            int result = super.hashCode();
            result = 31 * result + (mJobFilterType != null ? mJobFilterType.hashCode() : 0);
            result = 31 * result + (mDueDateType != null ? mDueDateType.hashCode() : 0);
            result = 31 * result + (mStaff != null ? mStaff.hashCode() : 0);
            result = 31 * result + (mStatus != null ? mStatus.hashCode() : 0);
            result = 31 * result + (mSortType != null ? mSortType.hashCode() : 0);
            return result;
        }
    }
}
