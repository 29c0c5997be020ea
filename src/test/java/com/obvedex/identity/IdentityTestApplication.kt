package com.obvedex.identity

import android.app.Application
import android.preference.PreferenceManager
import com.fenvetor.android.core.WFMXeroAuth

/**
 * Test Application until the app's own one compiles: points the identity setting at the sign-in
 * stand-in, then installs identity as the app does.
 */
class IdentityTestApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("pref_auth_endpoint", authEndpoint).commit()
        WFMXeroAuth.install(this)
    }

    companion object {
        var authEndpoint: String? = null
    }
}
