/*
 * Keeps one installed IdentityCore in the companion object and routes every public call through
 * it; every companion member except install fails with "You must call install first" until install
 * has run. Building an instance starts a background fetch of the OpenID configuration for the
 * selected environment. Each token call reads that configuration from the repository, sends the
 * request to an endpoint URL taken from it, and unwraps the response. Create and refresh then
 * decode the ID token against the configuration's JWKS and return IdentityData. The lazy fields
 * depend on each other: the repository uses the adapter, and the adapter uses json.
 */
package com.obvedex.identity.core

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * The constructor is private, so instances come only from install.
 */
class IdentityCore private constructor(
    val runtime: IdentityRuntime,
    val config: IdentityConfig,
) {
    /**
     * Created on first use, which is either the background update started by initialise or a call
     * to getOpenIdConfig.
     */
    private val openIdRepository: OpenIdConfigRepository by lazy {
        OpenIdConfigRepository(runtime, identityAdapter)
    }

    /**
     * Lenient parsing accepts relaxed JSON. The four response types are registered as contextual
     * serializers. The same instance backs the adapter's converter.
     */
    internal val json: Json by lazy {
        Json {
            isLenient = true
            serializersModule = SerializersModule {
                contextual(OpenIdConfigResponse::class, OpenIdConfigResponse.serializer())
                contextual(JsonWebKeysResponse::class, JsonWebKeysResponse.serializer())
                contextual(JsonWebKeyResponse::class, JsonWebKeyResponse.serializer())
                contextual(AccessTokenResponse::class, AccessTokenResponse.serializer())
            }
        }
    }

    /**
     * In debug mode, every request and response body, token responses included, is logged through
     * runtime.logger.verbose. Otherwise the client has no interceptor.
     */
    private val identityAdapter: IdentityAdapter by lazy {
        val client =
            OkHttpClient.Builder().apply {
                if (config.debug) {
                    addInterceptor(
                        HttpLoggingInterceptor(
                            object : HttpLoggingInterceptor.Logger {
                                override fun log(message: String) {
                                    runtime.logger.verbose(message)
                                }
                            },
                        ).apply {
                            level = HttpLoggingInterceptor.Level.BODY
                        },
                    )
                }
            }.build()

        val retrofit =
            Retrofit.Builder()
                .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                .client(client)
                .baseUrl("http://localhost/")
                .build()
        retrofit.create(IdentityAdapter::class.java)
    }

    /**
     * Runs during construction, so install immediately starts the configuration update.
     */
    init {
        initialise()
    }

    /**
     * Changes the environment and initialises the IdentityCore with the new selected environment
     *
     * â€¢ [environment] identity core environment to select
     */
    private fun changeEnvironment(environment: IdentityCoreEnvironment) {
        // Changes the shared config object, which the companion's config getter also returns.
        // initialise then fetches configuration for the new identityUrl.
        config.selectedEnvironment = environment
        initialise()
    }

    @Throws(IdentityNetworkException::class)
    private fun createToken(
        clientId: String,
        authCode: String,
        redirectScheme: String,
        verifier: String,
    ): IdentityData {
        val openIdConfig = getOpenIdConfig()
        val response =
            identityAdapter.createAccessToken(
                openIdConfig.tokenEndpoint,
                clientId,
                "$redirectScheme://auth",
                authCode,
                verifier,
            ).execute()
        val data = response.unwrapOrThrow()

        // User details come only from the decoded ID token, checked against the keys in the
        // current configuration's jwks.
        val decoded = decodeJsonWebToken(runtime.base64, openIdConfig.jwks, data.idToken)
        val identityData =
            IdentityData(
                UserData(
                    decoded.userId,
                    decoded.email,
                    decoded.firstName,
                    decoded.lastName,
                    decoded.preferredUsername,
                ),
                TokenData(
                    accessToken = data.accessToken,
                    refreshToken = data.refreshToken,
                    tokenType = data.tokenType,
                    expiresAt = System.currentTimeMillis() + (data.expiresIn * 1000),
                ),
            )
        return identityData
    }

    /**
     * Reads selectedEnvironment on every call, so after changeEnvironment it uses the new
     * identityUrl.
     */
    private fun getOpenIdConfig(): OpenIdConfig = openIdRepository.configFor(config.selectedEnvironment.identityUrl)

    private fun initialise() {
        runtime.logger.debug("Initialising ${config.selectedEnvironment.id}")

        // runCatching swallows any failure of the update, so an error here never leaves the
        // background task. Later getOpenIdConfig calls rely on whatever the repository holds.
        runtime.async.executeAsync {
            runtime.logger.debug("Updating openid-configuration")
            runCatching {
                openIdRepository.updateConfigFor(config.selectedEnvironment.identityUrl)
            }
        }
    }

    /**
     * Refresh an access token
     *
     * â€¢ [identityData] data to refresh the access token for
     */
    private fun refreshToken(identityData: IdentityData): IdentityData {
        runtime.logger.debug("Refreshing token")
        val openIdConfig = getOpenIdConfig()
        // The client id comes from the selected environment, not from identityData. The returned
        // refresh token replaces the old one in the result.
        val data =
            identityAdapter.refreshAccessToken(
                openIdConfig.tokenEndpoint,
                config.selectedEnvironment.clientId,
                identityData.tokenData.refreshToken,
            ).execute().unwrapOrThrow()

        runtime.logger.debug("Token refreshed")

        val decoded = decodeJsonWebToken(runtime.base64, openIdConfig.jwks, data.idToken)
        val identityDataNew =
            IdentityData(
                UserData(
                    decoded.userId,
                    decoded.email,
                    decoded.firstName,
                    decoded.lastName,
                    decoded.preferredUsername,
                ),
                TokenData(
                    accessToken = data.accessToken,
                    refreshToken = data.refreshToken,
                    tokenType = data.tokenType,
                    expiresAt = System.currentTimeMillis() + (data.expiresIn * 1000),
                ),
            )
        return identityDataNew
    }

    /**
     * Revoke the refresh token
     *
     * â€¢ [identityData] data to revoke the refresh token for
     */
    private fun revokeToken(identityData: IdentityData) {
        runtime.logger.debug("Revoking token")
        val openIdConfig = getOpenIdConfig()

        // Uses the revocation endpoint from the configuration. The unwrapped response body is
        // discarded.
        identityAdapter.revokeRefreshToken(
            openIdConfig.revocationEndpoint,
            config.selectedEnvironment.clientId,
            identityData.tokenData.refreshToken,
        ).execute().unwrapOrThrow()
        runtime.logger.debug("Token revoked")
    }

    companion object {
        /**
         * install overwrites this field on each call, so a second install replaces the instance
         * and starts a new configuration update.
         */
        private var core: IdentityCore? = null

        fun install(
            runtime: IdentityRuntime,
            config: IdentityConfig,
        ): IdentityCore.Companion {
            core =
                IdentityCore(
                    runtime,
                    config,
                )
            return this
        }

        /**
         * Evaluated on every access and goes through the repository each time.
         */
        val openIdConfig: OpenIdConfig get() = (core ?: error("You must call install first")).getOpenIdConfig()

        @Throws(IdentityNetworkException::class)
        fun createToken(
            clientId: String,
            authCode: String,
            redirectScheme: String,
            verifier: String,
        ): IdentityData =
            (core ?: error("You must call install first")).createToken(
                clientId,
                authCode,
                redirectScheme,
                verifier,
            )

        @Throws(IdentityNetworkException::class)
        fun refreshToken(identityData: IdentityData): IdentityData =
            (core ?: error("You must call install first")).refreshToken(identityData)

        /**
         * Changes the environment on the installed instance, which mutates its config and restarts
         * initialisation.
         */
        fun changeEnvironment(environment: IdentityCoreEnvironment) = (core ?: error("You must call install first")).changeEnvironment(environment)

        @Throws(IdentityNetworkException::class)
        fun revokeToken(identityData: IdentityData) = (core ?: error("You must call install first")).revokeToken(identityData)

        val runtime: IdentityRuntime get() {
            return (core ?: error("You must call install first")).runtime
        }

        val config: IdentityConfig get() {
            return (core ?: error("You must call install first")).config
        }
    }
}
