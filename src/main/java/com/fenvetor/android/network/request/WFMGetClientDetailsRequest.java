/*
 * Carries what is needed to fetch one client: Params holds the account uid, the client id and the
 * refresh flag, and Response is the Gson target that parses the client, its contacts and its jobs
 * from one reply. Params has no builder or checks, so a null uid or a non-positive id passes
 * through unchanged.
 */
package com.fenvetor.android.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMClient;
import com.fenvetor.android.network.model.WFMJsonClient;
import com.fenvetor.android.network.model.WFMJsonContact;
import com.fenvetor.android.network.request.response.WFMPagedResponse;

/**
 * Request wrapper for a single client object
 */
public abstract class WFMGetClientDetailsRequest {
    public static class Params {
        public final String mAccountUid;
        public final long mClientId;
        public final boolean mRefresh;

        public Params(String accountUid, long clientId, boolean refresh) {
            mAccountUid = accountUid;
            mClientId = clientId;
            mRefresh = refresh;
        }

        public String getAccountUid() {
            return mAccountUid;
        }

        public long getClientId() {
            return mClientId;
        }

        public boolean isRefresh() {
            return mRefresh;
        }
    }

    /**
     * Wrapper around all client details fetched
     */
    public static class Response {
        /**
         * Gson matches each field by the key in its annotation, so a field can be renamed but
         * changing a key stops that section from parsing.
         */
        @SerializedName("client") public WFMJsonClient mClient;
        @SerializedName("contacts") public WFMPagedResponse.Body<WFMJsonContact> mContacts;
        @SerializedName("jobs") public WFMGetJobsRequest.Response mJobs;

        /**
         * Returns the JSON model under the WFMClient type, which compiles only while WFMJsonClient
         * stays assignable to it.
         */
        public WFMClient getClient() {
            return mClient;
        }

        public WFMPagedResponse.Body<WFMJsonContact> getContacts() {
            return mContacts;
        }

        public WFMGetJobsRequest.Response getJobs() {
            return mJobs;
        }

    }
}
