package com.obvedex.identity.core

import kotlinx.serialization.Serializable

/**
 * JSON web key.
 */
@Serializable
public data class JsonWebKey(
    /**
     * Algorithm used with the key.
     */
    val alg: String,
    /**
     * Exponent value for the RSA key pair.
     */
    val e: String,
    /**
     * Key identifier.
     */
    val kid: String,
    /**
     * Key type.
     */
    val kty: String,
    /**
     * Modulus value for the RSA key pair.
     */
    val n: String,
    /**
     * Public key use.
     */
    val use: String,
    /**
     * X.509 Certificate Chain.
     */
    val x5c: List<String>,
    /**
     * X.509 certificate SHA-1 thumbprint.
     */
    val x5t: String,
)
