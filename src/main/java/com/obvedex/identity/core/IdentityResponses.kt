package com.obvedex.identity.core

import retrofit2.Response

/**
 * The body of a successful answer; an error status throws [IdentityNetworkException.ErrorResponse]
 * with the server's text, a success without a body [IdentityNetworkException.InvalidResponse].
 */
internal fun <T> Response<T>.unwrapOrThrow(): T {
    if (!isSuccessful) {
        throw IdentityNetworkException.ErrorResponse(code(), errorBody()?.string())
    }
    // Retrofit gives a null body for a successful answer with no content (e.g. 204), and that
    // counts as invalid here.
    return body() ?: throw IdentityNetworkException.InvalidResponse()
}
