/*
 * Attaches a bearer token from IdentityIntegration.repository to each request and refreshes it
 * when it has expired. On a 401 it retries once with a different token. Token reads and refreshes
 * happen under a lock on IdentityIntegration, so a thread that waits for the lock finds the token
 * another thread has just refreshed instead of refreshing again.
 */
package com.obvedex.identity

import com.obvedex.identity.core.IdentityNetworkException
import com.obvedex.identity.error.IdentityUnrecoverableError
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class IdentityAuthenticationInterceptor : Interceptor {
    /**
     * Lazy, so the repository is looked up on the first request rather than when the interceptor
     * is built.
     */
    private val repository by lazy { IdentityIntegration.repository }

    private fun getValidToken(lastFailedTokenData : TokenData?): TokenData? {
        synchronized(IdentityIntegration) {
            val tokenData = repository.tokenData ?: return null
            // If the caller passes the token that just got a 401, a refresh is forced even when
            // that token has not expired. If another thread has already replaced it, the newer
            // token is returned without a refresh.
            if (lastFailedTokenData != tokenData && tokenData.isNotExpired()) return tokenData

            // Only TokenWriteFailedException propagates. An error response is reported as
            // TokenRefreshFailed, and anything else is logged. Either way, the method returns
            // whatever the repository holds afterwards.
            kotlin.runCatching {
                repository.refreshToken()
            }.onFailure { ex ->
                if (ex is IdentityNetworkException.ErrorResponse) {
                    IdentityIntegration.onError(
                        IdentityUnrecoverableError.TokenRefreshFailed(
                            ex.code,
                            ex.serverMessage
                        )
                    )
                } else if (ex is TokenWriteFailedException) {
                    throw ex
                } else {
                    IdentityIntegration.core.runtime.logger.error(
                        "IdentityAuthenticationInterceptor error while refreshing token",
                        ex
                    )
                }
            }

            return repository.tokenData
        }
    }

    private fun proceedWithToken(chain: Interceptor.Chain, tokenData: TokenData): Response {
        val token          = "Bearer ${tokenData.accessToken}"
        val requestBuilder = chain.request().newBuilder()
        // Removing the header before adding it leaves exactly one Authorization header.
        requestBuilder.removeHeader("Authorization")
        requestBuilder.addHeader("Authorization", token)
        return chain.proceed(requestBuilder.build())
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // set up logging context
        val logTag = "IdentityAuthenticationInterceptor@${chain.hashCode()}"
        // With no stored token, the request is sent unchanged, without authorization.
        val tokenData = getValidToken(null)
        return if (tokenData != null) {
            val response = proceedWithToken(chain, tokenData)
            if (response.code == 401) {
                IdentityIntegration.core.runtime.logger.debug("$logTag received 401 for token ...${tokenData.accessToken.take(6)}, retrying")
                // Retry with refreshed token if not already done so.
                val newTokenData = getValidToken(tokenData)
                // A null here means no token is stored any more, so the original 401 response is
                // returned.
                return if (newTokenData != null) {
                    // close the previous response before retrying
                    try{ response.close() }catch (_:Throwable){}
                    val retryResponse = proceedWithToken(chain, newTokenData)
                    IdentityIntegration.core.runtime.logger.debug("$logTag retry received ${retryResponse.code} for token ...${tokenData.accessToken.take(6)}, retry finished")
                    retryResponse
                } else response
            } else response
        } else chain.proceed(chain.request())
    }
}
