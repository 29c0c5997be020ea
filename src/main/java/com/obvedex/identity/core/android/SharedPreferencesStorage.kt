package com.obvedex.identity.core.android

import android.content.Context
import android.content.SharedPreferences
import com.obvedex.identity.core.IdentityStorage
import com.obvedex.identity.core.OpenIdConfig
import kotlinx.serialization.json.Json

/**
 * An implementation of [IdentityStorage] that persists OpenID configurations
 * using Android's [SharedPreferences].
 *
 * @param context A [Context] used to access the application's [SharedPreferences].
 */
class SharedPreferencesStorage(
    context: Context,
) : IdentityStorage {
    /**
     * Each environment URL is a key in this one private file, so configs for different
     * environments never overwrite each other.
     */
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("com.obvedex.identity.ConfigManager", Context.MODE_PRIVATE)

    /**
     * Default settings: unknown keys in a stored payload cause decoding to throw, which getConfig
     * turns into null.
     */
    val json = Json {
    }

    /**
     * Retrieves a previously stored [OpenIdConfig] for the given environment URL.
     *
     * This implementation retrieves the configuration from [SharedPreferences]
     * and deserializes it using kotlinx.serialization.json.
     *
     * @param environmentUrl The URL of the authentication provider environment.
     * @return The cached [OpenIdConfig] if present and valid, otherwise `null`.
     */
    override fun getConfig(environmentUrl: String): OpenIdConfig? {
        // Any failure, including a payload stored by an incompatible OpenIdConfig shape, is
        // treated the same as a missing entry so the caller refetches.
        return try {
            val payload = sharedPreferences.getString(environmentUrl, null)
            if (payload != null) {
                json.decodeFromString(OpenIdConfig.Companion.serializer(), payload)
            } else {
                null
            }
        } catch (e: Exception) {
            null // Return null if reading or deserialization fails
        }
    }

    /**
     * Stores or updates the [OpenIdConfig] for the specified environment URL.
     *
     * This implementation serializes the config using kotlinx.serialization.json
     * and saves the payload to [SharedPreferences].
     *
     * @param environmentUrl The URL of the authentication provider environment.
     * @param openIdConfig The [OpenIdConfig] to store.
     */
    override fun putConfig(environmentUrl: String, openIdConfig: OpenIdConfig) {
        val payload = json.encodeToString(OpenIdConfig.Companion.serializer(), openIdConfig)

        // apply() writes to disk asynchronously; a getConfig right after still sees the new value
        // from the in-memory map.
        sharedPreferences.edit().putString(environmentUrl, payload).apply()
    }
}
