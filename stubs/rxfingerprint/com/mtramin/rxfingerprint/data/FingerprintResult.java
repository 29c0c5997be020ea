/*
 * Replacement for com.mtramin:rxfingerprint, which no Maven repository serves: the outcome of one
 * fingerprint scan as the app's fingerprint dialogs switch on it. Written from those callers.
 */
package com.mtramin.rxfingerprint.data;

public enum FingerprintResult {
    AUTHENTICATED,
    FAILED,
    HELP
}
