package com.obvedex.identity

import android.app.Application
import android.preference.PreferenceManager
import com.fenvetor.android.core.WFMXeroAuth

/**
 * The identity library's tests run on identity alone, without the app's session: points the
 * identity setting at the sign-in stand-in, then installs identity as the app does. (The identity
 * error screen, where identity and the app's session meet, runs on the app's own Application:
 * WFMSessionTest.)
 */
class IdentityTestApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        // authEndpoint must be set before the application is created. A null value leaves the
        // setting unset. commit writes it before install runs.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("pref_auth_endpoint", authEndpoint).commit()
        WFMXeroAuth.install(this)
    }

    companion object {
        var authEndpoint: String? = null
    }
}
