/*
 * Holds the claims of a decoded token body, mapping each JSON claim name to a property through
 * kotlinx.serialization; no field is nullable or has a default, so a body missing any listed claim
 * fails to decode.
 */
package com.obvedex.identity.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * exp is a Long while auth_time, iat and nbf are Int, so those three must fit in 32 bits to
 * decode.
 */
@Serializable
data class JwtPayload(
    @SerialName("at_hash") val atHash: String,
    @SerialName("aud") val aud: String,
    @SerialName("auth_time") val authTime: Int,
    @SerialName("exp") val exp: Long,
    @SerialName("iat") val iat: Int,
    @SerialName("iss") val iss: String,
    @SerialName("nbf") val nbf: Int,
    @SerialName("sub") val sub: String,
    @SerialName("email") val email: String,
    @SerialName("family_name") val familyName: String,
    @SerialName("given_name") val givenName: String,
    @SerialName("global_session_id") val globalSessionId: String,
    @SerialName("preferred_username") val preferredUsername: String,
    @SerialName("xero_userid") val xeroUserid: String
)
