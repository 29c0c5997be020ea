package com.obvedex.identity.core

import kotlinx.serialization.Serializable

/**
 * Answer of the jwks_uri: the keys that sign ID tokens.
 */
@Serializable
data class JsonWebKeysResponse(
    val keys: List<JsonWebKeyResponse>
)

/**
 * Every field is required, so a key missing any of them (e.g. x5c) fails decoding of the whole key
 * set.
 */
@Serializable
data class JsonWebKeyResponse(
    val alg: String,
    val e: String,
    val kid: String,
    val kty: String,
    val n: String,
    val use: String,
    val x5c: List<String>,
    val x5t: String,
)
