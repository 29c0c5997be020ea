/*
 * Holds an identity provider's OpenID configuration (endpoint URLs, supported methods, flags and
 * signing keys) as one immutable value that kotlinx.serialization can encode and decode.
 */
package com.obvedex.identity.core

import kotlinx.serialization.Serializable

/**
 * No property has a default or nullable type, so decoding fails when any of these keys is absent,
 * and keys are matched by the Kotlin property names as written.
 */
@Serializable
data class OpenIdConfig(
    val authorizationEndpoint: String,
    val backchannelLogoutSessionSupported: Boolean,
    val backchannelLogoutSupported: Boolean,
    val checkSessionIframe: String,
    val codeChallengeMethodsSupported: List<String>,
    val endSessionEndpoint: String,
    val frontchannelLogoutSessionSupported: Boolean,
    val frontchannelLogoutSupported: Boolean,
    val grantTypesSupported: List<String>,
    val idTokenSigningAlgValuesSupported: List<String>,
    val introspectionEndpoint: String,
    val issuer: String,
    val jwksUri: String,
    val jwks: List<JsonWebKey>,
    val responseModesSupported: List<String>,
    val responseTypesSupported: List<String>,
    val revocationEndpoint: String,
    val subjectTypesSupported: List<String>,
    val tokenEndpoint: String,
    val tokenEndpointAuthMethodsSupported: List<String>,
    val userinfoEndpoint: String
)
