/*
 * Collects and checks the fields for adding a task to a job. Callers fill a Builder through
 * chained setters and then call build(), which rejects missing required values, fills in one
 * default and returns a new Params. Params keeps the account and job id final, but its other
 * fields stay public and writable.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.model.WFMSchedule;
import com.fenvetor.android.model.WFMTaskType;

@SuppressWarnings("unused")
public abstract class WFMAddJobTaskRequest {
    public static class Builder {

        public String mAccountUid;

        public long mJobId;

        public String mLabel;

        public String mDescription;

        /**
         * Boxed so build() can tell a value never set (null) from a real one; the two Boolean
         * fields below work the same way.
         */
        public Integer mEstimatedMinutes;

        public Boolean mBillable;

        public Boolean mIsCompleted;

        public WFMTaskType mTaskType;

        public WFMSchedule mSchedule;

        /**
         * Checks run in a fixed order and the first failure throws, so a builder missing both
         * account uid and description reports only the account. Label and schedule are never
         * checked and may reach Params as null.
         */
        public Params build() {
            if (mAccountUid == null) {
                throw new IllegalArgumentException("AccountId cannot be null");
            }

            // Rejects zero and negative ids, so a job id left at the long default of 0 fails here.
            if (mJobId <= 0) {
                throw new IllegalArgumentException("JobId cannot be 0");
            }

            if (mDescription == null) {
                throw new IllegalArgumentException("description must be set");
            }

            if (mEstimatedMinutes == null) {
                throw new IllegalArgumentException("estimated minutes must be set");
            }

            if (mIsCompleted == null) {
                throw new IllegalArgumentException("completed must be set");
            }

            if (mTaskType == null) {
                throw new IllegalArgumentException("task type must be set");
            }

            // Billable is the only optional value with a default: unset means true, and the
            // default is written back into the builder itself.
            if (mBillable == null) {
                mBillable = true;
            }

            // Params takes billable and completed as primitive booleans, so the completed check
            // and the billable default above are what keep auto-unboxing here from throwing
            // NullPointerException.
            return new Params(mAccountUid,
                    mJobId,
                    mLabel,
                    mDescription,
                    mEstimatedMinutes,
                    mBillable,
                    mIsCompleted,
                    mTaskType,
                    mSchedule);
        }

        public Builder setAccountUid(String accountUid) {
            mAccountUid = accountUid;
            return this;
        }

        public Builder setBillable(Boolean billable) {
            mBillable = billable;
            return this;
        }

        public Builder setCompleted(Boolean completed) {
            mIsCompleted = completed;
            return this;
        }

        public Builder setDescription(String description) {
            mDescription = description;
            return this;
        }

        public Builder setEstimatedMinutes(Integer estimatedMinutes) {
            mEstimatedMinutes = estimatedMinutes;
            return this;
        }

        public Builder setJobId(long jobId) {
            mJobId = jobId;
            return this;
        }

        public Builder setLabel(String label) {
            mLabel = label;
            return this;
        }

        public Builder setSchedule(WFMSchedule schedule) {
            mSchedule = schedule;
            return this;
        }

        public Builder setTaskType(WFMTaskType taskType) {
            mTaskType = taskType;
            return this;
        }
    }

    public static class Params {

        public final long mJobId;

        public final String mAccountUid;

        public String mLabel;

        public String mDescription;

        public Integer mEstimatedMinutes;

        public Boolean mBillable;

        public Boolean mIsCompleted;

        public WFMTaskType mTaskType;

        public WFMSchedule mSchedule;


        /**
         * Calling this constructor directly skips every Builder check; a null estimate is
         * accepted, and the two primitive booleans are boxed back into the Boolean fields.
         */
        public Params(String accountUid,
                      long jobId,
                      String label,
                      String description,
                      Integer estimatedMinutes,
                      boolean billable,
                      boolean isCompleted,
                      WFMTaskType taskType,
                      WFMSchedule schedule) {

            mAccountUid = accountUid;
            mJobId = jobId;

            mLabel = label;
            mDescription = description;
            mEstimatedMinutes = estimatedMinutes;
            mBillable = billable;
            mIsCompleted = isCompleted;
            mTaskType = taskType;
            mSchedule = schedule;
        }

        public String getAccountUid() {
            return mAccountUid;
        }

        public Boolean getBillable() {
            return mBillable;
        }

        /**
         * Reads mIsCompleted under the name getCompleted, matching the Builder's setCompleted.
         */
        public Boolean getCompleted() {
            return mIsCompleted;
        }

        public String getDescription() {
            return mDescription;
        }

        public Integer getEstimatedMinutes() {
            return mEstimatedMinutes;
        }

        public long getJobId() {
            return mJobId;
        }

        public String getLabel() {
            return mLabel;
        }

        public WFMSchedule getSchedule() {
            return mSchedule;
        }

        public WFMTaskType getTaskType() {
            return mTaskType;
        }
    }
}
