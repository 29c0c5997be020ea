/*
 * Holds an OpenID Connect discovery document. Each snake_case JSON key is mapped by @SerialName
 * onto a camelCase property, so a caller can decode the provider's configuration JSON into one
 * immutable value. From it the caller reads the endpoint URLs, such as token, userinfo or
 * end-session, and the lists of supported methods.
 */
package com.obvedex.identity.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is non-nullable and has no default value. Decoding with kotlinx.serialization
 * therefore throws when any of these twenty keys is absent or null. For example, a response that
 * lacks check_session_iframe or introspection_endpoint fails to decode as a whole.
 */
@Serializable
data class OpenIdConfigResponse(
    @SerialName("authorization_endpoint")
    val authorizationEndpoint: String,
    @SerialName("backchannel_logout_session_supported")
    val backchannelLogoutSessionSupported: Boolean,
    @SerialName("backchannel_logout_supported")
    val backchannelLogoutSupported: Boolean,
    @SerialName("check_session_iframe")
    val checkSessionIframe: String,
    @SerialName("code_challenge_methods_supported")
    val codeChallengeMethodsSupported: List<String>,
    @SerialName("end_session_endpoint")
    val endSessionEndpoint: String,
    @SerialName("frontchannel_logout_session_supported")
    val frontchannelLogoutSessionSupported: Boolean,
    @SerialName("frontchannel_logout_supported")
    val frontchannelLogoutSupported: Boolean,
    @SerialName("grant_types_supported")
    val grantTypesSupported: List<String>,
    @SerialName("id_token_signing_alg_values_supported")
    val idTokenSigningAlgValuesSupported: List<String>,
    @SerialName("introspection_endpoint")
    val introspectionEndpoint: String,
    @SerialName("issuer")
    val issuer: String,
    @SerialName("jwks_uri")
    val jwksUri: String,
    @SerialName("response_modes_supported")
    val responseModesSupported: List<String>,
    @SerialName("response_types_supported")
    val responseTypesSupported: List<String>,
    @SerialName("revocation_endpoint")
    val revocationEndpoint: String,
    @SerialName("subject_types_supported")
    val subjectTypesSupported: List<String>,
    @SerialName("token_endpoint")
    val tokenEndpoint: String,
    @SerialName("token_endpoint_auth_methods_supported")
    val tokenEndpointAuthMethodsSupported: List<String>,
    @SerialName("userinfo_endpoint")
    val userinfoEndpoint: String
)
