/*
 * Keeps the signed-in user's identity token, lock method, environment id and locked flag in
 * SharedPreferencesStorage, and returns copies of the token and user fields. Every read decodes
 * the stored token again through the identityToken getter, so the accessors return null once
 * clearUser has removed it. Logout clears local state first, then revokes the token on the core's
 * async runtime and tells each auth listener the user id.
 */
package com.obvedex.identity

import android.app.Application
import com.obvedex.identity.core.IdentityCore
import com.obvedex.identity.core.IdentityData
import com.obvedex.identity.core.android.getAndroidRuntime

/**
 * A simple repository to store and retrieve Identity-related data inside the app.
 */
internal class IdentityRepositoryImpl(
    private val application: Application
) : IdentityRepository {

    private val sharedPreferencesStorage by lazy {
        SharedPreferencesStorage(application)
    }

    /**
     * Decodes the stored token on every access with no caching, so methods copy it into a local
     * val to work on one value throughout.
     */
    private val identityToken get() = sharedPreferencesStorage.getCurrentIdentityToken()

    override fun clearUser() {
        val token = identityToken
        if (token != null) {
            // Local token, lock method and locked flag are cleared before revocation is scheduled,
            // so later reads already see a logged-out user.
            sharedPreferencesStorage.clearIdentityToken()
            sharedPreferencesStorage.clearLockMethod()
            isApplicationLocked = false
            // Revocation runs asynchronously and its failure is only logged; the local logout
            // still stands.
            IdentityIntegration.core.runtime.async.executeAsync {
                val result = runCatching {
                    IdentityIntegration.core.revokeToken(token)
                }
                result.onSuccess {
                    IdentityCore.getAndroidRuntime().logger.debug("IdentityRepositoryImpl: Successfully logged out")
                }
                result.onFailure {
                    IdentityCore.getAndroidRuntime().logger.debug("IdentityRepositoryImpl: Failed to revoke the token")
                }
            }

            // Listeners are called right after revocation is scheduled, not after it finishes.
            IdentityIntegration.authListeners.forEach {
                it.onLogout(token.userData.userId)
            }
        } else {
            IdentityCore.getAndroidRuntime().logger.debug("IdentityRepositoryImpl: No user to log out")
        }
    }

    /**
     * Always three entries; the DEVICE slot is null when the device has no secure lock screen.
     */
    override fun getAllAvailableLockMethods(): List<LockMethod?> = listOf(
        LockMethod.UNLOCKED,
        if (application.isDeviceSecure) {
            LockMethod.DEVICE
        } else null,
        LockMethod.PASSWORD,
    )

    override fun getBaseUrls(): Map<String, String> = IdentityCore.config.selectedEnvironment.baseUrls

    internal fun getCurrentEnvironmentId(): String? = sharedPreferencesStorage.getCurrentEnvironmentId()

    override fun getLockMethod(): LockMethod? {
        // A lock method still stored without a token is not reported.
        if (identityToken == null) {
            return null
        }
        return sharedPreferencesStorage.getLockMethod()
    }

    override fun getTokenData(): TokenData? {
        val token = identityToken
        if (token != null) {
            return TokenData(
                accessToken = token.tokenData.accessToken,
                refreshToken = token.tokenData.refreshToken,
                tokenType = token.tokenData.tokenType,
                expiresAt = token.tokenData.expiresAt
            )
        }
        return null
    }

    override fun getUserData(): UserData? {
        val token = identityToken
        if (token != null) {
            return UserData(
                userId = token.userData.userId,
                email = token.userData.email,
                firstName = token.userData.firstName,
                lastName = token.userData.lastName,
                preferredUsername = token.userData.preferredUsername
            )
        }
        return null
    }

    /**
     * Saves the identity token to a shared preferences file for later retrieval.
     */
    internal fun putIdentityToken(identityData: IdentityData) {
        sharedPreferencesStorage.putIdentityToken(identityData)
    }

    internal fun putCurrentEnvironmentId(environmentId: String) {
        sharedPreferencesStorage.putCurrentEnvironmentId(environmentId)
    }

    internal var isApplicationLocked: Boolean
        get() = sharedPreferencesStorage.isApplicationLocked
        set(value) {
            sharedPreferencesStorage.isApplicationLocked = value
        }

    override fun putLockMethod(lockMethod: LockMethod) {
        val availableLockMethods = getAllAvailableLockMethods()
        // When the device is not secure, DEVICE is not in the list, so passing it throws
        // IllegalArgumentException.
        require(availableLockMethods.contains(lockMethod)) { "Provided LockMethod must be one of the available lock methods (${availableLockMethods.joinToString(",")})" }
        sharedPreferencesStorage.putLockMethod(lockMethod)
    }

    override fun refreshToken() {
        // Throws NullPointerException when no token is stored, so callers must only refresh for a
        // signed-in user.
        val token = identityToken!!
        val updatedToken = IdentityIntegration.core.refreshToken(token)
        // The write is committed synchronously and throws TokenWriteFailedException if it fails.
        putIdentityToken(updatedToken)
    }

}
