package com.fenvetor.android.app.result;

import com.fenvetor.android.network.request.WFMGetAccessTokenRequest;
import com.fenvetor.android.network.request.WFMGetAccountsRequest;
import com.fenvetor.android.network.rx.WFMRxNetworkError;

import retrofit2.HttpException;

/**
 * Results of the Rx login.
 */
public final class WFMLoginResult {

    /**
     * Aggregated Error for Rx Login
     */
    @SuppressWarnings("WeakerAccess")
    public static class Error extends WFMRxNetworkError {

        /**
         * The constructor sets exactly one of these two fields and leaves the other null, so every
         * query method below checks for null before using one.
         */
        public WFMGetAccountsRequest.Error mGetAccountsRequestError;
        public WFMGetAccessTokenRequest.Error mGetAccessTokenRequestError;

        /**
         * Sorts the failure by the URL of the HTTP request: token and session endpoints give an access
         * token error, and anything else, including errors that are not HTTP, gives an accounts error.
         */
        public Error(Throwable throwable) {
            super(throwable);

            if (throwable instanceof HttpException) {
                // Compares the full URL string exactly, so a query string or trailing slash falls
                // through to the default case.
                final String path = ((HttpException) throwable).response().raw().request().url().toString();
                // A failure at either listed URL fills only the access token error, so
                // invalidLogin and invalidXeroSessionId both read it, while
                // multifactorAuthenticationError and userHasNoAccounts return false.
                switch (path) {
                    case "https://api-private.service.example/auth-v1/token":
                    case "https://api-private.service.example/auth-v1/xerosession":
                        mGetAccessTokenRequestError = new WFMGetAccessTokenRequest.Error(throwable);
                        break;
                    default:
                        mGetAccountsRequestError = new WFMGetAccountsRequest.Error(throwable);
                }
            } else {
                // Errors that are not HTTP have no request URL, so they are always filed as accounts
                // errors.
                mGetAccountsRequestError = new WFMGetAccountsRequest.Error(throwable);
            }
        }

        /**
         * Returns true when the user has supplied invalid login credentials
         */
        public boolean invalidLogin() {
            // Only the access token error sets this; an accounts failure never reports invalid
            // credentials.
            return mGetAccessTokenRequestError != null && mGetAccessTokenRequestError.isAuthenticationError();
        }

        /**
         * Returns true when the user has supplied an invalid Xero Session ID
         */
        public boolean invalidXeroSessionId() {
            // Uses the same check as invalidLogin, so both methods return the same value for any
            // error.
            return mGetAccessTokenRequestError != null && mGetAccessTokenRequestError.isAuthenticationError();
        }

        /**
         * Returns true when the login has failed because multifactor authentication has not been set up
         */
        public boolean multifactorAuthenticationError() {
            // False for token and session endpoint failures, because those never set the accounts
            // error.
            return mGetAccountsRequestError != null
                    && mGetAccountsRequestError.isMultifactorAuthenticationError();
        }

        /**
         * Returns true when the user has successfully authenticated but has no accounts available to
         * login to
         */
        public boolean userHasNoAccounts() {
            // True only for failures filed as accounts errors, which include every throwable that
            // is not an HttpException.
            return mGetAccountsRequestError != null && mGetAccountsRequestError.isUserHasNoAccounts();
        }
    }
}
