/*
 * Sets up the identity integration for the app: it reads an optional endpoint override from the
 * default shared preferences, then calls IdentityIntegration.install with a primary environment,
 * one further environment option, a lock strategy with a five-minute timeout, and debug mode
 * switched off.
 */
package com.fenvetor.android.core

import android.app.Application
import android.preference.PreferenceManager
import com.fenvetor.android.R
import com.obvedex.identity.IdentityEnvironment
import com.obvedex.identity.IdentityIntegration
import com.obvedex.identity.IdentityIntegrationConfig
import com.obvedex.identity.TimeoutLockStrategy
import kotlin.time.Duration.Companion.minutes

class WFMXeroAuth {
	companion object {
		@JvmStatic
		fun install(application:Application) {
			// The auth endpoint setting (pref_auth_endpoint, kept by WFMApplicationModel), when set,
			// replaces the identity URL of every environment.
			val authEndpoint = PreferenceManager.getDefaultSharedPreferences(application).getString("pref_auth_endpoint", null)
			// Both environments request the same scope and map the key "touch" to a base URL,
			// which EnvironmentSelectorInterceptor resolves from whichever environment is
			// selected.
			IdentityIntegration.install(
				application           = application,
				config                = IdentityIntegrationConfig(
					appNameResId           = R.string.app_name,
					applicationId          = "com.fenvetor.android",
					primaryEnvironment     = IdentityEnvironment(
						id         = "Production",
						clientId   = "YOUR_CLIENT_ID",
						identityUrl= authEndpoint ?: "https://identity.example",
						scopes     = listOf("xero_fenvetor_private-api"),
						baseUrls   = mapOf(
							"touch" to "https://touch.example",
						)
					),
					environmentOptions  = listOf(
						IdentityEnvironment(
							id         = "Mobile",
							clientId   = "YOUR_CLIENT_ID",
							identityUrl= authEndpoint ?: "https://integration-identity.uat.example",
							scopes     = listOf("xero_fenvetor_private-api"),
							baseUrls   = mapOf(
								"touch" to "https://touch.mobile.test.example",
							)
						)
					),
					lockStrategy          = TimeoutLockStrategy(
						application         = application,
						timeoutMs           = 5.minutes.inWholeMilliseconds
					),
					debugMode             = false,
				)
			)
		}
	}
}
