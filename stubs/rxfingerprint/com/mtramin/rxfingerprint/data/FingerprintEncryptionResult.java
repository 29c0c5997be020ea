/*
 * Replacement for com.mtramin:rxfingerprint, which no Maven repository serves: the result of one
 * fingerprint scan made to encrypt a value (WFMSetupFingerprintDialogFragment reads it). Written
 * from that caller.
 */
package com.mtramin.rxfingerprint.data;

public class FingerprintEncryptionResult {
    private final FingerprintResult result;
    private final String message;
    private final String encrypted;

    public FingerprintEncryptionResult(FingerprintResult result, String message, String encrypted) {
        this.result = result;
        this.message = message;
        this.encrypted = encrypted;
    }

    public FingerprintResult getResult() {
        return result;
    }

    /** The sensor's help text for a HELP result, else null. */
    public String getMessage() {
        return message;
    }

    /** The encrypted value for an AUTHENTICATED result, else null. */
    public String getEncrypted() {
        return encrypted;
    }
}
