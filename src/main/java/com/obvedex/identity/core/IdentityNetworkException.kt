package com.obvedex.identity.core

/**
 * An identity network exception.
 */
public sealed class IdentityNetworkException : RuntimeException() {

    /**
     * Invalid response.
     */
    public class InvalidResponse : IdentityNetworkException()

    /**
     * API error response.
     *
     * @property code API HTTP status code.
     * @property serverMessage API error message.
     */
    public class ErrorResponse(
        public val code: Int,
        public val serverMessage: String?,
    ) : IdentityNetworkException()
}
