/*
 * Adds account-loading failure cases to the base network error: a 403 endpoint status read as
 * multi-factor authentication not being enabled, and a dedicated exception for a user with no
 * accounts.
 */
package com.fenvetor.android.network.request;

import com.fenvetor.android.network.rx.WFMRxNetworkError;

public abstract class WFMGetAccountsRequest {

	public static class Error extends WFMRxNetworkError {
		public static final int CODE_MULTIFACTOR_AUTHENTICATION_NOT_ENABLED = 403;

		public boolean mUserHasNoAccounts;

		public Error(Throwable throwable) {
			super(throwable);
		}

		public boolean isMultifactorAuthenticationError() {
			// Returns false when there is no endpoint error, and otherwise only for status 403.
			return (getEndpointError() != null && getEndpointError().getStatus() == CODE_MULTIFACTOR_AUTHENTICATION_NOT_ENABLED);
		}

		public boolean isUserHasNoAccounts() {
			return mUserHasNoAccounts;
		}

		@Override
		public void onUnhandledError(Throwable throwable) {
			// Only this exception type is intercepted; it sets the inherited error type to 3 and
			// raises the no-accounts flag, and every other throwable goes to the base handler.
			if (throwable instanceof UserHasNoAccountsException) {
				mErrorType = 3;
				mUserHasNoAccounts = true;
			} else {
				super.onUnhandledError(throwable);
			}
		}
	}

	/**
	 * Unchecked, with no message or cause, so it is recognised by its type alone.
	 */
	public static class UserHasNoAccountsException extends RuntimeException {

		public static final long serialVersionUID = -7462281357583017587L;
	}
}
