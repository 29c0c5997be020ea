/*
 * Defines the parameters and Gson-mapped response bodies for loading an account's configuration.
 * Params pairs an account uid with an access context id; ConfigurationResponse reads the "account"
 * and "claims" JSON keys, and PermissionsResponse reads only "claims".
 */
package com.fenvetor.android.network.request;

import com.google.gson.annotations.SerializedName;
import com.fenvetor.android.model.WFMAccount;
import com.fenvetor.android.model.WFMClaims;
import com.fenvetor.android.network.model.WFMJsonAccount;
import com.fenvetor.android.network.model.WFMJsonClaims;

public abstract class WFMGetAccountConfigurationRequest {

    public static class ConfigurationResponse {

        @SerializedName("account")
        public WFMJsonAccount mAccount;

        @SerializedName("claims")
        public WFMJsonClaims mClaims;

        /**
         * Returns the JSON model through the WFMAccount type, which compiles only because
         * WFMJsonAccount is assignable to it; null when Gson found no "account" key.
         */
        public WFMAccount getAccount() {
            return mAccount;
        }

        public WFMClaims getClaims() {
            return mClaims;
        }
    }

    public static class Params {

        public final long mAccessContextId;

        public final String mAccountUid;

        public Params(String accountUid,
                      long accessContextId) {
            mAccountUid = accountUid;
            mAccessContextId = accessContextId;
        }

        public long getAccessContextId() {
            return mAccessContextId;
        }

        public String getAccountUid() {
            return mAccountUid;
        }
    }

    public static class PermissionsResponse {

        @SerializedName("claims")
        public WFMJsonClaims mClaims;

        public WFMClaims getClaims() {
            return mClaims;
        }
    }
}
