package com.obvedex.identity

/**
 * A data class containing the [access token][accessToken], the [refresh token][refreshToken], the [type][tokenType],  and the date it [expires at][expiresAt].
 */
data class TokenData(val accessToken: String, val refreshToken: String, val tokenType: String, val expiresAt: Long)
