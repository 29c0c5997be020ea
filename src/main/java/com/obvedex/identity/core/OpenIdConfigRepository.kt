/*
 * Resolves the OpenID discovery document and signing keys for an environment URL, serving them
 * from runtime storage when present and otherwise fetching both through the identity adapter.
 * updateConfigFor runs the two requests in order, because the key set address comes from the
 * discovery response, then merges both into one OpenIdConfig and stores it under the same URL.
 */
package com.obvedex.identity.core

internal class OpenIdConfigRepository(
    private val runtime: IdentityRuntime,
    private val identityAdapter: IdentityAdapter
) {
    /**
     * The discovery path is appended directly with its own leading slash, so environmentUrl is
     * expected without a trailing slash.
     */
    private fun refreshConfig(environmentUrl: String): OpenIdConfigResponse {
        val response = identityAdapter.getOpenIdConfig("$environmentUrl/.well-known/openid-configuration").execute()
        return response.unwrapOrThrow()
    }

    private fun refreshJwks(jwksUri: String): JsonWebKeysResponse {
        val response = identityAdapter.getJwk(jwksUri).execute()
        val jwks = response.unwrapOrThrow()
        // A key set with no keys is rejected, so no config with an empty key list is stored
        // through this path.
        if (jwks.keys.isEmpty()) {
            throw IdentityNetworkException.InvalidResponse()
        }
        return jwks
    }

    /**
     * A stored entry is returned without any network call; only a miss triggers both fetches and
     * the write.
     */
    @Throws(Exception::class)
    fun configFor(environmentUrl: String): OpenIdConfig =
        runtime.storage.getConfig(environmentUrl) ?: updateConfigFor(environmentUrl)

    @Throws(Exception::class)
    fun updateConfigFor(environmentUrl: String): OpenIdConfig {
        val config = refreshConfig(environmentUrl)
        val jwks = refreshJwks(config.jwksUri)
        val openIdConfig = OpenIdConfig(
            authorizationEndpoint = config.authorizationEndpoint,
            backchannelLogoutSessionSupported = config.backchannelLogoutSessionSupported,
            backchannelLogoutSupported = config.backchannelLogoutSupported,
            checkSessionIframe = config.checkSessionIframe,
            codeChallengeMethodsSupported = config.codeChallengeMethodsSupported,
            endSessionEndpoint = config.endSessionEndpoint,
            frontchannelLogoutSessionSupported = config.frontchannelLogoutSessionSupported,
            frontchannelLogoutSupported = config.frontchannelLogoutSupported,
            grantTypesSupported = config.grantTypesSupported,
            idTokenSigningAlgValuesSupported = config.idTokenSigningAlgValuesSupported,
            introspectionEndpoint = config.introspectionEndpoint,
            issuer = config.issuer,
            jwksUri = config.jwksUri,
            jwks = jwks.keys.map {
                // Each fetched key is copied field by field into the stored JsonWebKey type.
                JsonWebKey(
                    alg = it.alg,
                    e = it.e,
                    kid = it.kid,
                    kty = it.kty,
                    n = it.n,
                    use = it.use,
                    x5c = it.x5c,
                    x5t = it.x5t
                )
            },
            responseModesSupported = config.responseModesSupported,
            responseTypesSupported = config.responseTypesSupported,
            revocationEndpoint = config.revocationEndpoint,
            subjectTypesSupported = config.subjectTypesSupported,
            tokenEndpoint = config.tokenEndpoint,
            tokenEndpointAuthMethodsSupported = config.tokenEndpointAuthMethodsSupported,
            userinfoEndpoint = config.userinfoEndpoint
        )
        // The write happens only after both fetches succeed, so an exception above leaves any
        // earlier stored entry for this URL unchanged.
        runtime.storage.putConfig(environmentUrl, openIdConfig)
        return openIdConfig
    }
}
