/*
 * Wraps a BiometricPrompt for one fragment and turns each prompt outcome into a BiometricResult
 * passed to the onResult lambda. The prompt and its callback are built lazily on first use of
 * launch or cancel, so the fragment needs a context by then. The callback keeps the fragment and
 * lambda in a nullable state; cancel clears that state first and then cancels the prompt, so any
 * callback arriving afterwards is ignored.
 */
package com.obvedex.identity.ui.main

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.obvedex.identity.IdentityIntegration
import com.obvedex.identity.isDeviceSecure

internal class BiometricLockContract(
    private val fragment: Fragment,
    onResult: (BiometricResult) -> Unit
) {

    class AuthenticationCallback(
        fragment: Fragment,
        onResult: (BiometricResult) -> Unit
    ) : BiometricPrompt.AuthenticationCallback() {

        /**
         * Set to null by cancel and never restored, after which every override returns before
         * logging or reporting.
         */
        private var state: AuthCallbackState? = AuthCallbackState(
            fragment = fragment,
            onResult = onResult
        )

        fun cancel() {
            this.state = null
        }

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // Once cancelled, errors are neither logged nor reported.
            val state = this.state ?: return
            val fragment = state.fragment
            val onResult = state.onResult

            IdentityIntegration.core.runtime
                .logger
                .debug(buildBiometricErrorLogMessage(errorCode, errString))
            // Any code not listed here falls to the empty branch, so it is only logged and
            // onResult is not called.
            when (errorCode) {
                // 1 - Retryable errors
                BiometricPrompt.ERROR_HW_UNAVAILABLE,
                BiometricPrompt.ERROR_UNABLE_TO_PROCESS,
                BiometricPrompt.ERROR_TIMEOUT,
                BiometricPrompt.ERROR_CANCELED -> onResult(BiometricResult.ErrorRetryable)

                // 2 - Errors we can't recover from
                BiometricPrompt.ERROR_NO_SPACE,
                BiometricPrompt.ERROR_VENDOR,
                BiometricPrompt.ERROR_NO_BIOMETRICS,
                BiometricPrompt.ERROR_HW_NOT_PRESENT,
                BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> onResult(BiometricResult.Error)

                // 3 - Lockout, temporary or permanent
                BiometricPrompt.ERROR_LOCKOUT,
                BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> onResult(BiometricResult.ErrorLockout)

                // 4 - The user cancelled or hit the negative button
                BiometricPrompt.ERROR_NEGATIVE_BUTTON,
                BiometricPrompt.ERROR_USER_CANCELED -> {
                    // Only a cancel when the device is secured, otherwise there is nothing to fall back to
                    val appContext = fragment.requireContext()
                    // For example, pressing the negative button when isDeviceSecure is false
                    // reports Error rather than Cancelled.
                    if (appContext.isDeviceSecure) {
                        onResult(BiometricResult.Cancelled)
                    } else {
                        onResult(BiometricResult.Error)
                    }
                }

                else -> { }
            }
        }

        /**
         * Success does not clear the state, so later callbacks on this object are still delivered.
         */
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            val state = this.state ?: return
            val onResult = state.onResult

            IdentityIntegration.core.runtime.logger.debug("BIOMETRIC_RESULT: Authentication succeeded")

            onResult(BiometricResult.Success)
        }

        /**
         * Only logs a single rejected attempt; no result is reported for it.
         */
        override fun onAuthenticationFailed() {
            val state = this.state ?: return
            val fragment = state.fragment
            val onResult = state.onResult

            IdentityIntegration.core.runtime.logger.debug("BIOMETRIC_RESULT: Authentication failed")
        }

        /**
         * Names each known code. Any other code becomes ERROR_UNKNOWN_CODE_ followed by the
         * number, and the prompt's own message is appended after "Msg:".
         */
        private fun buildBiometricErrorLogMessage(errorCode: Int, errString: CharSequence): String {
            val errorCodeString = when (errorCode) {
                BiometricPrompt.ERROR_HW_UNAVAILABLE -> "ERROR_HW_UNAVAILABLE"
                BiometricPrompt.ERROR_UNABLE_TO_PROCESS -> "ERROR_UNABLE_TO_PROCESS"
                BiometricPrompt.ERROR_TIMEOUT -> "ERROR_TIMEOUT"
                BiometricPrompt.ERROR_NO_SPACE -> "ERROR_NO_SPACE"
                BiometricPrompt.ERROR_CANCELED -> "ERROR_CANCELED"
                BiometricPrompt.ERROR_LOCKOUT -> "ERROR_LOCKOUT"
                BiometricPrompt.ERROR_VENDOR -> "ERROR_VENDOR"
                BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> "ERROR_LOCKOUT_PERMANENT"
                BiometricPrompt.ERROR_USER_CANCELED -> "ERROR_USER_CANCELED"
                BiometricPrompt.ERROR_NO_BIOMETRICS -> "ERROR_NO_BIOMETRICS"
                BiometricPrompt.ERROR_HW_NOT_PRESENT -> "ERROR_HW_NOT_PRESENT"
                BiometricPrompt.ERROR_NEGATIVE_BUTTON -> "ERROR_NEGATIVE_BUTTON"
                BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL -> "ERROR_NO_DEVICE_CREDENTIAL"
                else -> "ERROR_UNKNOWN_CODE_${errorCode}"
            }
            return "BIOMETRIC_RESULT: $errorCodeString, Msg: $errString"
        }

        /**
         * Holding both references in one object lets cancel drop them with a single assignment.
         */
        private data class AuthCallbackState(
            val fragment: Fragment,
            val onResult: (BiometricResult) -> Unit
        )
    }

    /**
     * Shares the constructor's onResult. Both launch and cancel reuse this single instance.
     */
    private val callback: AuthenticationCallback by lazy {
        AuthenticationCallback(fragment, onResult)
    }

    /**
     * The main executor runs the callbacks on the main thread. requireContext throws if the
     * fragment is not attached when the prompt is first built.
     */
    private val biometricPrompt: BiometricPrompt by lazy {
        BiometricPrompt(
            fragment,
            ContextCompat.getMainExecutor(fragment.requireContext()),
            callback
        )
    }

    /**
     * Clearing the state comes first, so an error callback that follows the cancellation is
     * dropped instead of being reported as ErrorRetryable. Calling this before launch still forces
     * the lazy prompt to be created.
     */
    fun cancel() {
        this.callback.cancel()
        this.biometricPrompt.cancelAuthentication()
    }

    fun launch() {
        // Allowing the device credential lets the user unlock with a PIN, pattern or password
        // instead of biometrics.
        val promptInfo = BiometricPrompt.PromptInfo.Builder().apply {
            setTitle("Unlock ${IdentityIntegration.applicationName}")
            setSubtitle("We've locked the app to protect your data")
            setDeviceCredentialAllowed(true)
        }.build()

        // Each call reuses the same prompt and callback, so after cancel a relaunch reports
        // nothing.
        biometricPrompt.authenticate(promptInfo)
    }
}
