/*
 * Holds the inputs for updating one task on a job. A separate Builder either starts empty or
 * copies every field from an existing WFMTask, lets callers override fields, and build() checks
 * the required fields before making Params. Account uid and the two ids are final in Params; the
 * label, description, minutes, flags and schedule stay public and non-final, so they can still
 * change after build().
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.model.WFMSchedule;
import com.fenvetor.android.model.WFMTask;

public abstract class WFMUpdateJobTaskRequest {

    public static class Params {
        public final String mAccountUid;
        public final long mJobId;
        public final long mTaskId;
        /**
         * These fields are not final, so holders of a Params can reassign them directly.
         */
        public String mLabel;
        public String mDescription;
        public Integer mEstimatedMinutes;
        public Boolean mBillable;
        public Boolean mIsCompleted;
        public WFMSchedule mSchedule;


        /**
         * billable and isCompleted are primitive booleans here, while the matching fields and
         * Builder values are Boolean.
         */
        public Params(String accountUid, long jobId, long taskId, String label, String description,
                      Integer estimatedMinutes, boolean billable, boolean isCompleted, WFMSchedule schedule) {
            mAccountUid = accountUid;
            mJobId = jobId;
            mTaskId = taskId;
            mLabel = label;
            mDescription = description;
            mEstimatedMinutes = estimatedMinutes;
            mBillable = billable;
            mIsCompleted = isCompleted;
            mSchedule = schedule;
        }

        public String getAccountUid() {
            return mAccountUid;
        }

        public Boolean getBillable() {
            return mBillable;
        }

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

        public long getTaskId() {
            return mTaskId;
        }
    }

    /**
     * Nested in the request class rather than in Params, and Params has a public constructor, so
     * Params can also be made directly without these checks.
     */
    public static class Builder {
        public String mAccountUid;
        public long mJobId;
        public long mTaskId;
        public String mLabel;
        public String mDescription;
        public Integer mEstimatedMinutes;
        public Boolean mBillable;
        public Boolean mIsCompleted;
        public WFMSchedule mSchedule;

        public Builder() {
        }

        /**
         * Copies every field from the task, so a caller can change only what differs and then
         * build; task must not be null because it is dereferenced at once.
         */
        public Builder(String accountId, WFMTask task) {
            mAccountUid = accountId;
            mTaskId = task.getId();
            mJobId = task.getJobId();
            mLabel = task.getLabel();
            mDescription = task.getDescription();
            mEstimatedMinutes = task.getEstimatedMinutes();
            mBillable = task.isBillable();
            mIsCompleted = task.isCompleted();
            mSchedule = task.getSchedule();
        }

        public Builder setAccountUid(String accountUid) {
            mAccountUid = accountUid;
            return this;
        }

        public Builder setBillable(Boolean billable) {
            mBillable = billable;
            return this;
        }

        public Builder setCompleted(Boolean isCompleted) {
            mIsCompleted = isCompleted;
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

        public Builder setTaskId(long taskId) {
            mTaskId = taskId;
            return this;
        }

        /**
         * Checks run in order and the first failure throws. Label and schedule are not checked and
         * may reach Params as null.
         */
        public Params build() {
            if (mAccountUid == null) {
                throw new IllegalArgumentException("AccountId cannot be null");
            }

            // Ids must be strictly positive; a negative id is rejected with the same "cannot be 0"
            // message.
            if (mJobId <= 0) {
                throw new IllegalArgumentException("JobId cannot be 0");
            }

            if (mTaskId <= 0) {
                throw new IllegalArgumentException("TaskId cannot be 0");
            }

            if (mDescription == null) {
                throw new IllegalArgumentException("description must be set");
            }

            if (mEstimatedMinutes == null) {
                throw new IllegalArgumentException("estimated minutes must be set");
            }

            if (mBillable == null) {
                throw new IllegalArgumentException("billable must be set");
            }

            if (mIsCompleted == null) {
                throw new IllegalArgumentException("completed must be set");
            }



            // mBillable and mIsCompleted are unboxed into the constructor's boolean parameters;
            // the null checks above ensure this unboxing cannot throw a NullPointerException.
            return new Params(mAccountUid, mJobId, mTaskId, mLabel, mDescription, mEstimatedMinutes,
                    mBillable, mIsCompleted, mSchedule);
        }
    }
}
