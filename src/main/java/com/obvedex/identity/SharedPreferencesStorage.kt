package com.obvedex.identity

import android.content.Context
import android.content.SharedPreferences
import com.obvedex.identity.core.IdentityData
import kotlinx.serialization.json.Json

/**
 * A wrapper around [SharedPreferences], provides a simple interface for storing and retrieving data.
 * Needs to be initialised with a [Context] in order to access the preferences file.
 */
internal class SharedPreferencesStorage(context: Context) {

    companion object {
        internal const val IDENTITY_ENVIRONMENT_KEY = "com.obvedex.identity.integration.IDENTITY_ENVIRONMENT_KEY"
        internal const val IDENTITY_TOKEN_KEY = "com.obvedex.identity.integration.IDENTITY_TOKEN_KEY"
        internal const val LOCK_METHOD_KEY = "com.obvedex.identity.integration.LOCK_METHOD_KEY"
        internal const val IS_APPLICATION_LOCKED_KEY = "com.obvedex.identity.integration.IS_APPLICATION_LOCKED_KEY"
    }

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        "com.obvedex.identity.integration", Context.MODE_PRIVATE,
    )

    /**
     * Default Json configuration: stored data with unknown keys fails to decode and reads back as
     * no token.
     */
    val json = Json { }

    fun clearIdentityToken() {
        sharedPreferences.edit().remove(IDENTITY_TOKEN_KEY).apply()
    }

    fun clearLockMethod() {
        sharedPreferences.edit().remove(LOCK_METHOD_KEY).apply()
    }

    fun getCurrentEnvironmentId() = sharedPreferences.getString(IDENTITY_ENVIRONMENT_KEY, null)

    /**
     * Returns the stored identity token, or null if none exists or it can't be decoded.
     */
    fun getCurrentIdentityToken(): IdentityData? {
        // Any decode failure is treated as a signed-out state instead of being thrown.
        return try {
            sharedPreferences.getString(IDENTITY_TOKEN_KEY, null)?.let {
                json.decodeFromString(IdentityData.serializer(), it)
            }
        } catch (e: Exception) {
            null
        }
    }

    fun getLockMethod() = sharedPreferences.getString(LOCK_METHOD_KEY, null)?.let {
        // Names are matched exactly; an unknown stored name gives null.
        LockMethod.values().find { method -> method.name == it }
    }

    internal var isApplicationLocked: Boolean
        get() = sharedPreferences.getBoolean(IS_APPLICATION_LOCKED_KEY, false)
        set(value) {
            sharedPreferences.edit().putBoolean(IS_APPLICATION_LOCKED_KEY, value).apply()
        }

    /**
     * Stores the given environment id, using the [environment key][IDENTITY_ENVIRONMENT_KEY]
     *
     * @param environmentId The id of the currently selected environment.
     */
    fun putCurrentEnvironmentId(environmentId: String) {
        sharedPreferences
            .edit()
            .putString(
                IDENTITY_ENVIRONMENT_KEY, environmentId
            )
            .apply()
    }

    fun putIdentityToken(identityData: IdentityData) {
        val token = json.encodeToString(IdentityData.serializer(), identityData)
        // Uses commit instead of apply so that a failed write surfaces to the caller; the other
        // setters are fire-and-forget.
        val success = sharedPreferences.edit().putString(IDENTITY_TOKEN_KEY, token).commit()
        if (!success) {
            throw TokenWriteFailedException("Could not save Identity token data!")
        }
    }

    fun putLockMethod(lockMethod: LockMethod) {
        // Stored by enum name, matching the name lookup in getLockMethod.
        sharedPreferences.edit().putString(LOCK_METHOD_KEY, lockMethod.toString()).apply()
    }
}
