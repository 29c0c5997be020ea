package com.obvedex.identity.error

import android.app.Activity
import com.obvedex.identity.core.IdentityCore
import com.obvedex.identity.core.android.getAndroidRuntime
import com.obvedex.identity.core.android.IdentityLoginActivity
import com.obvedex.identity.ui.main.IdentityIntegrationActivity
import com.obvedex.identity.ui.main.IdentityRequest
import com.obvedex.identity.ui.main.IdentityResultContract

/**
 * The handler that is created out of the box with the SDK, used as our default
 */
internal class DefaultIdentityErrorHandler : IdentityErrorHandler {

    /**
     * Logs first, then navigates to the error screen only when an activity is supplied. A null
     * activity means the error is logged and nothing else happens.
     */
    override fun onUnrecoverableError(activity: Activity?, error: IdentityUnrecoverableError) {
        // Log the error
        IdentityCore.getAndroidRuntime().logger.error("DefaultIdentityErrorHandler: received $error", null)

        // Send our user to the Error screen. Make sure this isn't being invoked over an IdentityLoginActivity
        activity?.let {
            // If current activity is already an integration type activity, prevent further navigation
            if (it is IdentityIntegrationActivity) { return }
            // Both guards return from the whole method, not just the let block, so no error screen
            // is stacked over the SDK's own screens.
            if (it is IdentityLoginActivity) { return }

            // startActivity is posted to the UI thread because this handler may be invoked from a
            // background thread.
            it.runOnUiThread {
                it.startActivity(IdentityResultContract(IdentityRequest.ERROR).createIntent(it, Unit))
            }
        }
    }
}
