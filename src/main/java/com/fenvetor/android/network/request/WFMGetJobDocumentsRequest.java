package com.fenvetor.android.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.network.model.WFMJsonDocument;
import com.fenvetor.android.network.model.WFMJsonDocumentNavigation;

import java.util.List;

/**
 * Request wrapper for retrieving a job's documents
 */
public abstract class WFMGetJobDocumentsRequest {

    /**
     * Builder for browsing a job's document folders.
     */
    public static class Builder {
        public String mAccountUid;
        public long mJobId;
        public String mPath;
        public boolean mRefresh;


        /**
         * Sets the current accounts uid
         *
         * @param accountUid User accounts uid
         * @return <code>this</code> {@link Builder}.
         */
        public Builder setAccountUid(String accountUid) {
            mAccountUid = accountUid;
            return this;
        }

        /**
         * Sets the related job identifier
         *
         * @param jobId the job's id
         * @return <code>this</code> {@link Builder}.
         */
        public Builder setJobId(long jobId) {
            mJobId = jobId;
            return this;
        }

        /**
         * Optional path of the folder to browse
         *
         * @param path a path to browse
         * @return <code>this</code> {@link Builder}.
         */
        public Builder setPath(String path) {
            mPath = path;
            return this;
        }

        /**
         * Setting refresh to true will fetch data from the server.
         *
         * @param refresh A boolean to determine whether to fetch new data from the server or return local data
         * @return <code>this</code> {@link Builder}.
         */
        public Builder setRefresh(boolean refresh) {
            mRefresh = refresh;
            return this;
        }

        /**
         * Builds a {@link Params} with the set values
         *
         * @return {@link Params} for the request
         */
        public Params build() {
            // Account must be non-null and the job id positive; the path may be null.
            if (mAccountUid == null) {
                throw new IllegalArgumentException("AccountId cannot be null");
            } else if (mJobId <= 0) {
                throw new IllegalArgumentException("JobId cannot be 0");
            } else {
                return new Params(mAccountUid, mJobId, mPath, mRefresh);
            }
        }
    }


    /**
     * Has no equals or hashCode and its refresh flag is mutable, so it does not work as a value
     * key.
     */
    public static class Params {
        public final String mAccountUid;
        public final long mJobId;
        public final String mPath;
        public boolean mRefresh;

        public Params(String accountUid, long jobId, String path, boolean refresh) {
            mAccountUid = accountUid;
            mJobId = jobId;
            mPath = path;
            mRefresh = refresh;
        }

        public String getAccountUid() {
            return mAccountUid;
        }

        public long getJobId() {
            return mJobId;
        }

        public String getPath() {
            return mPath;
        }

        public boolean isRefresh() {
            return mRefresh;
        }
    }

    /**
     * Filled by Gson from "navigation" and "items"; either one is null when its key is absent.
     */
    public static class Response {
        @SerializedName("navigation") public WFMJsonDocumentNavigation mNavigation;
        @SerializedName("items") public List<WFMJsonDocument> mItems;

        public List<WFMJsonDocument> getItems() {
            return mItems;
        }

        public WFMJsonDocumentNavigation getNavigation() {
            return mNavigation;
        }
    }
}
