/*
 * Unrecoverable SDK errors; token refresh failure carries a code and optional message.
 */
package com.obvedex.identity.error

sealed class IdentityUnrecoverableError {
    data class TokenRefreshFailed(val code: Int, val message: String?): IdentityUnrecoverableError()
}
