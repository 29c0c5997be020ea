/*
 * Connects the Activity Result API to the login activity. createIntent raises a start event and
 * returns the activity's intent. When the activity finishes, it calls deliverResult to pack the
 * outcome into a result intent, and parseResult turns that intent back into an
 * IdentityLoginResult. A success travels as ParcelableIdentityData under one extra and a failure
 * travels as a serialized Throwable under the other, so both sides depend on the same two keys.
 */
package com.obvedex.identity.core.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.obvedex.identity.core.IdentityCore

internal class IdentityLoginContract : ActivityResultContract<Unit, IdentityLoginResult>() {
    /**
     * [Intent.getParcelableExtra] actually requires [Parcelable] to work you have to implement it!
     */
    companion object {
        const val EXTRA_IDENTITY_RESULT = "EXTRA_IDENTITY_RESULT"
        const val EXTRA_IDENTITY_ERROR = "EXTRA_IDENTITY_ERROR"

        /**
         * The success or failure event and log entry are emitted here, on the activity side,
         * before the outcome is packed into the intent.
         */
        fun deliverResult(activity: IdentityLoginActivity, result: IdentityLoginResult) {
            val data = Intent().apply {
                when (result) {
                    is IdentityLoginResult.Success -> {
                        IdentityCore.androidRuntime.eventListener.onEvent(IdentityEvent.LoginSuccess)
                        IdentityCore.androidRuntime.logger.debug("Login completed successfully")
                        putExtra(EXTRA_IDENTITY_RESULT, result.data.toParcelable())
                    }
                    is IdentityLoginResult.Error -> {
                        IdentityCore.androidRuntime.eventListener.onEvent(IdentityEvent.LoginFailure(result.throwable))
                        IdentityCore.androidRuntime.logger.error("Login failed", result.throwable)
                        putExtra(EXTRA_IDENTITY_ERROR, result.throwable)
                    }
                }
            }

            // RESULT_OK is set for both outcomes, so parseResult tells them apart by which extra
            // is present rather than by the result code.
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }
    }

    override fun createIntent(context: Context, input: Unit): Intent {
        IdentityCore.androidRuntime.eventListener.onEvent(IdentityEvent.StartLogin)
        return IdentityLoginActivity.getIntent(context)
    }

    /**
     * The class-less overloads of getParcelableExtra and getSerializableExtra are deprecated on
     * newer Android versions, so the warning is suppressed.
     */
    @Suppress("DEPRECATION")
    override fun parseResult(resultCode: Int, intent: Intent?): IdentityLoginResult {
        val result = intent
            ?.getParcelableExtra<ParcelableIdentityData>(EXTRA_IDENTITY_RESULT)

        // If the error extra is missing or is not a Throwable, for example when the intent is
        // null, a NullPointerException naming the missing result extra is used as the error
        // instead.
        val throwable = (intent?.getSerializableExtra(EXTRA_IDENTITY_ERROR) as? Throwable)
            ?: NullPointerException("Result did not contain EXTRA_IDENTITY_RESULT")

        return when {
            // Success takes priority whenever the parcelable result is present, even if an error
            // extra is also set.
            result != null -> IdentityLoginResult.Success(result.toIdentityData())
            else -> IdentityLoginResult.Error(throwable)
        }
    }
}
