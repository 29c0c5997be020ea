/*
 * Launches the identity activity for an IdentityRequest and reads its IdentityResult back from the
 * returned intent. Some requests are answered at once without any UI. The companion helpers are
 * what the activity uses to read its intent extras and to send its result.
 */
package com.obvedex.identity.ui.main

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.obvedex.identity.IdentityIntegration
import com.obvedex.identity.LockMethod
import com.obvedex.identity.core.IdentityCore
import com.obvedex.identity.core.android.getAndroidRuntime

internal class IdentityResultContract(
    private val identityRequest: IdentityRequest,
    private val isApplicationLocked: Boolean = false
) : ActivityResultContract<Unit, IdentityResult>() {

    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, IdentityIntegrationActivity::class.java).apply {
            putExtra(EXTRA_IDENTITY_REQUEST, identityRequest)
            putExtra(EXTRA_IDENTITY_LOCK_STATUS, isApplicationLocked)
        }

    /**
     * A non-null result makes the activity result API return it without launching the activity.
     * LOCK with no lock method is an error, PASSWORD or DEVICE show the activity, and UNLOCKED
     * notifies listeners and succeeds. LOGOUT clears the user and succeeds, while ERROR and LOGIN
     * always launch.
     */
    override fun getSynchronousResult(
        context: Context,
        input: Unit
    ): SynchronousResult<IdentityResult>? {
        return when (identityRequest) {
            IdentityRequest.LOCK -> {
                when (IdentityIntegration.repository.getLockMethod()) {
                    null -> SynchronousResult(IdentityResult.Error(IllegalStateException("No lock method set")))
                    LockMethod.PASSWORD, LockMethod.DEVICE -> null
                    LockMethod.UNLOCKED -> {
                        // If unlocked, make sure the application is unlocked
                        IdentityIntegration.authListeners.forEach {
                            it.onUnlock(LockMethod.UNLOCKED)
                        }
                        SynchronousResult(IdentityResult.Success())
                    }
                }
            }
            IdentityRequest.LOGOUT -> {
                IdentityCore.getAndroidRuntime().logger.debug("IdentityResultContract: Logging out")
                IdentityIntegration.repository.clearUser()
                SynchronousResult(IdentityResult.Success())
            }
            IdentityRequest.ERROR, IdentityRequest.LOGIN -> null
        }
    }

    /**
     * The result code is ignored; if the activity finished without the extra, the caller gets an
     * Error wrapping a NullPointerException.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): IdentityResult =
        (intent?.getParcelableExtra(EXTRA_IDENTITY_RESULT)
            ?: IdentityResult.Error(NullPointerException("IdentityIntegrationActivity did not return a result!")))

    internal companion object {
        const val EXTRA_IDENTITY_REQUEST = "EXTRA_IDENTITY_REQUEST"
        const val EXTRA_IDENTITY_LOCK_STATUS = "EXTRA_IDENTITY_LOCK_STATUS"
        const val EXTRA_IDENTITY_RESULT = "EXTRA_IDENTITY_RESULT"

        fun getRequestType(activity: IdentityIntegrationActivity): IdentityRequest? =
            activity.intent.getSerializableExtra(EXTRA_IDENTITY_REQUEST) as? IdentityRequest

        fun deliverResult(
            activity: IdentityIntegrationActivity,
            result: IdentityResult
        ) {
            // Always RESULT_OK, so success, error and cancellation are told apart only by the
            // parcelled result.
            activity.setResult(
                RESULT_OK,
                Intent().putExtra(EXTRA_IDENTITY_RESULT, result)
            )
            activity.finish()
        }

        fun getLockStatus(
            activity: IdentityIntegrationActivity
        ): Boolean {
            // A missing extra reads as false.
            return activity.intent.getBooleanExtra(EXTRA_IDENTITY_LOCK_STATUS, false)
        }
    }
}
