package com.obvedex.identity.core

import kotlinx.serialization.Serializable

/**
 * Tokens of a signed-in user as stored with [IdentityData]; expiresAt is in epoch milliseconds.
 */
@Serializable
data class TokenData(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String,
    val expiresAt: Long,
)
