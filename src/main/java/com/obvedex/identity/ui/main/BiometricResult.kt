package com.obvedex.identity.ui.main

/**
 * Outcomes of one biometric prompt. Only Success unlocks. ErrorRetryable allows another attempt,
 * and Error cannot be recovered.
 */
internal sealed class BiometricResult {
    /** Success */
    object Success : BiometricResult()

    /** The user cancelled their attempt */
    object Cancelled : BiometricResult()

    /** A retryable error */
    object ErrorRetryable : BiometricResult()

    /** Possible lockout */
    object ErrorLockout : BiometricResult()

    /** Fatal error */
    object Error : BiometricResult()
}
