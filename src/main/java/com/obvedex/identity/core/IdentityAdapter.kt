/*
 * Retrofit declarations for the OpenID calls. Each method takes its full URL through @Url, so the
 * interface holds no paths. The three POSTs send form-encoded fields, and each defaults its grant
 * type or token hint to the value its call needs.
 */
package com.obvedex.identity.core

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The identity service's OpenID endpoints; every URL comes from the environment or its discovery
 * document.
 */
internal interface IdentityAdapter {
    @GET
    fun getOpenIdConfig(@Url url: String): Call<OpenIdConfigResponse>

    @GET
    fun getJwk(@Url url: String): Call<JsonWebKeysResponse>

    @FormUrlEncoded
    @POST
    fun createAccessToken(
        @Url url: String,
        @Field("client_id") clientId: String,
        @Field("redirect_uri") redirectUri: String,
        @Field("code") code: String,
        @Field("code_verifier") verifier: String,
        @Field("grant_type") grantType: String = "authorization_code",
    ): Call<AccessTokenResponse>

    /**
     * The caller passes only the refresh token; grant_type is filled in by default.
     */
    @FormUrlEncoded
    @POST
    fun refreshAccessToken(
        @Url url: String,
        @Field("client_id") clientId: String,
        @Field("refresh_token") refreshToken: String,
        @Field("grant_type") grantType: String = "refresh_token",
    ): Call<AccessTokenResponse>

    /**
     * The token field carries the refresh token, and token_type_hint tells the server which kind
     * it is.
     */
    @FormUrlEncoded
    @POST
    fun revokeRefreshToken(
        @Url url: String,
        @Field("client_id") clientId: String,
        @Field("token") refreshToken: String,
        @Field("token_type_hint") tokenTypeHint: String = "refresh_token",
    ): Call<Unit>
}
