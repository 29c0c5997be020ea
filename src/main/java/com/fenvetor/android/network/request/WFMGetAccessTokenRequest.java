/*
 * Describes an access-token request and how its failures are read. Params holds client
 * credentials, a grant type, scopes and either user credentials with a refresh token or a session
 * id, depending on which constructor is used. Error treats HTTP 400 as a login failure and
 * withholds it from the base handler. WFMGrantType and WFMScope map incoming ids
 * case-insensitively onto their canonical string constants.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.rx.WFMRxNetworkError;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import retrofit2.HttpException;

public abstract class WFMGetAccessTokenRequest {

    public static class Error extends WFMRxNetworkError {

        public static final int CODE_INVALID_LOGIN = 400;

        public boolean isAuthenticationError;

        public Error(Throwable throwable) {
            super(throwable);
        }

        public boolean isAuthenticationError() {
            return isAuthenticationError;
        }

        @Override
        public void onApiError(HttpException e) {
            // Recomputed on every call, so a later non-400 error resets the flag to false. A 400
            // stops here and the base class never sees it; any other code falls through to
            // super.onApiError.
            isAuthenticationError = (e.response().code() == CODE_INVALID_LOGIN);

            if (!isAuthenticationError()) {
                super.onApiError(e);
            }
        }
    }

    public static class Params {

        public final String mClientId;

        public final String mClientSecret;

        public final String mGrantType;

        public final String mPassword;

        public final String mRefreshToken;

        public final String mXeroSessionId;

        public final List<String> mScope;

        public final String mUsername;

        /**
         * Credential or token path: the session id is set to null here whatever the other
         * arguments are.
         */
        public Params(String clientId,
                      String clientSecret,
                      String grantType,
                      String password,
                      String refreshToken,
                      List<String> scope,
                      String username) {
            mGrantType = grantType;
            mClientId = clientId;
            mClientSecret = clientSecret;
            mRefreshToken = refreshToken;
            mXeroSessionId = null;
            mPassword = password;
            mUsername = username;
            mScope = scope;
        }

        /**
         * Session-id path: refresh token, password and username are forced to null, so their
         * getters return null on objects built here.
         */
        public Params(String clientId,
                      String clientSecret,
                      String grantType,
                      String xeroSessionId,
                      List<String> scope) {
            mGrantType = grantType;
            mClientId = clientId;
            mClientSecret = clientSecret;
            mXeroSessionId = xeroSessionId;
            mRefreshToken = null;
            mPassword = null;
            mUsername = null;
            mScope = scope;
        }

        public String getClientId() {
            return mClientId;
        }

        public String getClientSecret() {
            return mClientSecret;
        }

        public String getGrantType() {
            return mGrantType;
        }

        public String getPassword() {
            return mPassword;
        }

        public String getRefreshToken() {
            return mRefreshToken;
        }

        public List<String> getScope() {
            return mScope;
        }

        public String getUsername() {
            return mUsername;
        }

        public String getXeroSessionId() {
            return mXeroSessionId;
        }
    }

    public static class WFMGrantType {

        /**
         * Deprecated, but getById still returns it for a matching id.
         */
        @Deprecated
        public static final String PASSWORD = "password";

        public static final String REFRESH_TOKEN = "refresh_token";

        public static final String XERO_SESSION = "xero_session";

        /**
         * Marker annotation with source retention and no members, so nothing of it remains in
         * compiled code.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface GrantType {
        }

        /**
         * Matches case-insensitively and returns the constant, so "Refresh_Token" yields
         * "refresh_token"; an unknown id throws IllegalArgumentException, and a null id throws
         * NullPointerException from the equalsIgnoreCase call.
         */
        public static String getById(String grantTypeId) {
            if (grantTypeId.equalsIgnoreCase(PASSWORD)) {
                return PASSWORD;
            } else if (grantTypeId.equalsIgnoreCase(REFRESH_TOKEN)) {
                return REFRESH_TOKEN;
            } else if (grantTypeId.equalsIgnoreCase(XERO_SESSION)) {
                return XERO_SESSION;
            } else {
                throw new IllegalArgumentException("unknown grant type for id: " + grantTypeId);
            }
        }
    }

    public static class WFMScope {

        public static final String ACCOUNTS = "accounts";

        public static final String ACTIVITIES = "activities";

        public static final String MOBILE = "mobile";

        public static final String TIMER = "timer";

        @Retention(RetentionPolicy.SOURCE)
        public @interface Scope {
        }

        /**
         * Follows the same rules as WFMGrantType.getById: "TIMER" yields "timer", and anything
         * outside the four constants throws IllegalArgumentException.
         */
        public static String getById(String scopeId) {
            if (scopeId.equalsIgnoreCase(ACCOUNTS)) {
                return ACCOUNTS;
            } else if (scopeId.equalsIgnoreCase(ACTIVITIES)) {
                return ACTIVITIES;
            } else if (scopeId.equalsIgnoreCase(MOBILE)) {
                return MOBILE;
            } else if (scopeId.equalsIgnoreCase(TIMER)) {
                return TIMER;
            } else {
                throw new IllegalArgumentException("unknown scope for id: " + scopeId);
            }
        }
    }
}
