package com.fenvetor.android.app.result;

import com.fenvetor.android.network.rx.WFMRxNetworkError;

/**
 * Results of the Rx account change.
 */
public final class WFMChangeAccountResult {

    /**
     * Error for Rx account change
     */
    public static class Error extends WFMRxNetworkError {

        /**
         * HTTP 403 from the endpoint is read as multifactor authentication not being enabled.
         */
        public static final int CODE_MULTIFACTOR_AUTHENTICATION_NOT_ENABLED = 403;

        /**
         * Passes the throwable to the base error, which supplies the endpoint error read by
         * multifactorAuthenticationError; any 403 status there makes that method return true,
         * whatever the response body says.
         */
        public Error(Throwable throwable) {
            super(throwable);
        }

        /**
         * Returns true when the account change has failed because multifactor authentication has not
         * been set up
         */
        public boolean multifactorAuthenticationError() {
            // Checks for null first, because errors without an endpoint error, such as network
            // failures, have none.
            return getEndpointError() != null
                    && getEndpointError().getStatus() == CODE_MULTIFACTOR_AUTHENTICATION_NOT_ENABLED;
        }
    }
}
