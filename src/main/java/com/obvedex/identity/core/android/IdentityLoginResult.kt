/*
 * Outcome of a login, holding either the identity data or the failure.
 */
package com.obvedex.identity.core.android

import com.obvedex.identity.core.IdentityData

sealed class IdentityLoginResult {
    data class Success(val data: IdentityData) : IdentityLoginResult()
    data class Error(val throwable: Throwable) : IdentityLoginResult()
}
