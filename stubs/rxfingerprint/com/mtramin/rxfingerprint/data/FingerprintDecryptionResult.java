/*
 * Replacement for com.mtramin:rxfingerprint, which no Maven repository serves: the result of one
 * fingerprint scan made to decrypt a value (WFMValidateFingerprintDialogFragment reads it). Written
 * from that caller.
 */
package com.mtramin.rxfingerprint.data;

public class FingerprintDecryptionResult {
    private final FingerprintResult result;
    private final String message;
    private final String decrypted;

    public FingerprintDecryptionResult(FingerprintResult result, String message, String decrypted) {
        this.result = result;
        this.message = message;
        this.decrypted = decrypted;
    }

    public FingerprintResult getResult() {
        return result;
    }

    /** The sensor's help text for a HELP result, else null. */
    public String getMessage() {
        return message;
    }

    /** The decrypted value for an AUTHENTICATED result, else null. */
    public String getDecrypted() {
        return decrypted;
    }
}
